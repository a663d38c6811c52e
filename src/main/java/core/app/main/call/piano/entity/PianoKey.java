package core.app.main.call.piano.entity;

import android.graphics.Rect;

/** One of the piano's 88 keys. */
public class PianoKey {
    public enum KeyColor {
        BLACK, WHITE
    }

    public KeyColor type;
    public int group;
    public int index;
    /** 0 (A0) to 87 (C8): which sound the key plays. */
    public int number;
    /** Where the key is drawn on the whole piano. */
    public Rect area = new Rect();
    public boolean pressed;

    public PianoKey(KeyColor type, int group, int index, int number) {
        this.type = type;
        this.group = group;
        this.index = index;
        this.number = number;
    }
}
