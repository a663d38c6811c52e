package app.main;

import com.evtavia.fakefriendscallsms.CallerDetailActivity;

import f.d.b.b.a.q;

public class CallerDetailAdListener extends q.a {
    public final CallerDetailActivity activity;

    public CallerDetailAdListener(CallerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }
}
