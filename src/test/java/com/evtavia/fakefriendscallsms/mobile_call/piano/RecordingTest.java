/*
 * Tests recording from the piano screen into a WAV file, and the "my files" screen that lists and
 * plays the recordings. A fake microphone feeds a rising ramp of 16-bit samples in real time at
 * 8000 samples per second. record() clicks the record button twice around a real sleep, then waits
 * for the raw file to be replaced by the WAV. The tests check the 44-byte WAV header against the
 * data, the first samples, replacement within one visit, the durations shown in the list, and
 * playback of one row.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.evtavia.fakefriendscallsms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

/** Recording from the piano to a WAV file, and "my files" listing and playing it. */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {
    /** The microphone: a ramp of samples, delivered in real time at 8 kHz. */
    private static void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            short next;

            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean isBlocking) {
                try {
                    // Sleeping size / 8 ms delivers 8 samples per millisecond; 1024 samples take
                    // 128 ms. An interrupt returns zero samples.
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    return 0;
                }
                for (int i = 0; i < size; i++) {
                    // The ramp is 0, 1, 2 and so on, and the short wraps from 32767 to -32768.
                    buffer[offset + i] = next++;
                }
                return size;
            }
        });
    }

    private static String record(Piano_Keyboard_Activity piano, long millis) throws InterruptedException {
        piano.recordButton.performClick();
        Thread.sleep(millis);
        // Runs the timer updates posted during the sleep. The WAV path is read before the second
        // click stops the recording.
        shadowOf(Looper.getMainLooper()).idle();
        String wav = piano.audioFile.getWavPath();
        piano.recordButton.performClick();
        // Waits up to 100 times 50 ms, i.e. 5 s, until the raw file is gone and the WAV file
        // exists.
        for (int i = 0; i < 100 && (new File(piano.audioFile.getFilePath()).exists() || !new File(wav).exists()); i++) {
            Thread.sleep(50);
        }
        return wav;
    }

    @Test
    public void aRecordingBecomesAWavWhoseHeaderMatchesItsData() throws Exception {
        microphone();
        Piano_Keyboard_Activity piano = Robolectric.buildActivity(Piano_Keyboard_Activity.class).setup().get();
        String wav = record(piano, 2600);
        assertEquals("00:02", piano.timeText.getText().toString());

        byte[] bytes = Files.readAllBytes(new File(wav).toPath());
        ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // Checks the RIFF size (length minus 8), PCM format 1, one channel, 8000 Hz, a byte rate
        // of 16000 (8000 samples times 2 bytes), 16 bits per sample, and a data size of length
        // minus 44.
        assertEquals(bytes.length - 8, header.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(1, header.getShort(20));
        assertEquals(1, header.getShort(22));
        assertEquals(8000, header.getInt(24));
        assertEquals(16000, header.getInt(28));
        assertEquals(16, header.getShort(34));
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        assertEquals(bytes.length - 44, header.getInt(40));
        // about two seconds of the ramp, little-endian
        assertTrue(bytes.length - 44 > 2 * 16000);
        // The first samples 0, 1 and 2 appear as little-endian 16-bit values after the 44-byte
        // header.
        assertArrayEquals(new byte[]{0, 0, 1, 0, 2, 0}, java.util.Arrays.copyOfRange(bytes, 44, 50));

        // a new recording in the same visit replaces it
        String second = record(piano, 300);
        // The second recording deletes the first recording's WAV file.
        assertFalse(new File(wav).exists());
        assertTrue(new File(second).exists());
    }

    @Test
    public void myFilesListsTheRecordingsWithTheirDurationAndPlaysOne() throws Exception {
        microphone();
        Piano_Keyboard_Activity piano = Robolectric.buildActivity(Piano_Keyboard_Activity.class).setup().get();
        String wav = record(piano, 2600);
        // A second activity stands for a later visit, and the first visit's recording stays in
        // place, so the list shows two.
        Piano_Keyboard_Activity nextVisit = Robolectric.buildActivity(Piano_Keyboard_Activity.class).setup().get();
        record(nextVisit, 1200);

        nextVisit.onmyfiles(null);
        Records_Activity records = Robolectric.buildActivity(Records_Activity.class,
                shadowOf(nextVisit).getNextStartedActivity()).setup().get();
        ListView list = records.findViewById(R.id.lvRecords);
        assertEquals(2, list.getAdapter().getCount());
        // populateItems creates the list rows so that getChildAt can reach them.
        shadowOf(list).populateItems();
        // The list order is not fixed, so the row is found by the first recording's file name.
        int row = records.records.get(0).title.equals(new File(wav).getName()) ? 0 : 1;
        // The data size divided by 16000 bytes per second gives whole seconds; 2.6 s is about
        // 41600 bytes, which gives 2 and shows as "00:02".
        long seconds = (new File(wav).length() - 44) / 16000;
        assertTrue(seconds >= 2);
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60),
                ((TextView) list.getChildAt(row).findViewById(R.id.item_duration)).getText().toString());

        // Every source reports a 2000 ms duration, so the player can prepare and start on the
        // clicked recording's WAV path.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        list.getChildAt(row).findViewById(R.id.item_play).performClick();
        MediaPlayer player = records.mediaPlayer;
        assertTrue(player.isPlaying());
        assertEquals(DataSource.toDataSource(wav), shadowOf(player).getDataSource());
    }
}
