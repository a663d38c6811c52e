/*
 * Loads a raw sound for each key number into one SoundPool and plays those sounds by number. load
 * must run first: it appends sound ids in key order, so index n holds key n's sound.
 * onLoadComplete counts completions and calls the listener when the count reaches KEY_COUNT. play
 * stops the stream the same key last started, so a repeated key restarts its sound instead of
 * layering it.
 */
package core.app.main.call.piano.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.evtavia.fakefriendscallsms.mobile_call.piano.view.OnLoadAudioListener;

import java.util.ArrayList;
import java.util.HashMap;

/** Loads one sound per piano key (raw key_0 … key_87) into a SoundPool and plays a key's sound. */
public class PianoSoundPlayer implements SoundPool.OnLoadCompleteListener {
    public static final int KEY_COUNT = 88;

    public OnLoadAudioListener listener;
    public SoundPool soundPool;
    /** The SoundPool sound of each key, by key number. */
    public ArrayList<Integer> soundIds = new ArrayList<>();
    /** The stream each key last played, by key number. */
    public HashMap<Integer, Integer> streamIds = new HashMap<>();
    public int loaded;

    public PianoSoundPlayer(int maxStreams, OnLoadAudioListener listener) {
        this.listener = listener;
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        soundPool.setOnLoadCompleteListener(this);
    }

    public void load(Context context) {
        for (int number = 0; number < KEY_COUNT; number++) {
            int resId = context.getResources().getIdentifier("key_" + number, "raw", context.getPackageName());
            soundIds.add(soundPool.load(context, resId, 1));
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        loaded++;
        // The status argument is not read, so every completion counts toward the 88.
        if (loaded == KEY_COUNT && listener != null) {
            listener.onPianoAudioLoaded();
        }
    }

    public void play(int number) {
        // A number at or past the count of loaded ids does nothing, and that includes every number
        // before load has run.
        if (soundPool == null || number >= soundIds.size()) {
            return;
        }
        Integer previous = streamIds.get(number);
        if (previous != null) {
            soundPool.stop(previous);
        }
        streamIds.put(number, soundPool.play(soundIds.get(number), 1f, 1f, 1, 0, 1f));
    }
}
