/*
 * Video lifecycle callbacks for MainActivity's ads; onVideoEnd is empty, so the end of an ad video
 * triggers nothing.
 */
package app.main;

import com.evtavia.fakefriendscallsms.MainActivity;

import com.google.android.gms.ads.VideoController;

public class MainAdListener extends VideoController.VideoLifecycleCallbacks {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {

    }
}
