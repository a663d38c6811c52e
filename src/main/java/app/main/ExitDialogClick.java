package app.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.evtavia.fakefriendscallsms.MainActivity;

public class ExitDialogClick implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public ExitDialogClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        activity.finish();
    }
}
