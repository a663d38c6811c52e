package com.evtavia.fakefriendscallsms;

import com.google.android.gms.ads.AdListener;

/** After the interstitial closes, requests the next one; the start screen then goes on to the editor. */
class InterstitialAdListener extends AdListener {
    /**
     * Exactly one of the two fields is set, by whichever constructor ran, and onAdClosed branches
     * on it.
     */
    final Launch_Activity launchActivity;
    final Main_Activity editor;

    InterstitialAdListener(Launch_Activity activity) {
        this.launchActivity = activity;
        this.editor = null;
    }

    InterstitialAdListener(Main_Activity activity) {
        this.launchActivity = null;
        this.editor = activity;
    }

    @Override
    public void onAdClosed() {
        if (launchActivity != null) {
            // The next ad is requested first, and then the start screen moves on to the editor.
            launchActivity.requestInterstitial();
            launchActivity.startMainActivity();
        } else {
            editor.loadInterstitialAd();
        }
    }
}
