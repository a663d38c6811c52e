/*
 * Dialog button handler that only dismisses the dialog; the stored MainActivity reference is not
 * used by the click.
 */
package app.main;

import android.content.DialogInterface;

import com.evtavia.fakefriendscallsms.MainActivity;

public class DismissDialogClick implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
