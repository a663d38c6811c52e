/*
 * Holds one recording's text fields; rows display all but number.
 */
package app.audio;

public class Recording {
    public String title;

    public String date;
    public String duration;
    public String number;

}
