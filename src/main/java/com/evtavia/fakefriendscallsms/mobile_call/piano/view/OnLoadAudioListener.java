package com.evtavia.fakefriendscallsms.mobile_call.piano.view;

/** Told by the piano view when every key's sound has loaded. */
public interface OnLoadAudioListener {
    /**
     * PianoView passes this listener to PianoSoundPlayer, which makes the call.
     */
    void onPianoAudioLoaded();
}
