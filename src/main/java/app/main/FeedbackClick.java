/*
 * Dialog button handler that sends the feedback email through MainActivity, then stores
 * pref_app_rate as false in the shared app preferences. commit writes synchronously and returns
 * whether the write succeeded.
 */
package app.main;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evtavia.fakefriendscallsms.MainActivity;

public class FeedbackClick implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FeedbackClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.sendFeedbackEmail(activity);
        SharedPreferences.Editor editor = AppPrefs.getInstance(activity.getApplicationContext()).prefs.edit();
        editor.putBoolean("pref_app_rate", false);
        editor.commit();
    }
}
