/*
 * Click handler that opens the app's store listing through Launch_Activity.openMarket and shows a
 * long toast instead of crashing when nothing can open it.
 */
package com.evtavia.fakefriendscallsms;

import android.content.ActivityNotFoundException;
import android.view.View;
import android.widget.Toast;

/** Rate us: opens the app's store page. */
class RateUsClickListener implements View.OnClickListener {
    final Launch_Activity activity;

    RateUsClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            Launch_Activity.openMarket(activity);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no installed app can handle the request.
            Toast.makeText(activity.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }
}
