package app.toast;

public final class ToastScaleAction extends f.c.a.b {
    @Override
    public void c(f.c.a.c toast) {
        float scale = 0.9f - (float) toast.c.a * 0.5f;
        f.d.b.b.b.j.j.i.setScaleX(scale);
        f.d.b.b.b.j.j.i.setScaleY(scale);
    }
}
