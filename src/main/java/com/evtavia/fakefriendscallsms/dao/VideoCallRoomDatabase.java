package com.evtavia.fakefriendscallsms.dao;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.main.data.CallerDao;

import java.util.concurrent.Executors;

@Database(entities = {VideoCallDetailsTabel.class}, version = 1, exportSchema = false)
public abstract class VideoCallRoomDatabase extends RoomDatabase {
    public static volatile VideoCallRoomDatabase instance;
    abstract public CallerDao getVideoCallDao();
    private static final int NUMBER_OF_THREADS = 4;

    static {
        // The pool is created but not kept.
        Executors.newFixedThreadPool(NUMBER_OF_THREADS);
    }

    public static VideoCallRoomDatabase getInstance(final Context context)
    {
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
