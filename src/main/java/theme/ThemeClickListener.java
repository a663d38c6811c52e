/*
 * Handles a tap on one theme entry by recording the tapped item as the activity's selected theme.
 * For positions 0 to 11 it then sets the shared static call theme to "pic" followed by the
 * position and saves the same string under "My_theme" in the private "Setting" preferences. It
 * then closes the activity and asks it to show an interstitial. One listener is made per position,
 * and the position alone picks both the item and the theme name, so the adapter's item order must
 * match the pic numbering.
 */
package theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.view.View;

import com.evtavia.fakefriendscallsms.CallerListActivity;
import com.evtavia.fakefriendscallsms.newadd.ThemeActivity;

public class ThemeClickListener implements View.OnClickListener {

    /**
     * Gives access to both the item list and the owning activity, which holds the selected theme
     * and the interstitial call.
     */
    public final ThemeActivity.ThemeAdapter adapter;
    /**
     * Fixed when the listener is made; it indexes the adapter's items and also chooses the theme
     * string.
     */
    public final int position;

    public ThemeClickListener(ThemeActivity.ThemeAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;

    }

    @Override
    public void onClick(View v) {

        // Set before the try block, so it is updated even when a later step fails and its
        // exception is caught below.
        adapter.activity.selectedTheme = adapter.getItems().get(position);

        try {

            // Each case differs only in its number: position 3 writes "pic3" to both the static
            // field and the preference. Positions above 11 match no case, so the click only
            // changes the selected theme and the activity stays open.
            switch (position) {
                case 0:
                    // The static field serves the running process at once, while the preference
                    // keeps the choice after the process ends.
                    CallerListActivity.callTheme = "pic0";
                    SharedPreferences pref = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putString("My_theme", "pic0"); // Storing string
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so finishing right after it does not lose the value within this
                    // process.
                    editor.apply();
                    // finish() only schedules the close, so the interstitial call on the next line
                    // still runs on this activity.
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 1:
                    CallerListActivity.callTheme = "pic1";
                    SharedPreferences pref1 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = pref1.edit();
                    editor1.putString("My_theme", "pic1"); // Storing string
                    editor1.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 2:
                    CallerListActivity.callTheme = "pic2";
                    SharedPreferences pref2 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = pref2.edit();
                    editor2.putString("My_theme", "pic2"); // Storing string
                    editor2.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 3:
                    CallerListActivity.callTheme = "pic3";
                    SharedPreferences pref3 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor3 = pref3.edit();
                    editor3.putString("My_theme", "pic3"); // Storing string
                    editor3.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 4:
                    CallerListActivity.callTheme = "pic4";
                    SharedPreferences pref4 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor4 = pref4.edit();
                    editor4.putString("My_theme", "pic4"); // Storing string
                    editor4.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 5:
                    CallerListActivity.callTheme = "pic5";
                    SharedPreferences pref5 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor5 = pref5.edit();
                    editor5.putString("My_theme", "pic5"); // Storing string
                    editor5.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 6:
                    CallerListActivity.callTheme = "pic6";
                    SharedPreferences pref6 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor6 = pref6.edit();
                    editor6.putString("My_theme", "pic6"); // Storing string
                    editor6.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;

                case 7:
                    CallerListActivity.callTheme = "pic7";
                    SharedPreferences pref7 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor7 = pref7.edit();
                    editor7.putString("My_theme", "pic7"); // Storing string
                    editor7.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;

                case 8:
                    CallerListActivity.callTheme = "pic8";
                    SharedPreferences pref8 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor8 = pref8.edit();
                    editor8.putString("My_theme", "pic8"); // Storing string
                    editor8.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 9:
                    CallerListActivity.callTheme = "pic9";
                    SharedPreferences pref9 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor9 = pref9.edit();
                    editor9.putString("My_theme", "pic9"); // Storing string
                    editor9.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;


                case 10:
                    CallerListActivity.callTheme = "pic10";
                    SharedPreferences pref10 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor10 = pref10.edit();
                    editor10.putString("My_theme", "pic10"); // Storing string
                    editor10.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    break;

                case 11:
                    CallerListActivity.callTheme = "pic11";
                    SharedPreferences pref11 = adapter.activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor11 = pref11.edit();
                    editor11.putString("My_theme", "pic11"); // Storing string
                    editor11.apply();
                    adapter.activity.finish();
                    adapter.activity.showInterstitial();
                    // This is the last handled position; a new theme needs its own case with the
                    // matching pic number.
                    break;
            }

        } catch (OutOfMemoryError outOfMemoryError) {

            // Each caught failure is only printed. Earlier steps of the case are not undone, so a
            // failure after apply() leaves the theme saved while the activity may stay open.
            outOfMemoryError.printStackTrace();

        } catch (ArrayIndexOutOfBoundsException outOfBoundsException) {

            outOfBoundsException.printStackTrace();

        } catch (ActivityNotFoundException activityNotFoundException) {

            activityNotFoundException.printStackTrace();

        } catch (Resources.NotFoundException notFoundException) {

            notFoundException.printStackTrace();

        } catch (NullPointerException nullPointerException) {

            nullPointerException.printStackTrace();

        } catch (StackOverflowError stackOverflowError) {

            stackOverflowError.printStackTrace();

        } catch (IllegalArgumentException argumentException) {

            argumentException.printStackTrace();

        }

    }
}
