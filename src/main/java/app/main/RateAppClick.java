/*
 * Dialog button handler that opens the app's store page via MainActivity.openPlayStore, then
 * writes pref_app_rate as false with a synchronous commit, the same preference step the feedback
 * handler takes.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evtavia.fakefriendscallsms.MainActivity;

public class RateAppClick implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateAppClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openPlayStore(activity);
        SharedPreferences.Editor editor = AppPrefs.getInstance(activity.getApplicationContext()).prefs.edit();
        editor.putBoolean("pref_app_rate", false);
        editor.commit();
    }
}
