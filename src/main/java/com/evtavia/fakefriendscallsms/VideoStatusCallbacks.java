package com.evtavia.fakefriendscallsms;

import com.google.android.gms.ads.VideoController;

/** Updates the video status text when the native ad's video ends. */
class VideoStatusCallbacks extends VideoController.VideoLifecycleCallbacks {
    final Launch_Activity activity;

    VideoStatusCallbacks(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
        activity.videoStatus.setText("Video status: Video playback has ended.");
    }
}
