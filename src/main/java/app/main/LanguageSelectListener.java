/*
 * Handles a tap in a language-picker dialog by reading the tapped English language name from the
 * adapter and mapping it to a language code. The code is passed to MainActivity.setLocale, and
 * restartActivity is called only if that returns normally. Every branch but the last catches any
 * Exception and only prints its stack trace, so a failed switch leaves the current screen running.
 * A name that matches no branch does nothing.
 */
package app.main;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.evtavia.fakefriendscallsms.MainActivity;

public class LanguageSelectListener implements DialogInterface.OnClickListener {
    /**
     * Target whose setLocale and restartActivity carry out the actual switch.
     */
    public final MainActivity activity;
    /**
     * Supplies the display names shown in the dialog; its item order decides which tapped index
     * maps to which language.
     */
    public final ArrayAdapter<String> adapter;

    public LanguageSelectListener(MainActivity activity, ArrayAdapter<String> adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    /**
     * which is the tapped row's index into adapter. Names are matched exactly and
     * case-sensitively, and the first matching branch wins.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // For example, tapping the row whose item is English passes en to setLocale and then
        // restarts; an exception from either call is caught just below.
        if (adapter.getItem(which).equals("English")) {
            try {
                activity.setLocale("en");
                activity.restartActivity();
            } catch (Exception e) {
                // Only the trace is logged; no error reaches the user.
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("German")) {
            try {
                activity.setLocale("de");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Chinese")) {
            try {
                activity.setLocale("zh");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("French")) {
            try {
                activity.setLocale("fr");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Italian")) {
            try {
                activity.setLocale("it");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Japanese")) {
            try {
                activity.setLocale("ja");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Korean")) {
            try {
                activity.setLocale("ko");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Russian")) {
            try {
                activity.setLocale("ru");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Spanish")) {
            try {
                activity.setLocale("es");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Arabic")) {
            try {
                activity.setLocale("ar");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Hindi")) {
            try {
                activity.setLocale("hi");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Indonesian")) {
            try {
                // Indonesian maps to in, not id, so setLocale receives the code exactly as written
                // here.
                activity.setLocale("in");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Norwegian")) {
            try {
                // Norwegian maps to the Bokmål code nb rather than the two-letter no.
                activity.setLocale("nb");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Portuguese")) {
            try {
                activity.setLocale("pt");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Thai")) {
            try {
                activity.setLocale("th");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Turkish")) {
            try {
                activity.setLocale("tr");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Ukrainian")) {
            try {
                activity.setLocale("uk");
                activity.restartActivity();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (adapter.getItem(which).equals("Vietnamese")) {
            // Unlike the other branches, this one catches only the listed types. Any other
            // exception propagates out of onClick, while OutOfMemoryError and StackOverflowError
            // are swallowed here, although catch Exception never covers them.
            try {
                activity.setLocale("vi");
                activity.restartActivity();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (StackOverflowError e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
