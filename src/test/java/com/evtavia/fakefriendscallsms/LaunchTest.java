/*
 * Robolectric tests for the older start screen and the editor it leads to. A picture enters either
 * as a camera photo written through the FileProvider Uri the capture intent names, or as a gallery
 * pick. It then goes through the uCrop screen into BitmapCache and on to Main_Activity, whose
 * start launches Call_Activity. Other tests cover the permission dialogs, the share, contact,
 * more-apps and rate links, and the back-press rate dialog. Activities are chained by reading each
 * started intent from the shadow's queue in order.
 */
package com.evtavia.fakefriendscallsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.evtavia.fakefriendscallsms.mobile_call.Call_Activity;
import com.evtavia.fakefriendscallsms.mobile_call.PhotoCallTest;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;

import app.main.AppPrefs;
import app.main.BitmapCache;

/** The older start screen: photo or gallery picture, crop, the older editor, the call; menu and rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The permissions are granted on the shadow application before the activity is built, and the
     * idle runs whatever the start-up posted.
     */
    private static Launch_Activity launch() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Launch_Activity activity = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Crops what the activity sent to the crop screen and returns the editor it then opens. */
    private static Main_Activity cropAndEdit(Launch_Activity activity) {
        // The crop request must be the next started intent and must target UCropActivity.
        Intent cropIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        PhotoCallTest.crop(activity, cropIntent);
        // The crop comes out square whatever the source's shape: the 400 by 300 photo and the 200
        // by 300 gallery picture both end as square bitmaps.
        assertEquals(BitmapCache.bitmap.getWidth(), BitmapCache.bitmap.getHeight());
        Intent editorIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), editorIntent.getComponent().getClassName());
        return Robolectric.buildActivity(Main_Activity.class, editorIntent).setup().get();
    }

    @Test
    public void photoIsTakenCroppedEditedAndRings() throws Exception {
        Launch_Activity activity = launch();
        activity.findViewById(R.id.camera).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must belong to this provider, so the content resolver below can open it for
        // writing.
        assertEquals("com.evtavia.fakefriendscallsms.provider", output.getAuthority());
        // the camera writes its photo through the FileProvider
        try (InputStream in = activity.getContentResolver().openInputStream(PhotoCallTest.picture(400, 300));
             OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            in.transferTo(out);
        }
        // The result carries no data intent, so the activity has to read the photo from the output
        // Uri it passed.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);

        Main_Activity editor = cropAndEdit(activity);
        // start is called directly with a null View in place of the button's click, and the idle
        // lets the call intent be started.
        editor.start(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(editor).getNextStartedActivity();
        assertEquals(Call_Activity.class.getName(), call.getComponent().getClassName());

        // Each menu item starts one intent, and each is read from the queue right after its click,
        // so the order of checks matches the order of clicks.
        shadowOf(editor).clickMenuItem(R.id.share);
        assertEquals(Constants.shareMessage + Constants.appLink,
                shadowOf(editor).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(editor).clickMenuItem(R.id.contact);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(editor).getNextStartedActivity().getAction());
        shadowOf(editor).clickMenuItem(R.id.moreapp);
        assertEquals(Constants.moreAppsUrl, shadowOf(editor).getNextStartedActivity().getDataString());
        shadowOf(editor).clickMenuItem(R.id.rate);
        assertEquals(Constants.appLink, shadowOf(editor).getNextStartedActivity().getDataString());
        // Home starts the start screen again and finishes the editor.
        shadowOf(editor).clickMenuItem(android.R.id.home);
        assertEquals(Launch_Activity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theEditorKeepsTheSavedPhotoUntilANameIsTyped() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("FakeCallPrefsFile", 0);
        // Only stored and compared; the test never reads the photo itself.
        String photo = "content://com.android.contacts/contacts/7/display_photo";
        prefs.edit().putString("imagepath", photo).commit();
        Main_Activity editor = Robolectric.buildActivity(Main_Activity.class).setup().get();
        editor.start(null);
        shadowOf(Looper.getMainLooper()).idle();
        // Each read uses a default different from the expected value, so both assertions fail if
        // the key is missing rather than passing by default.
        assertEquals(photo, prefs.getString("imagepath", ""));
        ((EditText) editor.findViewById(R.id.phoneNoText)).setText("Zoe");
        editor.start(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", prefs.getString("imagepath", photo));
    }

    @Test
    public void galleryPictureIsCroppedAndEdited() throws Exception {
        Launch_Activity activity = launch();
        activity.findViewById(R.id.rlstart).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhotoCallTest.picture(200, 300)));
        cropAndEdit(activity);
    }

    @Test
    public void galleryAsksForTheStoragePermissionWithTheRationaleWhenAndroidSaysSo() {
        Launch_Activity activity = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.findViewById(R.id.rlstart).performClick();
        androidx.appcompat.app.AlertDialog rationale = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The idle lets the request that the button posted reach the shadow before its code is
        // read.
        assertEquals(101, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void permissionDialogAtStartAndSettingsAfterADenial() {
        Launch_Activity activity = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok).performClick();
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // -1 is PERMISSION_DENIED; after this denial, the newest dialog shows a visible settings
        // button that opens the app's details settings.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        View settings = ShadowDialog.getLatestDialog().findViewById(R.id.settings);
        assertEquals(View.VISIBLE, settings.getVisibility());
        settings.performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void buttonsAndMenuItemsOpenTheirPages() {
        Launch_Activity activity = launch();
        activity.findViewById(R.id.rateus).performClick();
        assertEquals(Constants.appLink, shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.shareapp).performClick();
        assertEquals(Constants.shareMessage + Constants.appLink,
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(activity).clickMenuItem(R.id.share);
        assertEquals(Intent.ACTION_SEND, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity).clickMenuItem(R.id.contact);
        // contact starts a chooser wrapping an email intent, and the first recipient of that
        // intent must be contactEmail.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Constants.contactEmail, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertEquals(Constants.moreAppsUrl, shadowOf(activity).getNextStartedActivity().getDataString());
        shadowOf(activity).clickMenuItem(R.id.rate);
        assertEquals(Constants.appLink, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void backShowsTheRateDialog() {
        // Clearing the static instance makes AppPrefs get created again for this test's
        // preferences.
        AppPrefs.instance = null;
        Launch_Activity activity = launch();
        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button starts a view intent and stores pref_app_rate as false. Reading with
        // a default of true makes the assertion fail if the key was never written.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.getSharedPreferences("app_prefs", 0).getBoolean("pref_app_rate", true));

        // The neutral button of the latest dialog finishes the activity.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}
