package app.main;

import com.evtavia.fakefriendscallsms.MainActivity;

public class MainAdFailListener extends f.d.b.b.a.c {
    public final MainActivity activity;

    public MainAdFailListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {

    }
}
