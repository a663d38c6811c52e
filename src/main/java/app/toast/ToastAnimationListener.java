/*
 * Drives a SuccessToastView from a ValueAnimator. Each update stores the animated value, picks the
 * face's rotation angle and which eyes show, then requests a redraw with postInvalidate, which may
 * be called from any thread.
 */
package app.toast;

import android.animation.ValueAnimator;

import com.sdsmdg.tastytoast.SuccessToastView;

public class ToastAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SuccessToastView toastView;

    public ToastAnimationListener(SuccessToastView view) {
        this.toastView = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast assumes the animator produces Float values.
        toastView.animatedValue = (float) animation.getAnimatedValue();
        if (toastView.animatedValue < 0.5)
        {
            // For example, 0.25 gives an angle of -90, and values approaching 0.5 approach the
            // fixed -180 used afterwards.
            toastView.angle = -360 * toastView.animatedValue;
            toastView.leftEyeShown = false;
            toastView.rightEyeShown = false;
        }
        else if (toastView.animatedValue > 0.55 && toastView.animatedValue < 0.7)
        {
            toastView.leftEyeShown = true;
            toastView.rightEyeShown = false;
            toastView.angle = -180;
        }
        else
        {
            toastView.leftEyeShown = true;
            toastView.rightEyeShown = true;
            toastView.angle = -180;
        }
        toastView.postInvalidate();
    }
}
