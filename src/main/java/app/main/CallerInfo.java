/*
 * Serializable caller record, so it can be carried as an Intent extra; the constructor leaves id
 * at its default of 0.
 */
package app.main;

import java.io.Serializable;

public class CallerInfo implements Serializable {

    public String name;
    public String number;
    public String imagePath;
    public String videoPath;
    public int id;

    public CallerInfo(String name, String number, String imagePath, String videoPath) {
        this.name = name;
        this.number = number;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
    }
}
