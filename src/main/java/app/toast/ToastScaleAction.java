package app.toast;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

public final class ToastScaleAction extends SimpleSpringListener {
    @Override
    public void onSpringUpdate(Spring toast) {
        float scale = 0.9f - (float) toast.getCurrentValue() * 0.5f;
        f.d.b.b.b.j.j.i.setScaleX(scale);
        f.d.b.b.b.j.j.i.setScaleY(scale);
    }
}
