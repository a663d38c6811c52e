/*
 * Lazily creates one shared wrapper around the private "app_prefs" SharedPreferences file; only
 * the first caller's context is used, and later contexts are ignored.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    public static AppPrefs instance;
    public SharedPreferences prefs;

    public AppPrefs(Context appContext) {
        this.prefs = appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static AppPrefs getInstance(Context appContext) {
        if (instance == null) {
            instance = new AppPrefs(appContext);
        }
        return instance;
    }
}
