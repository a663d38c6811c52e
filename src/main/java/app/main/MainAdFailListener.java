/*
 * Ad listener for MainActivity whose load-failure callback is empty, so failed ad loads are
 * ignored.
 */
package app.main;

import com.google.android.gms.ads.AdListener;
import com.evtavia.fakefriendscallsms.MainActivity;

public class MainAdFailListener extends AdListener {
    public final MainActivity activity;

    public MainAdFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
