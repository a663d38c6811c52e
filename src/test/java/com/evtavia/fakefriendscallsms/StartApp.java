/*
 * Starts one activity of the app under Robolectric and reports what it shows. It picks the
 * activity from the system property or the launcher entry, switches to landscape resources when
 * the manifest asks for it, and builds and resumes the activity. It then lets posted work run for
 * about a second and draws the window's decor view into a bitmap saved as a PNG. Last, it prints
 * the visible view tree as an indented outline, and does the same for a dialog if one is still
 * showing.
 */
package com.evtavia.fakefriendscallsms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (not a test: surefire runs it only when named, see README):
 * the manifest's launcher activity, or the one named by -Dactivity=, writes a PNG of its window
 * under target/ and prints the ids and texts of the views on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity");
        // With no property, or an empty one, the launcher intent is used. A name starting with "."
        // gets the package name prefixed, so ".MainActivity" becomes "<package>.MainActivity"; any
        // other name is taken as a full class name.
        Intent intent = name == null || name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name.startsWith(".") ? context.getPackageName() + name : name);
        // Class.forName throws if the class does not exist, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The "+land" qualifier must be set before the activity is built, so that its resources
        // and window size are the landscape ones.
        if (context.getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation
                == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        Activity activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        // let what loads in the background (pictures) arrive
        for (int i = 0; i < 10; i++) {
            // Sleeping gives background threads real time to post their results, and idle() then
            // runs what they posted on the main looper; ten rounds of 100 ms allow about one
            // second.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // The decor view was measured and laid out by setup(). Bitmap.createBitmap throws if the
        // width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        String png = "target/" + activityClass.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activityClass.getName() + ", screen in " + png);
        print(root, "");
        // getLatestDialog returns the most recently created dialog, which may already be
        // dismissed, so it is printed only while it is showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("On top, a dialog:");
            print(dialog.getWindow().getDecorView(), "");
        }
    }

    private static void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        CharSequence description = view.getContentDescription();
        // One line per view, e.g. `  TextView #phoneNo "Mia" (caller)`: class, id entry name, text
        // for TextViews, and the content description in brackets when there is one.
        System.out.println(indent + view.getClass().getSimpleName() + id + text
                + (description == null ? "" : " (" + description + ")"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each level of depth adds two spaces of indent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
