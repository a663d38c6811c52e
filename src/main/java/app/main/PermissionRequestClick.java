package app.main;

import android.content.DialogInterface;

import com.evtavia.fakefriendscallsms.MainActivity;

public class PermissionRequestClick implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String permission;
    public final int requestCode;

    public PermissionRequestClick(MainActivity activity, String permission, int requestCode) {
        this.activity = activity;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        e.i.d.a.k(activity, new String[]{permission}, requestCode);
    }
}
