package com.evtavia.fakefriendscallsms.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the callers table `details`, as VideoCallRoomDatabase_Impl creates it. */
@Entity(tableName = "details")
public class VideoCallDetailsTabel {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String name;
    public String number;
    /** the caller's picture: a file path, or a bundled drawable's name */
    public String imageUri;
    public boolean isPlaying;
    public int choicetype;
    /** the caller's video: a file path, or a bundled raw resource's name */
    public String videofile;
    public Integer layout;
}
