/*
 * Tests the piano screen through its PianoView, whose SoundPool and key tables the tests reach
 * directly. Sound loading is simulated by marking all 88 raw key sounds as loaded. Touches are
 * placed from the key rectangles, and played sounds are checked against the raw resource named
 * after the key number. Automatic playback runs on a thread that posts to the main looper, so the
 * song test steps that looper one task at a time to watch the keys change. The other tests cover
 * the seek bar and arrow scrolling and the volume button's ringer toggle.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.evtavia.fakefriendscallsms.R;
import com.evtavia.fakefriendscallsms.mobile_call.piano.view.PianoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;

import core.app.main.call.piano.entity.Note;
import core.app.main.call.piano.entity.PianoKey;
import core.app.main.call.piano.entity.PianoKey.KeyColor;

/** The piano: loading, keys, the built-in song, scrolling and the ringer mode. */
@RunWith(RobolectricTestRunner.class)
public class PianoTest {
    private static Piano_Keyboard_Activity piano() {
        Piano_Keyboard_Activity activity = Robolectric.buildActivity(Piano_Keyboard_Activity.class).setup().get();
        // Runs the tasks posted during setup so that the keys and views are in place.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static int keySound(Context context, int number) {
        // Looks up the raw resource "key_N" by name, e.g. 39 gives "key_39"; getIdentifier returns
        // 0 when there is no such resource.
        return context.getResources().getIdentifier("key_" + number, "raw", context.getPackageName());
    }

    @Test
    public void overlayGoesWhenTheKeySoundsHaveLoaded() {
        Piano_Keyboard_Activity activity = piano();
        View loading = activity.findViewById(R.id.Loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        ShadowSoundPool pool = shadowOf(activity.pianoView.soundPlayer.soundPool);
        // The loading overlay stays visible until every one of the 88 sounds, key_0 to key_87, has
        // been reported as loaded.
        for (int number = 0; number < 88; number++) {
            pool.notifyResourceLoaded(keySound(activity, number), true);
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void pressingAKeySoundsThatKeyAndShowsItPressed() {
        Piano_Keyboard_Activity activity = piano();
        PianoView piano = activity.pianoView;
        assertEquals(9, piano.whiteKeys.size());
        // middle C: group 4, first white key
        PianoKey middleC = piano.whiteKeys.get(4)[0];
        // whiteKeys holds one array per group, and the first white key of group 4 carries number
        // 39, which selects the sound key_39.
        assertEquals(39, middleC.number);
        // The touch lands 5 px inside the key's left edge and 5 px above its bottom.
        int x = middleC.area.left + 5;
        int y = middleC.area.bottom - 5;
        piano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        assertTrue(middleC.pressed);
        assertTrue(shadowOf(piano.soundPlayer.soundPool).wasResourcePlayed(keySound(activity, 39)));
        piano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        assertFalse(middleC.pressed);

        // the black key above the boundary of C and D is C sharp
        PianoKey cSharp = piano.blackKeys.get(4)[0];
        // A touch at middle C's right edge and 5 px from the top hits the black key and plays
        // key_40, the number after middle C's.
        piano.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, middleC.area.right, 5, 0));
        assertTrue(cSharp.pressed);
        assertTrue(shadowOf(piano.soundPlayer.soundPool).wasResourcePlayed(keySound(activity, 40)));
    }

    @Test
    public void theSongPressesItsNotesInOrderWithTheKeysBlockedAndEnds() throws InterruptedException {
        Piano_Keyboard_Activity activity = piano();
        PianoView piano = activity.pianoView;
        // Replaces the song with three notes. As the check at the end shows, a Note's second and
        // third values pick the group and the position within it.
        activity.notes = new ArrayList<>();
        activity.notes.add(new Note(KeyColor.WHITE, 4, 0, 20));
        activity.notes.add(new Note(KeyColor.BLACK, 2, 3, 20));
        activity.notes.add(new Note(KeyColor.WHITE, 8, 0, 20));
        activity.findViewById(R.id.iv_music).performClick();
        assertTrue(piano.autoPlaying);
        assertFalse(piano.canPress);
        // The sleep gives the playback thread real time to post its press and release messages.
        Thread.sleep(500);

        // step through what the playback thread sent: each note's key is pressed alone, then released
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        ArrayList<PianoKey> played = new ArrayList<>();
        while (piano.autoPlaying) {
            looper.runOneTask();
            // A key is recorded each time pressedKeys shows a key different from the last one
            // recorded, and at that moment it must be the only pressed key. The loop ends when the
            // posted messages turn autoPlaying off.
            if (!piano.pressedKeys.isEmpty() && (played.isEmpty() || played.get(played.size() - 1) != piano.pressedKeys.get(0))) {
                assertEquals(1, piano.pressedKeys.size());
                played.add(piano.pressedKeys.get(0));
            }
        }
        assertEquals(Arrays.asList(piano.whiteKeys.get(4)[0], piano.blackKeys.get(2)[3], piano.whiteKeys.get(8)[0]), played);
        // Running the remaining tasks makes the keys pressable again and clears the music flag.
        looper.idle();
        assertFalse(piano.autoPlaying);
        assertTrue(piano.canPress);
        assertFalse(activity.musicPlaying);
    }

    @Test
    public void seekBarAndArrowsScroll() {
        Piano_Keyboard_Activity activity = piano();
        PianoView piano = activity.pianoView;
        SeekBar seekBar = activity.findViewById(R.id.sb);
        assertTrue(piano.getPianoWidth() > piano.getLayoutWidth());
        activity.findViewById(R.id.iv_right_arrow).performClick();
        // The arrow moves the seek bar by the visible share of the piano, in whole percent. With a
        // 1000 px view and a 4000 px piano the step is 25, and scrollX becomes (4000 - 1000) * 25
        // / 100 = 750.
        int step = piano.getLayoutWidth() * 100 / piano.getPianoWidth();
        assertEquals(step, seekBar.getProgress());
        assertEquals((piano.getPianoWidth() - piano.getLayoutWidth()) * step / 100, piano.scrollX);
        activity.findViewById(R.id.iv_left_arrow).performClick();
        assertEquals(0, seekBar.getProgress());
        assertEquals(0, piano.scrollX);
        seekBar.setProgress(100);
        // Progress 100 scrolls to the far right, where scrollX equals the piano width minus the
        // view width.
        assertEquals(piano.getPianoWidth() - piano.getLayoutWidth(), piano.scrollX);
    }

    @Test
    public void volumeButtonSwitchesTheRingerMode() {
        Piano_Keyboard_Activity activity = piano();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        activity.findViewById(R.id.iv_volume).performClick();
        // Each click on the volume button toggles between silent and normal ringer mode.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        activity.findViewById(R.id.iv_volume).performClick();
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
    }
}
