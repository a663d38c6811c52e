/*
 * Shows each native ad loaded for Launch_Activity in its nativeAdContainer. Unlike the other
 * native ad listeners, it inflates ad_unified through the activity's layout inflater and leaves
 * filling the view's parts to the activity's populateNativeAdView.
 */
package com.evtavia.fakefriendscallsms;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Keeps the loaded native ad (destroying the previous one) and shows it in the start screen. */
class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    final Launch_Activity activity;

    NativeAdLoadedListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The ad shown until now is destroyed before it is replaced, so only one ad is kept alive.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.ad_unified, null);
        activity.populateNativeAdView(ad, adView);
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}
