// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): an empty view; no ad is ever loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Always fails, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        AdListener.reportNoFill(() -> adListener);
    }
}
