// Stand-in for Google's CameraView (not served; a camera is a device): a plain view that the app starts and stops.
package com.google.android.cameraview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraView extends FrameLayout {
    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Opens the camera: there is none here, so the view stays empty. */
    public void start() {
    }

    /**
     * Releases no camera, unlike CameraView.
     */
    public void stop() {
    }
}
