// Stand-in for Google Mobile Ads' AdListener (the SDK is not served): the callbacks the app overrides.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public abstract class AdListener {
    /** As the SDK does after a load: tells the listener then set that no ad is available. */
    static void reportNoFill(final Supplier<AdListener> listener) {
        // Listener read only when the post runs.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener.get() != null) {
                listener.get().onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
