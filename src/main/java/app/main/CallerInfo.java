package app.main;

import java.io.Serializable;

public class CallerInfo implements Serializable {

    public String name;
    public String number;
    public String imagePath;
    public String label;
    public int position;

    public CallerInfo(String name, String number, String imagePath, String label) {
        this.name = name;
        this.number = number;
        this.imagePath = imagePath;
        this.label = label;
    }
}
