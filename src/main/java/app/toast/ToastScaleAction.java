/*
 * Spring listener that scales the static AppUtils.toastView to 0.9 minus half the spring value, so
 * a value of 0 gives 0.9 and 0.4 gives 0.7.
 */
package app.toast;

import com.evtavia.fakefriendscallsms.utils.AppUtils;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ToastScaleAction extends SimpleSpringListener {
    @Override
    public void onSpringUpdate(Spring spring) {
        float scale = 0.9f - (float) spring.getCurrentValue() * 0.5f;
        AppUtils.toastView.setScaleX(scale);
        AppUtils.toastView.setScaleY(scale);
    }
}
