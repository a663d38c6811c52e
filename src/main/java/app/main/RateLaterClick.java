package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.evtavia.fakefriendscallsms.MainActivity;

public class RateLaterClick implements DialogInterface.OnClickListener {
    public final Activity activity;

    public RateLaterClick(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.openPlayStore(activity);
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
