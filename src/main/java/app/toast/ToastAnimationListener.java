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
        toastView.d = (float) animation.getAnimatedValue();
        if (toastView.d < 0.5)
        {
            toastView.i = -360 * toastView.d;
            toastView.j = false;
            toastView.k = false;
        }
        else if (toastView.d > 0.55 && toastView.d < 0.7)
        {
            toastView.j = true;
            toastView.k = false;
            toastView.i = -180;
        }
        else
        {
            toastView.j = true;
            toastView.k = true;
            toastView.i = -180;
        }
        toastView.postInvalidate();
    }
}
