/*
 * Ad listener for the caller detail activity whose load-failure callback is empty, so a failed ad
 * load triggers no action.
 */
package app.main;

import com.google.android.gms.ads.AdListener;
import com.evtavia.fakefriendscallsms.CallerDetailActivity;

public class CallerDetailAdFailListener extends AdListener {
    public final CallerDetailActivity activity;

    public CallerDetailAdFailListener(CallerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
