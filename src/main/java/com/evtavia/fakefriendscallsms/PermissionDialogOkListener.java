/*
 * Click handler for a permission dialog's OK button: it asks the system, for the given activity,
 * for camera access and for reading and writing external storage, then closes the dialog.
 */
package com.evtavia.fakefriendscallsms;

import android.app.Dialog;
import android.view.View;

import androidx.core.app.ActivityCompat;

/** The permission dialog's OK: asks for the camera and storage permissions. */
class PermissionDialogOkListener implements View.OnClickListener {
    final Launch_Activity activity;
    final Dialog dialog;

    PermissionDialogOkListener(Launch_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The system passes request code 100 back with the user's answer in the activity's
        // permission result callback.
        ActivityCompat.requestPermissions(activity, new String[]{
                "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        dialog.dismiss();
    }
}
