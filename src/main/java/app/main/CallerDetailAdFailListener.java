package app.main;

import com.evtavia.fakefriendscallsms.CallerDetailActivity;

public class CallerDetailAdFailListener extends f.d.b.b.a.c {
    public final CallerDetailActivity activity;

    public CallerDetailAdFailListener(CallerDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int errorCode) {

    }
}
