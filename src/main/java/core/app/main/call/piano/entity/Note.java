package core.app.main.call.piano.entity;

import core.app.main.call.piano.entity.PianoKey.KeyColor;

/** One note of a song: which key (colour, group, index in the group) and how long, in ms. */
public class Note {
    public KeyColor type;
    public int group;
    public int index;
    public long duration;

    public Note(KeyColor type, int group, int index, long duration) {
        this.type = type;
        this.group = group;
        this.index = index;
        this.duration = duration;
    }
}
