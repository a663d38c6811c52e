/*
 * Puts each native ad loaded for the caller detail screen on show in its container. It inflates
 * the ad_unified layout for the ad and binds the ad to that view.
 */
package app.main.common;

import android.view.View;

import com.evtavia.fakefriendscallsms.CallerDetailActivity;
import com.evtavia.fakefriendscallsms.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Keeps the loaded native ad in the caller screen (destroying the previous one) and shows it there. */
public class CallerDetailNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CallerDetailActivity activity;

    public CallerDetailNativeAdListener(CallerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Only one ad is kept alive in the activity: the one shown until now is destroyed before
        // its field is overwritten.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) View.inflate(activity, R.layout.ad_unified, null);
        adView.setNativeAd(ad);
        // Emptying the container first keeps a single ad view in it when ads load one after
        // another.
        activity.nativeAdContainer.removeAllViews();
        activity.nativeAdContainer.addView(adView);
    }
}
