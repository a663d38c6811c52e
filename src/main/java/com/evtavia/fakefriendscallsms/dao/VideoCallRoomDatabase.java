/*
 * Keeps one lazily built Room database, stored in the file "video_call", that holds the
 * VideoCallDetailsTabel entity and hands out its CallerDao. The static instance is created under a
 * class lock with double-checked locking, and main-thread queries are allowed.
 */
package com.evtavia.fakefriendscallsms.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.main.data.CallerDao;

@Database(entities = {VideoCallDetailsTabel.class}, version = 1, exportSchema = false)
public abstract class VideoCallRoomDatabase extends RoomDatabase {
    public static volatile VideoCallRoomDatabase instance;
    abstract public CallerDao getVideoCallDao();

    public static VideoCallRoomDatabase getInstance(final Context context)
    {
        // The first check skips the lock once the database exists; the second check, made inside
        // the lock, stops two threads that both saw null from each building a database.
        if (instance == null) {
            synchronized (VideoCallRoomDatabase.class) {
                if (instance == null)
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            VideoCallRoomDatabase.class, "video_call")
                            .allowMainThreadQueries()
                            .build();
            }
        }
        return instance;
    }
}
