/*
 * Makes the view with id ad_view in the given activity visible once its banner ad has loaded; the
 * view is looked up again on each load.
 */
package com.evtavia.fakefriendscallsms;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/** Shows the screen's banner once it has loaded. */
class BannerAdListener extends AdListener {
    final Activity activity;

    BannerAdListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        activity.findViewById(R.id.ad_view).setVisibility(View.VISIBLE);
    }
}
