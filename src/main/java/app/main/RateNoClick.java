package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evtavia.fakefriendscallsms.MainActivity;

public class RateNoClick implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateNoClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.sendFeedbackEmail(activity);
        Context applicationContext = activity.getApplicationContext();
        if (AppPrefs.instance == null) {
            AppPrefs.instance = new AppPrefs(applicationContext);
        }
        AppPrefs appPrefs = AppPrefs.instance;
        SharedPreferences.Editor editor = appPrefs.prefs.edit();
        editor.putBoolean("pref_app_rate", false);
        editor.commit();
    }
}
