package com.evtavia.fakefriendscallsms.mobile_call.piano.view;

/** Told by the piano view when its auto-play has ended. */
public interface OnPianoAutoPlayListener {
    /**
     * Called on the main thread, after the pressed keys are released.
     */
    void onAutoPlayEnd();
}
