/*
 * Video lifecycle callbacks for the caller detail activity's ads; onVideoEnd is empty, so the end
 * of ad playback has no effect.
 */
package app.main;

import com.evtavia.fakefriendscallsms.CallerDetailActivity;

import com.google.android.gms.ads.VideoController;

public class CallerDetailAdListener extends VideoController.VideoLifecycleCallbacks {
    public final CallerDetailActivity activity;

    public CallerDetailAdListener(CallerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVideoEnd() {
    }
}
