/*
 * Click handler that sends an ACTION_SEND intent carrying a plain-text message, the share text
 * followed by the app's store link.
 */
package com.evtavia.fakefriendscallsms;

import android.content.Intent;
import android.view.View;

/** Share: sends the share text with the store link. */
class ShareAppClickListener implements View.OnClickListener {
    final Launch_Activity activity;

    ShareAppClickListener(Launch_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The two constants are joined with no separator, so any space between them must already
        // be in shareMessage.
        intent.putExtra(Intent.EXTRA_TEXT, Constants.shareMessage + Constants.appLink);
        activity.startActivity(intent);
    }
}
