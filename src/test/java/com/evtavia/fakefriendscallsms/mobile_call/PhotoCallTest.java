/*
 * Tests the photo fake call from picking a picture to hanging up, plus the permission, menu and
 * error paths. Real screens hand intents to each other: MainActivity's start button asks for a
 * picture, receives it and starts the UCrop screen. The crop result leads to Main_Activity, the
 * editor. Its timer starts Call_Activity, whose green button starts Answer_Call_Activity. The
 * cropped picture travels between screens through the static BitmapCache.bitmap. Time is driven in
 * two ways: the paused main looper's clock moves the start delay, while real sleeps move the call
 * timer.
 */
package com.evtavia.fakefriendscallsms.mobile_call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavia.fakefriendscallsms.MainActivity;
import com.evtavia.fakefriendscallsms.R;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.main.BitmapCache;

/** The photo fake call: pick, crop, the editor, the ringing screen, answer and hang up. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCallTest {
    /**
     * Runs every task that is due now on the paused main looper.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Writes a solid magenta PNG of the given size as "picked.png" in the cache directory,
     * replacing any earlier one, and returns its file Uri.
     */
    public static Uri picture(int width, int height) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.MAGENTA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Runs the crop screen on the intent and hands its result back to the activity that started it. */
    public static void crop(Activity activity, Intent cropIntent) {
        Activity crop = Robolectric.buildActivity(UCropActivity.class, cropIntent).setup().get();
        // Under setup() the crop screen finishes at once with RESULT_OK. receiveResult then feeds
        // the crop output to the starting activity as if UCrop had returned it.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
    }

    private static Main_Activity editor() throws IOException {
        // The permission is granted first so that the start button opens the picker directly
        // instead of asking for storage access.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.rlstart).performClick();
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked picture is 300 by 200, so the squareness checked below comes from the crop.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture(300, 200)));
        Intent cropIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(UCropActivity.class.getName(), cropIntent.getComponent().getClassName());
        crop(start, cropIntent);
        Intent editorIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(Main_Activity.class.getName(), editorIntent.getComponent().getClassName());
        // the picture is cropped to its centred square
        assertEquals(BitmapCache.bitmap.getWidth(), BitmapCache.bitmap.getHeight());
        // The editor is built from the very intent MainActivity started, carrying whatever extras
        // it added.
        return Robolectric.buildActivity(Main_Activity.class, editorIntent).setup().get();
    }

    private static Intent startCall(Main_Activity editor, long waitMillis) {
        // idleFor advances the looper clock and runs the tasks that fall due. The clock adds up
        // across calls, and the method returns null when nothing was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(waitMillis));
        return shadowOf(editor).getNextStartedActivity();
    }

    @Test
    public void pickCropEditRingAnswerAndHangUp() throws Exception {
        Main_Activity editor = editor();
        EditText name = editor.findViewById(R.id.phoneNoText);
        // The editor flags the empty first-name field as soon as it is set up.
        assertEquals("First name is required!", name.getError().toString());
        name.setText("Mia");
        ((EditText) editor.findViewById(R.id.countryText)).setText("Mobile +1 555");
        editor.findViewById(R.id.radio5s).performClick();
        // the start button is wired by android:onClick="start"
        editor.start(editor.findViewById(R.id.radioTimeToStart));
        // With the 5 s option chosen, nothing starts after 1000 ms, while after a further 5000 ms
        // (6000 ms in all) the ringing screen has been started.
        assertNull(startCall(editor, 1000));
        Intent call = startCall(editor, 5000);
        assertEquals(Call_Activity.class.getName(), call.getComponent().getClassName());

        Call_Activity ringing = Robolectric.buildActivity(Call_Activity.class, call).setup().get();
        assertEquals("Mobile +1 555", ((TextView) ringing.findViewById(R.id.region)).getText().toString());
        assertEquals("Mia", ((TextView) ringing.findViewById(R.id.phoneNo)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) ringing.findViewById(R.id.contactPhoto)).getDrawable()).getBitmap();
        // assertSame shows that the ringing screen displays the cached bitmap object itself.
        assertSame(BitmapCache.bitmap, shown);

        ImageView green = ringing.findViewById(R.id.greenCall);
        // A single ACTION_DOWN on the green button is enough: it starts the answered screen and
        // finishes the ringing one.
        green.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Intent answer = shadowOf(ringing).getNextStartedActivity();
        assertEquals(Answer_Call_Activity.class.getName(), answer.getComponent().getClassName());
        assertTrue(ringing.isFinishing());
        // the rest of the same touch answers nothing more
        green.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 12, 10, 0));
        green.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12, 10, 0));
        // Null here means the MOVE and UP that follow started no second answered screen.
        assertNull(shadowOf(ringing).getNextStartedActivity());

        Answer_Call_Activity answered = Robolectric.buildActivity(Answer_Call_Activity.class, answer).setup().get();
        assertEquals("Mia", ((TextView) answered.findViewById(R.id.phoneNo)).getText().toString());
        // The call timer follows real time. The sleep lets 1.5 s pass, and idle() runs the display
        // updates waiting on the main looper, so the display reads 00:01.
        Thread.sleep(1500);
        idle();
        assertEquals("00:01", ((TextView) answered.findViewById(R.id.timerCount)).getText().toString());

        View buttons = answered.findViewById(R.id.buttonsView);
        // 5/6 of the width is the middle of the strip's right-hand third; for a 600 px strip x is
        // 500. An ACTION_UP there hangs up.
        float x = buttons.getWidth() * 5 / 6f;
        buttons.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertTrue(answered.isFinishing());
    }

    @Test
    public void leavingTheCallScreensStopsTheRingtoneAndTheTimer() throws InterruptedException {
        // Every data source now reports a 60000 ms duration and no preparation delay, so the
        // ringtone can prepare and play.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Call_Activity ringing = Robolectric.buildActivity(Call_Activity.class).setup().get();
        MediaPlayer ringtone = ringing.ringtonePlayer;
        assertTrue(ringtone.isPlaying());
        // Two back presses with event times 500 ms apart: the first leaves the screen open, and
        // the second finishes it and takes the ringtone out of STARTED.
        ringing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(10000, 10000, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertFalse(ringing.isFinishing());
        ringing.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(10500, 10500, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        assertTrue(ringing.isFinishing());
        assertNotEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ringtone).getState());

        // After back is pressed and the activity is destroyed, a real sleep longer than one second
        // would advance a timer that was still running. An unchanged elapsedSeconds shows that it
        // stopped.
        ActivityController<Answer_Call_Activity> answered = Robolectric.buildActivity(Answer_Call_Activity.class).setup();
        answered.get().onBackPressed();
        answered.pause().stop().destroy();
        int seconds = answered.get().elapsedSeconds;
        Thread.sleep(1200);
        assertEquals(seconds, answered.get().elapsedSeconds);
    }

    @Test
    public void storagePermissionIsAskedFirstWithTheRationaleWhenAndroidSaysSo() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        start.findViewById(R.id.rlstart).performClick();
        // Without the permission, the click requests it with request code 101.
        assertEquals(101, shadowOf(start).getLastRequestedPermission().requestCode);

        // When Android reports that a rationale should be shown, the click opens an AlertDialog
        // titled with the rationale string. Its positive button requests the permission again once
        // the looper has run.
        shadowOf(start.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        start.findViewById(R.id.rlstart).performClick();
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(start.getString(R.string.permission_title_rationale), shadowOf(rationale).getTitle().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, shadowOf(start).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void editorMenuSharesOpensMoreAppsRatesAndBackReturnsToTheStart() throws IOException {
        Main_Activity editor = Robolectric.buildActivity(Main_Activity.class).setup().get();
        shadowOf(editor).clickMenuItem(R.id.share_app);
        assertEquals(Intent.ACTION_SEND, shadowOf(editor).getNextStartedActivity().getAction());
        shadowOf(editor).clickMenuItem(R.id.moreapp);
        assertTrue(shadowOf(editor).getNextStartedActivity().getDataString().contains("store/apps/developer"));
        shadowOf(editor).clickMenuItem(R.id.rate_us);
        assertTrue(shadowOf(editor).getNextStartedActivity().getDataString().contains("store/apps/details"));
        // Back from the editor starts MainActivity and finishes the editor.
        editor.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void noPictureOrNoCroppedPictureIsSaid() {
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Request code 1 comes back with no data Uri, and code 69, UCrop's crop request code, with
        // no output. Each case gives its own toast and starts nothing.
        start.onActivityResult(1, Activity.RESULT_OK, new Intent());
        assertEquals(start.getString(R.string.toast_cannot_retrieve_selected_image), ShadowToast.getTextOfLatestToast());
        start.onActivityResult(69, Activity.RESULT_OK, new Intent());
        assertEquals(start.getString(R.string.toast_cannot_retrieve_cropped_image), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
    }
}
