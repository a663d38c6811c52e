/*
 * Dialog button handler that dismisses the dialog, broadcasts an ACTION_CLOSE intent to any
 * registered receivers, then finishes the given activity.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

public class ExitDialogClick implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendBroadcast(new Intent("ACTION_CLOSE"));
        activity.finish();
    }
}
