/*
 * Click handler for a dialog's Settings button: it opens the system page of this app's details,
 * where permissions can be granted by hand, then closes the dialog.
 */
package com.evtavia.fakefriendscallsms;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/** The permission dialog's Settings button: opens the app's details page. */
class PermissionDialogSettingsListener implements View.OnClickListener {
    final Launch_Activity activity;
    final Dialog dialog;

    PermissionDialogSettingsListener(Launch_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // A package-scheme Uri naming the app's own package picks which app's details page opens.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
        dialog.dismiss();
    }
}
