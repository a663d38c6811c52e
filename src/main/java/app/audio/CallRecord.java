package app.audio;

public class CallRecord {
    public String title;

    public String date;
    public String duration;
    public String number;

}
