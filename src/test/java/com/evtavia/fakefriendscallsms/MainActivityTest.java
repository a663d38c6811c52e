/*
 * Robolectric tests for the start screen. At start-up it shows a permission dialog for audio and
 * storage unless all three permissions are held, and after a denial that dialog offers the app's
 * settings. The tests also cover the language picker, which stores a code and restarts the
 * activity so the code is applied, the rate and share buttons, and the back-press dialog.
 * Preferences are read straight from the Setting and app_prefs files that the activity writes.
 */
package com.evtavia.fakefriendscallsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import app.main.AppPrefs;

/** The start screen: permissions, language, rate, share and the back-press dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The order matters: the denial test reports results for these names in this order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Built without any grants, so every test that uses it starts with the permission dialog
     * showing.
     */
    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void permissionDialogAsksThenOffersSettingsAfterADenial() {
        MainActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // GONE and not just invisible: on a first ask there is no settings way out.
        assertEquals(View.GONE, dialog.findViewById(R.id.settings).getVisibility());

        dialog.findViewById(R.id.ok).performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(dialog.isShowing());

        // Both PERMISSION_DENIED and -1 stand for a denial, so all three permissions come back
        // denied.
        activity.onRequestPermissionsResult(100, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, -1, -1});
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        View settings = again.findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + activity.getPackageName(), details.getDataString());
    }

    @Test
    public void noPermissionDialogOnceGranted() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        start();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void languageIsStoredAndAppliedAfterTheRestart() {
        MainActivity activity = start();
        activity.findViewById(R.id.lang).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // 18 languages, and the negative button reads cancel.
        assertEquals(18, list.getAdapter().getCount());
        assertEquals("cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        shadowOf(list).performItemClick(1);
        assertEquals("de", activity.getSharedPreferences("Setting", 0).getString("My_Lang", ""));
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // The default is set to English before the rebuild, so the German configuration has to
        // come from the stored code and not from the JVM default.
        Locale.setDefault(Locale.ENGLISH);
        MainActivity restarted = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("de", restarted.getResources().getConfiguration().locale.getLanguage());
    }

    @Test
    public void rateUsAndShare() {
        MainActivity activity = start();
        activity.findViewById(R.id.rateus).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from this exact package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.evtavia.fakefriendscallsms", store.getDataString());

        activity.findViewById(R.id.shareapp).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.evtavia.fakefriendscallsms"));
    }

    /**
     * Back shows a framework AlertDialog, not the androidx one the language picker uses, so the
     * cast differs.
     */
    private android.app.AlertDialog backDialog(MainActivity activity) {
        activity.onBackPressed();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Reads with a default of true, so the result stays true until something writes false.
     */
    private boolean rateLater(MainActivity activity) {
        return activity.getSharedPreferences("app_prefs", 0).getBoolean("pref_app_rate", true);
    }

    @Test
    public void backPressDialogRateFeedbackAndLater() {
        // Cleared so that AppPrefs is created afresh for this test's preferences.
        AppPrefs.instance = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();

        backDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(rateLater(activity));

        // The preferences are wiped between the two checks, so the second assertion can only pass
        // if the negative button writes false itself.
        activity.getSharedPreferences("app_prefs", 0).edit().clear().commit();
        backDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        assertFalse(rateLater(activity));

        // The neutral button needs no reset first, since it only has to finish the activity.
        backDialog(activity).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
