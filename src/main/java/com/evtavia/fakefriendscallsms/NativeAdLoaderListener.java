package com.evtavia.fakefriendscallsms;

import com.google.android.gms.ads.AdListener;

/** Listens to the native ad loader: when no ad comes, the start screen stays as it is. */
class NativeAdLoaderListener extends AdListener {
    /**
     * No callback is overridden, so AdListener's defaults handle every event.
     */
    final Launch_Activity activity;

    NativeAdLoaderListener(Launch_Activity activity) {
        this.activity = activity;
    }
}
