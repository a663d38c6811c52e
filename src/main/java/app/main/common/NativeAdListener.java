/*
 * Puts each native ad loaded for the start screen into its nativeAdLayout, with the same steps as
 * the caller screen's listener. It destroys the ad held until now, keeps the new one in the
 * activity, inflates ad_unified, binds the ad and swaps the view in as the layout's only child.
 */
package app.main.common;

import android.view.View;

import com.evtavia.fakefriendscallsms.MainActivity;
import com.evtavia.fakefriendscallsms.R;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/** Keeps the loaded native ad in the start screen (destroying the previous one) and shows it there. */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = ad;
        UnifiedNativeAdView adView = (UnifiedNativeAdView) View.inflate(activity, R.layout.ad_unified, null);
        adView.setNativeAd(ad);
        activity.nativeAdLayout.removeAllViews();
        activity.nativeAdLayout.addView(adView);
    }
}
