/*
 * Runs a full-screen landscape piano screen whose keyboard view plays notes, can auto-play a fixed
 * built-in note list, scrolls with a seek bar and two arrow buttons, and records the microphone
 * into a wav file. The record button starts a RecordTask. Its background loop reads microphone
 * samples into a temporary raw file for as long as the shared volatile recording flag stays true,
 * then converts that file to wav. The button, a write failure and onPostExecute can each clear
 * that flag, and whichever clears it ends the loop. A main-looper handler created in onCreate
 * carries timer text updates to the UI thread. Banner and interstitial ads load alongside, and
 * onDestroy releases the sound pool held by the piano view.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.evtavia.fakefriendscallsms.MainActivity;
import com.evtavia.fakefriendscallsms.R;
import com.evtavia.fakefriendscallsms.mobile_call.piano.view.OnLoadAudioListener;
import com.evtavia.fakefriendscallsms.mobile_call.piano.view.OnPianoAutoPlayListener;
import com.evtavia.fakefriendscallsms.mobile_call.piano.view.OnPianoListener;
import com.evtavia.fakefriendscallsms.mobile_call.piano.view.PianoView;
import com.evtavia.fakefriendscallsms.utils.AppUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import core.app.main.call.piano.sound.PianoSoundPlayer;
import core.app.main.call.piano.entity.Note;
import core.app.main.call.piano.entity.PianoKey.KeyColor;
import core.app.main.call.piano.RecordWorker;
import app.audio.RecordingFiles;
import piano.playback.NotePlaybackThread;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

@SuppressLint({"WrongConstant"})
public class Piano_Keyboard_Activity extends Activity implements OnPianoListener, OnPianoAutoPlayListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener, OnLoadAudioListener {
    // Spinner image whose drawable animation is started in onCreate.
    public ImageView circleView;

    // Seek-bar distance moved by one arrow tap, as the percentage of the whole piano width that
    // fits in the view; 0 means not yet computed, and onClick computes it on first use.
    public int zoomStep = 0;
    // True while the music button considers auto-play running; the music button toggles it, and
    // onAutoPlayEnd and every recording start clear it.
    public boolean musicPlaying = false;
    // Thread that plays the notes list on the piano view; the music button interrupts it to stop
    // auto-play.
    public NotePlaybackThread playbackThread;

    // Static handler on the main looper, assigned in onCreate; showRecordTime posts through it so
    // the timer text is changed on the UI thread whatever thread calls it.
    public static Handler updateHandler;

    // Background microphone capture for one recording. Params must hold the RecordingFiles target
    // as the first element. The result is null on a finished run or after one of the caught
    // runtime errors, or the IOException that stopped writing or conversion.
    public class RecordTask extends AsyncTask {
        /**
         * Passed to the RecordingFiles path builders for both the raw temp file and the wav file.
         */
        public final String tag = "PianoNew";
        /**
         * Runs the RecordWorker alongside the capture loop; an earlier instance held by this task
         * is interrupted before a new one starts.
         */
        public Thread thread = null;
        public Runnable runnable;

        private RecordTask() {
            // Created once per task, so every thread this task starts runs the same RecordWorker
            // instance.
            this.runnable = new RecordWorker(this, Piano_Keyboard_Activity.this);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the toast appears
            // before capture begins.
            AppUtils.showToast(Piano_Keyboard_Activity.this.getApplicationContext(), "Recording Started", Toast.LENGTH_LONG, AppUtils.INFO);
        }

        public Object doInBackground(Object[] params) {
            RecordingFiles[] recordingsArr = (RecordingFiles[]) params;
            try {
                // An empty argument array gives null, which onPostExecute treats as no failure.
                if (recordingsArr.length == 0) {
                    return null;
                }
                RecordingFiles recordingFile = recordingsArr[0];
                // The wav path is set first, so both the conversion at the end and the next
                // recording's delete step know where the output lives.
                recordingFile.setWavPath(recordingFile.buildWavPath(this.tag, "input"));
                // Minimum buffer for 8000 Hz mono 16-bit PCM as the platform reports it, in bytes;
                // the same count is used as the short buffer length, the read size and the
                // conversion's buffer argument.
                int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
                short[] buffer = new short[minBufferSize];
                FileOutputStream fileOutputStream;
                try {
                    // If the raw temp file cannot be opened, the exception is returned at once and
                    // nothing is recorded; onPostExecute then reports failure.
                    fileOutputStream = new FileOutputStream(recordingFile.prepareFile(this.tag, "record_temp.raw"));
                } catch (FileNotFoundException e3) {
                    e3.printStackTrace();
                    return e3;
                }
                AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
                // Only a worker left from an earlier run of this same task object is stopped here,
                // and the seconds counter is reset with it.
                if (this.thread != null) {
                    try {
                        recordSeconds = 0;
                        this.thread.interrupt();
                        this.thread = null;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }
                }
                // The worker thread starts before the microphone, then capture begins.
                this.thread = new Thread(this.runnable);
                this.thread.start();
                audioRecord.startRecording();
                IOException writeFailure = null;
                // The loop ends when recording is cleared by a stop tap or a write failure, or
                // when a new recording start cancels this task.
                while (recording && !isCancelled()) {
                    try {
                        // Returns how many shorts were read into the buffer on this pass, or a
                        // negative error code.
                        int read = audioRecord.read(buffer, 0, minBufferSize);
                        // a read that was not possible is tried again on the next pass
                        if (read != AudioRecord.ERROR_INVALID_OPERATION) {
                            try {
                                // Only the first read samples of the buffer are passed on, so a
                                // short read writes nothing left over from an earlier pass.
                                fileOutputStream.write(AppUtils.toLittleEndianBytes(buffer, read));
                            } catch (IOException e) {
                                e.printStackTrace();
                                // A failed write keeps the exception as the result and clears the
                                // flag, which ends the loop on its next check.
                                writeFailure = e;
                                recording = false;
                            }
                        }
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }
                }
                // The microphone is stopped and released once the loop exits, before the raw
                // stream is closed and converted.
                audioRecord.stop();
                audioRecord.release();
                try {
                    fileOutputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                // Turn the raw capture into the wav file, then drop the temporary raw file
                AppUtils.rawToWave(recordingFile.getFilePath(), recordingFile.getWavPath(), 8000L, (byte) AudioFormat.CHANNEL_IN_MONO, minBufferSize);
                recordingFile.deleteFile(recordingFile.getFilePath());
                // Null after a clean run; after a failed write, the kept write exception, even
                // though the wav conversion still ran on whatever was captured.
                return writeFailure;
            } catch (IOException e) {
                e.printStackTrace();
                return e;
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                return null;
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
                return null;
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
                return null;
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                return null;
            } catch (NullPointerException e2) {
                e2.printStackTrace();
                return null;
            } catch (StackOverflowError e2) {
                e2.printStackTrace();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            // a recording that could not be written ends here, and says so
            if (result != null) {
                // Clearing the flag also resets state for the record button, so the next tap
                // starts a fresh recording instead of stopping one.
                recording = false;
                recordButton.setImageResource(R.drawable.off);
                AppUtils.showToast(Piano_Keyboard_Activity.this.getApplicationContext(), "Recording Failed", Toast.LENGTH_LONG, AppUtils.INFO);
            }
        }
    }

    // Target of the latest recording, kept so the next start can delete its wav file before
    // replacing it.
    public RecordingFiles audioFile = null;
    // Task of the latest recording; cancelled and replaced each time a new recording starts.
    public RecordTask recordTask = null;
    // Shared by the UI thread and the record task's background loop, hence volatile; true from a
    // record-button start until a stop tap or a failure.
    public volatile boolean recording = false;
    // Elapsed-seconds value shown by showRecordTime; reset to 0 on each start and stop.
    public volatile int recordSeconds = 0;
    public FrameLayout loadingLayout;
    public TextView timeText;
    public ImageView recordButton;
    public Button leftArrowButton;
    public Button rightArrowButton;
    public Button musicButton;
    public Button volumeButton;
    // Local toggle for the volume button: 0 means the last mode set was normal, 1 means silent; it
    // starts at 0 without reading the device's current mode.
    public int ringerMode;
    public Context context;
    public AdView adView;
    public InterstitialAd interstitialAd;
    // When set, it is stopped and released as a recording starts, so no playback overlaps the
    // capture.
    public MediaPlayer mediaPlayer = null;

    // Formats recordSeconds as mm:ss on the UI thread and shows nothing once recording is false.
    // Example: 75 gives minutes 1 and seconds 75 − 60 = 15, shown as 01:15; 9 gives 00:09.
    // onCreate must have set updateHandler before this is called.
    public synchronized void showRecordTime() {
        Runnable runnable = new Runnable() {
            public void run() {
                if (recording) {
                    try {
                        int minutes = recordSeconds / 60;
                        int seconds = recordSeconds;
                        if (minutes > 0) {
                            try {
                                seconds -= minutes * 60;
                            } catch (OutOfMemoryError e2) {
                                e2.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e2) {
                                e2.printStackTrace();
                            } catch (ActivityNotFoundException e2) {
                                e2.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e2) {
                                e2.printStackTrace();
                            } catch (StackOverflowError e2) {
                                e2.printStackTrace();
                            }
                        }
                        // Each part is zero-padded below 10; minutes above 99 show all their
                        // digits.
                        timeText.setText((minutes < 10 ? "0" : "") + minutes + ":" + (seconds < 10 ? "0" : "") + seconds);
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }
                }
            }
        };
        Piano_Keyboard_Activity.updateHandler.post(runnable);
    }

    public PianoView pianoView;
    public SeekBar seekBar;

    // Builds the screen, wires the listeners and loads ads; the loading overlay stays visible
    // until the piano view reports its audio loaded.
    public void onCreate(Bundle bundle) {
        // The window feature and fullscreen flag are requested before setContentView, which the
        // platform requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(bundle);
        setContentView(R.layout.activity_piano_keyboard);

        pianoView = (PianoView) findViewById(R.id.pv);
        pianoView.setSoundPollMaxStream(10);
        updateHandler = new Handler(Looper.getMainLooper());
        seekBar = (SeekBar) findViewById(R.id.sb);
        // Thumb offset of −12 scaled by dpi/160: at 320 dpi that is −24 px, at 160 dpi −12 px.
        seekBar.setThumbOffset((int) (getResources().getDisplayMetrics().densityDpi / 160.0f * -12.0f));
        leftArrowButton = (Button) findViewById(R.id.iv_left_arrow);
        rightArrowButton = (Button) findViewById(R.id.iv_right_arrow);
        musicButton = (Button) findViewById(R.id.iv_music);
        loadingLayout = (FrameLayout) findViewById(R.id.Loading);
        recordButton = (ImageView) findViewById(R.id.record);
        // Stays visible until onPianoAudioLoaded hides it.
        loadingLayout.setVisibility(View.VISIBLE);

        circleView = (ImageView) findViewById(R.id.circle);
        ((AnimationDrawable) circleView.getDrawable()).start();

        // The activity receives key, auto-play-end and audio-loaded callbacks from the piano view.
        pianoView.setPianoListener(this);
        pianoView.setAutoPlayListener(this);
        pianoView.setLoadAudioListener(this);

        seekBar.setOnSeekBarChangeListener(this);
        rightArrowButton.setOnClickListener(this);
        leftArrowButton.setOnClickListener(this);

        try {
            // Notes must exist before the music button can start auto-play, since the playback
            // thread takes this list.
            fillNotes();
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e2) {
            e2.printStackTrace();
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (NullPointerException e2) {
            e2.printStackTrace();
        } catch (StackOverflowError e2) {
            e2.printStackTrace();
        }
        final AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        volumeButton = (Button) findViewById(R.id.iv_volume);
        volumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The first tap switches the device to silent, since ringerMode starts at 0; later
                // taps alternate.
                if (ringerMode == 1){
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    ringerMode = 0;
                }
                else if (ringerMode == 0){
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_SILENT);
                    ringerMode = 1;
                }
            }
        });

        musicButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // Auto-play is stopped by interrupting the thread; the view's autoPlaying field is
                // left unchanged here.
                if (musicPlaying) {
                    try {
                        playbackThread.interrupt();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A new playback starts only if the view is not already auto-playing, and key
                    // presses are disabled before it starts.
                    if (!pianoView.autoPlaying) {
                        pianoView.autoPlaying = true;
                        pianoView.setCanPress(false);
                        playbackThread = new NotePlaybackThread(pianoView, notes);
                        playbackThread.start();
                    }
                }
                // The flag flips on every tap, even when no new thread was started.
                musicPlaying = !musicPlaying;
            }
        });

        context = this;
        timeText = (TextView) findViewById(R.id.rectime);
        recordButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // A tap while recording only clears the flag and resets the icon and counter; the
                // background loop sees the cleared flag, stops the microphone and writes the wav.
                if (recording) {
                    try {
                        recordButton.setImageResource(R.drawable.off);
                        recording = false;
                        recordSeconds = 0;
                        return;
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    } catch (IllegalArgumentException e3) {
                        e3.printStackTrace();
                    }

                }

                // Start path: the flag is set before the task runs, since the task's loop exits at
                // once if it finds the flag false.
                recording = true;
                recordSeconds = 0;
                recordButton.setImageResource(R.drawable.on);
                timeText.setText("00:00");

                if (mediaPlayer != null) {
                    try {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    } catch (IllegalStateException e2) {
                        e2.printStackTrace();
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e2) {
                        e2.printStackTrace();
                    } catch (ActivityNotFoundException e2) {
                        e2.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }
                }
                musicPlaying = false;
                if (audioFile != null) {
                    try {
                        // Deletes the previous recording's wav before a new target replaces
                        // audioFile.
                        audioFile.deleteFile(audioFile.getWavPath());
                    } catch (OutOfMemoryError e4) {
                        e4.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e5) {
                        e5.printStackTrace();
                    } catch (ActivityNotFoundException e6) {
                        e6.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }

                }
                audioFile = new RecordingFiles();
                if (recordTask != null) {
                    try {
                        // Cancelling with interruption makes an older task's loop stop at its
                        // isCancelled check.
                        recordTask.cancel(true);
                        recordTask = null;
                    } catch (OutOfMemoryError e3) {
                        e3.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e4) {
                        e4.printStackTrace();
                    } catch (ActivityNotFoundException e5) {
                        e5.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e6) {
                        e6.printStackTrace();
                    }
                }
                recordTask = new RecordTask();
                // The new target goes in as the single parameter that doInBackground reads.
                recordTask.execute(new RecordingFiles[]{audioFile});

            }
        });
        this.adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        // The banner is made visible only after an ad has loaded.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // Closing an interstitial immediately requests the next one, so another starts loading for
        // onmyfiles.
        this.interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Piano_Keyboard_Activity.this.requestInterstitial();
            }
        });
        this.requestInterstitial();
    }

    // Releases the piano's sound pool and clears the player's id collections and listener, leaving
    // those fields null, so the player must not be used after this.
    public void onDestroy() {
        super.onDestroy();
        if (this.pianoView != null) {
            PianoSoundPlayer soundPlayer = this.pianoView.soundPlayer;
            if (soundPlayer != null) {
                soundPlayer.listener = null;
                soundPlayer.soundPool.release();
                soundPlayer.soundPool = null;
                soundPlayer.soundIds.clear();
                soundPlayer.soundIds = null;
                soundPlayer.streamIds.clear();
                soundPlayer.streamIds = null;
            }
        }
    }

    // Fixed note list for auto-play, built by fillNotes in onCreate; null until then.
    public ArrayList<Note> notes = null;

    // Fills notes with 42 white-key entries, all with second argument 4 and third argument between
    // 0 and 5. The last argument is 500, except for every seventh entry, which has 1000.
    public final void fillNotes() {
        this.notes = new ArrayList<>();
        KeyColor keyColor = KeyColor.WHITE;
        this.notes.add(new Note(keyColor, 4, 0, 500));
        this.notes.add(new Note(keyColor, 4, 0, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 5, 500));
        this.notes.add(new Note(keyColor, 4, 5, 500));
        this.notes.add(new Note(keyColor, 4, 4, 1000));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 1, 500));
        this.notes.add(new Note(keyColor, 4, 1, 500));
        this.notes.add(new Note(keyColor, 4, 0, 1000));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 1, 1000));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 1, 1000));
        this.notes.add(new Note(keyColor, 4, 0, 500));
        this.notes.add(new Note(keyColor, 4, 0, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 4, 500));
        this.notes.add(new Note(keyColor, 4, 5, 500));
        this.notes.add(new Note(keyColor, 4, 5, 500));
        this.notes.add(new Note(keyColor, 4, 4, 1000));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 3, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 2, 500));
        this.notes.add(new Note(keyColor, 4, 1, 500));
        this.notes.add(new Note(keyColor, 4, 1, 500));
        this.notes.add(new Note(keyColor, 4, 0, 1000));
    }


    public void onBackPressed() {
        // The default back handling runs first, then MainActivity is started and this activity is
        // finished.
        super.onBackPressed();
        try {
            this.startActivity(new Intent(this.getApplicationContext(), MainActivity.class));
            finish();
        }
        catch (NoClassDefFoundError noClassDefFoundError) {
            noClassDefFoundError.printStackTrace();
        }
        catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void onClick(View view) {
        int progress = 0;
        if (zoomStep == 0)
            try {
                // Computed once, on the first arrow tap: the visible width as a percentage of the
                // full piano width, by integer division. Example: a 1080 px view over a 3240 px
                // piano gives 33, so each tap moves about one screen width.
                zoomStep = pianoView.getLayoutWidth() * 100 / pianoView.getPianoWidth();
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e2) {
                e2.printStackTrace();
            } catch (ActivityNotFoundException e2) {
                e2.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (StackOverflowError e2) {
                e2.printStackTrace();
            }

        switch (view.getId()) {
            // Left arrow: one step back, clamped at 0; if the step is still 0, the bar goes to 0.
            case R.id.iv_left_arrow:
                if (zoomStep != 0){
                    try {
                        progress = seekBar.getProgress() - zoomStep;
                        if (progress < 0) {
                            progress = 0;
                        }
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                    } catch (ArrayIndexOutOfBoundsException e3) {
                        e3.printStackTrace();
                    } catch (ActivityNotFoundException e4) {
                        e4.printStackTrace();
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                    }
                }
                seekBar.setProgress(progress);
                break;
            case R.id.iv_right_arrow:
                // Without a known step, or when the step would overshoot, go to the far end
                progress = 100;
                if (zoomStep != 0) {
                    try {
                        // Example: progress 80 plus step 33 gives 113, which is above 100, so the
                        // bar goes to 100; a caught error sets 0 instead.
                        int next = seekBar.getProgress() + zoomStep;
                        if (next <= 100) {
                            progress = next;
                        }
                    } catch (OutOfMemoryError e2) {
                        e2.printStackTrace();
                        progress = 0;
                    } catch (ArrayIndexOutOfBoundsException e3) {
                        e3.printStackTrace();
                        progress = 0;
                    } catch (ActivityNotFoundException e4) {
                        e4.printStackTrace();
                        progress = 0;
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                        progress = 0;
                    } catch (NullPointerException e2) {
                        e2.printStackTrace();
                        progress = 0;
                    } catch (StackOverflowError e2) {
                        e2.printStackTrace();
                        progress = 0;
                    }
                }
                seekBar.setProgress(progress);
                break;
            default:
                break;
        }
    }



    public void onProgressChanged(SeekBar seekBar, int seekBarValue, boolean fromUser) {
        // Every progress change, from the user or from the arrow buttons' setProgress, scrolls the
        // piano to that value.
        pianoView.scroll(seekBarValue);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    public void onResume() {
        int requestedOrientation = getRequestedOrientation();
        // Landscape is requested on every resume where it is not already the requested
        // orientation, before the base resume runs.
        if (requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            try {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e3) {
                e3.printStackTrace();
            } catch (ActivityNotFoundException e4) {
                e4.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e2) {
                e2.printStackTrace();
            } catch (StackOverflowError e2) {
                e2.printStackTrace();
            }
        }
        super.onResume();
    }


    public void onmyfiles(View view) {
        // Opens Records_Activity and finishes this one, then shows the interstitial only if one
        // has already loaded.
        startActivity(new Intent(this.getApplicationContext(),Records_Activity.class));
        finish();
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }
    public static boolean isStorageMounted() {
        // True only for the MEDIA_MOUNTED state, so storage mounted read-only counts as not
        // mounted.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    @Override
    public void onPianoAudioLoaded() {
        // Hides the loading overlay shown in onCreate.
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAutoPlayEnd() {
        // Lets the next music-button tap start a new playback rather than interrupt the finished
        // one.
        musicPlaying = false;
    }

    public final void requestInterstitial() {
        // A load starts only when no interstitial is loading or loaded, so repeated calls from
        // onCreate and onAdClosed don't stack requests.
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            this.interstitialAd.loadAd(adRequest);
        }
    }
}
