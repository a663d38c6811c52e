/*
 * Builds the 88 keys once in the constructor, numbering them 0 to 87 in pitch order. It lays them
 * out in onSizeChanged from the view's height and draws them shifted left by scrollX. Touches are
 * turned into keyboard coordinates, matched to a key and sounded through the PianoSoundPlayer made
 * when the load listener is set. Pressed keys gather in pressedKeys until a release clears them
 * all. handler runs on the main thread, so other threads can press keys and start or end auto-play
 * through it; touches are blocked while auto-play runs.
 */
package com.evtavia.fakefriendscallsms.mobile_call.piano.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import core.app.main.call.piano.entity.PianoKey;
import core.app.main.call.piano.entity.PianoKey.KeyColor;
import core.app.main.call.piano.sound.PianoSoundPlayer;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A piano of 88 keys, A0 to C8, in groups: group 0 has two white keys and one black, groups 1 to 7
 * seven white and five black, group 8 one white. It scrolls sideways, sounds a key on touch and
 * plays the notes that {@link piano.playback.NotePlaybackThread} sends to {@link #handler}.
 */
public class PianoView extends View {
    /** Where the black keys of a full group stand: after these white keys. */
    private static final int[] BLACK_AFTER_WHITE = {0, 1, 3, 4, 5};

    /**
     * One array per group, indexed by group 0 to 8; whiteKeys and blackKeys share those indexes.
     */
    public ArrayList<PianoKey[]> whiteKeys = new ArrayList<>();
    public ArrayList<PianoKey[]> blackKeys = new ArrayList<>();
    public PianoSoundPlayer soundPlayer;
    public boolean autoPlaying;
    /**
     * False while auto-play runs, and touches then neither press nor release keys.
     */
    public boolean canPress = true;
    public OnPianoListener pianoListener;
    public OnPianoAutoPlayListener autoPlayListener;
    public OnLoadAudioListener loadAudioListener;
    /**
     * Only read when the sound player is made, so it has to be set before setLoadAudioListener.
     */
    public int maxStream = 10;
    public int pianoWidth;
    public int scrollX;
    /**
     * May hold a key twice if it is pressed again before a release; releaseKeys copes with that.
     */
    public final ArrayList<PianoKey> pressedKeys = new ArrayList<>();
    private final Paint paint = new Paint();

    /**
     * 0 auto-play started, 1 auto-play finished, 2 press a black key, 3 press a white key
     * (the key in obj), 4 release the pressed keys.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    autoPlaying = true;
                    canPress = false;
                    break;
                case 1:
                    // Keys still down from the last note are let go before touches are allowed
                    // again.
                    releaseKeys();
                    autoPlaying = false;
                    canPress = true;
                    if (autoPlayListener != null) {
                        autoPlayListener.onAutoPlayEnd();
                    }
                    break;
                case 2:
                case 3:
                    pressKey((PianoKey) message.obj);
                    break;
                case 4:
                    releaseKeys();
                    break;
            }
        }
    };

    public PianoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int number = 0;
        for (int group = 0; group <= 8; group++) {
            int whites = group == 0 ? 2 : group == 8 ? 1 : 7;
            int blacks = group == 0 ? 1 : group == 8 ? 0 : 5;
            PianoKey[] white = new PianoKey[whites];
            PianoKey[] black = new PianoKey[blacks];
            // keys in pitch order: a black key follows the white key it stands after
            int nextBlack = 0;
            for (int w = 0; w < whites; w++) {
                white[w] = new PianoKey(KeyColor.WHITE, group, w, number++);
                // In group 0 the single black key follows white key 0. Group 8 has no black keys,
                // so after is -1 and never matches. For example, group 1 gets white 3, black 4,
                // white 5, black 6 and white 7, then white 8 and black 9.
                int after = group == 0 ? 0 : nextBlack < blacks ? BLACK_AFTER_WHITE[nextBlack] : -1;
                if (nextBlack < blacks && after == w) {
                    black[nextBlack] = new PianoKey(KeyColor.BLACK, group, nextBlack, number++);
                    nextBlack++;
                }
            }
            whiteKeys.add(white);
            blackKeys.add(black);
        }
    }

    public void setSoundPollMaxStream(int maxStream) {
        this.maxStream = maxStream;
    }

    public void setPianoListener(OnPianoListener listener) {
        pianoListener = listener;
    }

    public void setAutoPlayListener(OnPianoAutoPlayListener listener) {
        autoPlayListener = listener;
    }

    /** Starts loading the key sounds; the listener is told when all have loaded. */
    public void setLoadAudioListener(OnLoadAudioListener listener) {
        loadAudioListener = listener;
        // The player is made only once. Later calls only change the field, and the player keeps
        // the listener it was first given.
        if (soundPlayer == null) {
            soundPlayer = new PianoSoundPlayer(maxStream, listener);
            soundPlayer.load(getContext());
        }
    }

    public void setCanPress(boolean canPress) {
        this.canPress = canPress;
    }

    /** The width of the visible part. */
    public int getLayoutWidth() {
        return getWidth();
    }

    /** The width of the whole keyboard. */
    public int getPianoWidth() {
        return pianoWidth;
    }

    /** Scrolls to the given percent of the keyboard's hidden width. */
    public void scroll(int progress) {
        // Multiplying before dividing avoids losing the fraction. For example, a 5200 px keyboard
        // in a 1000 px view hides 4200 px, so progress 50 gives scrollX 2100. A keyboard narrower
        // than the view stays at 0.
        scrollX = Math.max(0, pianoWidth - getWidth()) * progress / 100;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Sizes come from the height. With a height of 400, a white key is 100 wide, and a black
        // key is 66 wide and 240 high. The 52 white keys then make pianoWidth 5200.
        int whiteWidth = height / 4;
        int blackWidth = whiteWidth * 2 / 3;
        int x = 0;
        for (int group = 0; group < whiteKeys.size(); group++) {
            PianoKey[] white = whiteKeys.get(group);
            PianoKey[] black = blackKeys.get(group);
            int groupStart = x;
            for (PianoKey key : white) {
                key.area.set(x, 0, x + whiteWidth, height);
                x += whiteWidth;
            }
            for (int b = 0; b < black.length; b++) {
                int after = group == 0 ? 0 : BLACK_AFTER_WHITE[b];
                // A black key is centred on the right edge of the white key it follows. For
                // example, with white keys 100 wide, group 1 starts at x 200, so its first black
                // key is centred at 300 and spans 267 to 333.
                int center = groupStart + (after + 1) * whiteWidth;
                black[b].area.set(center - blackWidth / 2, 0, center + blackWidth / 2, height * 3 / 5);
            }
        }
        // Stays 0 until the first layout, so scroll leaves scrollX at 0 before then.
        pianoWidth = x;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.translate(-scrollX, 0);
        for (PianoKey[] keys : whiteKeys) {
            for (PianoKey key : keys) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(key.pressed ? Color.LTGRAY : Color.WHITE);
                canvas.drawRect(key.area, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.BLACK);
                canvas.drawRect(key.area, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        // Black keys are drawn last so they cover the white keys beneath them.
        for (PianoKey[] keys : blackKeys) {
            for (PianoKey key : keys) {
                paint.setColor(key.pressed ? Color.DKGRAY : Color.BLACK);
                canvas.drawRect(key.area, paint);
            }
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (canPress) {
                    int index = event.getActionIndex();
                    // scrollX is added back to undo the translate in onDraw, so the lookup uses
                    // keyboard coordinates.
                    PianoKey key = keyAt((int) event.getX(index) + scrollX, (int) event.getY(index));
                    if (key != null) {
                        pressKey(key);
                    }
                }
                return true;
            // Any release lets go of all pressed keys. Lifting one of several fingers
            // (ACTION_POINTER_UP) keeps them down until the last finger lifts.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (canPress) {
                    releaseKeys();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** The key under a point of the whole keyboard: black keys lie above the white ones. */
    public PianoKey keyAt(int x, int y) {
        // Black keys are checked first because they overlap the top of the white keys. A point
        // outside all keys gives null.
        for (ArrayList<PianoKey[]> keys : Arrays.asList(blackKeys, whiteKeys)) {
            for (PianoKey[] group : keys) {
                for (PianoKey key : group) {
                    if (key.area.contains(x, y)) {
                        return key;
                    }
                }
            }
        }
        return null;
    }

    public void pressKey(PianoKey key) {
        key.pressed = true;
        pressedKeys.add(key);
        // Without a sound player, a key is still marked and drawn as pressed but stays silent.
        if (soundPlayer != null) {
            soundPlayer.play(key.number);
        }
        invalidate();
    }

    public void releaseKeys() {
        for (PianoKey key : pressedKeys) {
            key.pressed = false;
        }
        pressedKeys.clear();
        invalidate();
    }
}
