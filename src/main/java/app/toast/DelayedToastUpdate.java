package app.toast;

import java.util.Iterator;

public final class DelayedToastUpdate implements Runnable {
    public final f.c.a.c toast;

    public DelayedToastUpdate(f.c.a.c toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
        }
        f.c.a.c toast = this.toast;
        // 0.4f widened to double
        if (toast.g != 0.4000000059604645 || !toast.a()) {
            toast.f_4 = toast.c.a;
            toast.g = 0.4000000059604645;
            toast.m.a(toast.b);
            Iterator iterator = toast.k.iterator();

            while (iterator.hasNext()) {
                f.c.a.e_2 event = (f.c.a.e_2) iterator.next();
                event.a(toast);
            }
        }
    }
}
