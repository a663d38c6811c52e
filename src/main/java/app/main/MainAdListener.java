package app.main;

import com.evtavia.fakefriendscallsms.MainActivity;

import f.d.b.b.a.q;

public class MainAdListener extends q.a {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
