package app.toast;

import com.facebook.rebound.Spring;

public final class DelayedToastUpdate implements Runnable {
    public final Spring toast;

    public DelayedToastUpdate(Spring toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }
        Spring toast = this.toast;
        toast.setEndValue(0.4f);
    }
}
