/*
 * Lists each .wav file found in the piano's recordings folder, reading its title, date and
 * duration from the file itself. Tapping a row's play button plays that file. One MediaPlayer is
 * kept at a time: each play releases the previous one, and onDestroy releases the last.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.evtavia.fakefriendscallsms.R;

import app.audio.Recording;
import app.audio.RecordListAdapter;
import app.audio.RecordingFiles;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * "My files": the piano's recordings, with their date and duration; the play button plays one.
 */
public class Records_Activity extends Activity {
    /** The folder tag the piano records under. */
    public static final String TAG = "PianoNew";
    /** Bytes per second of the piano's WAV files: 8 kHz, mono, 16-bit. */
    public static final int BYTES_PER_SECOND = 8000 * 2;

    public ArrayList<Recording> records = new ArrayList<>();
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_records);
        // listFiles gives null when the folder can't be listed, which leaves the list empty.
        File[] files = RecordingFiles.folder(TAG).listFiles();
        if (files != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
            for (File file : files) {
                if (!file.getName().endsWith(".wav")) {
                    continue;
                }
                Recording record = new Recording();
                record.title = file.getName();
                record.date = dateFormat.format(new Date(file.lastModified()));
                // The 44 bytes of the WAV header are left out before dividing by 16000 bytes a
                // second. For example, a file of 320044 bytes gives 20 s, shown as 00:20. Files
                // shorter than the header count as 0 s.
                long seconds = Math.max(0, file.length() - 44) / BYTES_PER_SECOND;
                // Locale.US keeps the digits ASCII whatever the device locale.
                record.duration = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
                records.add(record);
            }
        }
        ((ListView) findViewById(R.id.lvRecords)).setAdapter(new RecordListAdapter(this, records));
    }

    /** The play button of a row: its tag holds the row's record. */
    public void onPlay(View view) {
        Recording record = (Recording) view.getTag();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // The path is rebuilt from the folder and the title, which is the file name.
            mediaPlayer.setDataSource(new File(RecordingFiles.folder(TAG), record.title).getPath());
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
