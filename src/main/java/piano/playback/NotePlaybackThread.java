/*
 * Plays a list of notes on a background thread by posting messages to the view's handler rather
 * than pressing keys itself. It sends code 0 at the start and then, for each note, code 2 or 3
 * carrying the black or white key to press. Code 4 follows halfway through the note to release it,
 * and code 1 is sent at the end. Keys come from the view's blackKeys and whiteKeys, which are
 * lists of per-group key arrays, so both must be filled before the thread starts.
 */
package piano.playback;

import android.os.Handler;
import android.os.Message;

import com.evtavia.fakefriendscallsms.mobile_call.piano.view.PianoView;

import core.app.main.call.piano.entity.Note;
import core.app.main.call.piano.entity.PianoKey;

import java.util.List;

public class NotePlaybackThread extends Thread
{
    public final PianoView view;
    /**
     * May be null, in which case only the start and finish messages are sent.
     */
    public final List<Note> notes;

    public NotePlaybackThread(PianoView view, List<Note> notes) {
        this.view = view;
        this.notes = notes;
    }

    @Override
    public void run() {
        // 0: playback started
        Handler startHandler = view.handler;
        if( startHandler != null )
            startHandler.sendEmptyMessage(0);

        try {
            if( notes != null ) {
                for( Note note : notes ) {
                    // A null entry is skipped without sleeping, so it takes no playback time.
                    if( note == null )
                        continue;

                    PianoKey key = null;
                    Message message;

                    // A note with no type sends no press but still sleeps and sends the release,
                    // so it plays as a silent step.
                    if( note.type != null ) {
                        switch( note.type ) {
                            case BLACK:
                                // Group 0 accepts only index 0, and groups 1 to 7 accept indexes 0
                                // to 4. Any other pair leaves key null, so the note becomes a rest
                                // of its full duration.
                                if( note.group == 0 ) {
                                    if( note.index == 0 ) {
                                        key = view.blackKeys.get(0)[0];
                                    }
                                }
                                else {
                                    if( note.group > 0 && note.group <= 7 ) {
                                        if( note.index >= 0 && note.index <= 4 ) {
                                            key = view.blackKeys.get(note.group)[note.index];
                                        }
                                    }
                                }

                                if( key != null ) {
                                    // 2: press a black key
                                    message = Message.obtain();
                                    message.what = 2;
                                    message.obj = key;
                                    view.handler.sendMessage(message);
                                }
                                break;

                            case WHITE:
                                if( note.group == 0 ) {
                                    if( note.index == 0 ) {
                                        key = view.whiteKeys.get(0)[0];
                                    }
                                    else {
                                        if( note.index == 1 ) {
                                            key = view.whiteKeys.get(0)[1];
                                        }
                                    }
                                }
                                else {
                                    // Reached only for nonzero groups, so this accepts groups 1 to
                                    // 7 with indexes 0 to 6. Group 8 holds a single key at index
                                    // 0.
                                    if( note.group >= 0 && note.group <= 7 ) {
                                        if( note.index >= 0 && note.index <= 6 ) {
                                            key = view.whiteKeys.get(note.group)[note.index];
                                        }
                                    }
                                    else {
                                        if( note.group == 8 ) {
                                            if( note.index == 0 ) {
                                                key = view.whiteKeys.get(8)[0];
                                            }
                                        }
                                    }
                                }

                                if( key != null ) {
                                    // 3: press a white key
                                    message = Message.obtain();
                                    message.what = 3;
                                    message.obj = key;
                                    view.handler.sendMessage(message);
                                }
                                break;
                        }
                    }

                    // The duration is split into two integer halves, pressed for the first and
                    // released for the second. An odd duration loses a millisecond: 501 gives 250
                    // + 250 = 500 ms.
                    Thread.sleep(note.duration / 2);
                    // 4: release the pressed keys
                    view.handler.sendEmptyMessage(4);
                    Thread.sleep(note.duration / 2);
                }
            }
        }
        catch( InterruptedException exception ) {
            // An interrupt ends the whole loop, not just the current note, and the finish message
            // below is still sent.
            exception.printStackTrace();
        }

        // 1: playback finished
        Handler finishHandler = view.handler;
        // Reached after both normal completion and an interrupt, so the receiver learns in either
        // case that playback ended.
        if( finishHandler != null )
            finishHandler.sendEmptyMessage(1);
    }
}
