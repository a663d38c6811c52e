/*
 * Runnable that blocks its thread for 500 ms, then sets the given spring's end value to 0.4; an
 * interrupt only cuts the wait short.
 */
package app.toast;

import com.facebook.rebound.Spring;

public final class DelayedToastUpdate implements Runnable {
    public final Spring spring;

    public DelayedToastUpdate(Spring spring) {
        this.spring = spring;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }
        spring.setEndValue(0.4f);
    }
}
