/*
 * Robolectric tests for scheduling and taking a video call. A delay button on the detail screen
 * sets an alarm whose PendingIntent opens CallActivity with the caller nested in a Bundle.
 * CallActivity shows the caller with the answer and decline images of the static callTheme and
 * loops a ringtone. Answering opens CameraActivity with the caller's video, while declining or 18
 * seconds without an answer finish the call. Each test starts with the camera granted, the
 * keyguard locked and the theme reset, and closes the database afterwards.
 */
package com.evtavia.fakefriendscallsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.KeyguardManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.karumi.dexter.DexterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.main.CallerInfo;

/** The scheduled video call: the delay buttons, the ringing screen with the theme's buttons, the call. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledCallTest {
    /**
     * The media info provider gives every source a 60 s length, so any ringtone or video the
     * activities set can be prepared and played.
     */
    @Before
    public void setUp() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the host plays any sound it is given
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // callTheme is static, so a theme set by one test would otherwise carry over into the
        // next.
        CallerListActivity.callTheme = "";
        // the alarm rings while the phone is locked
        Context context = RuntimeEnvironment.getApplication();
        // The keyguard is locked, so the ringing screen is tested as it would appear over a locked
        // phone.
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setKeyguardLocked(true);
    }

    /**
     * Clearing the static instance makes the next getInstance build a new database instead of
     * returning this closed one.
     */
    @After
    public void closeDatabase() {
        VideoCallRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        VideoCallRoomDatabase.instance = null;
    }

    /**
     * A caller with id 1 whose image and video are named like the bundled drawable and raw
     * resources.
     */
    private static CallerInfo emma() {
        CallerInfo caller = new CallerInfo("Emma", "+1 202 555 0143", "caller_emma", "video_emma");
        caller.id = 1;
        return caller;
    }

    /**
     * The caller goes into a Bundle that is itself stored under the same key, the shape the
     * alarm's intent carries.
     */
    private static CallActivity ringing(CallerInfo caller) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_caller_detail", caller);
        // The target CallActivity is set on the intent, so the intent can be built in isolation,
        // without a detail screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallActivity.class).putExtra("extra_caller_detail", bundle);
        return Robolectric.buildActivity(CallActivity.class, intent).setup().get();
    }

    @Test
    public void delayButtonSchedulesTheCallWithTheCaller() {
        Intent detailIntent = new Intent().putExtra("extra_caller_detail", emma());
        CallerDetailActivity detail = Robolectric.buildActivity(CallerDetailActivity.class, detailIntent).setup().get();
        long before = System.currentTimeMillis();
        detail.findViewById(R.id.llTenSecs).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AlarmManager alarms = (AlarmManager) detail.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // before is taken ahead of the click, so the delay includes any time the click itself
        // took. The one-second window allows for that, so 10 s shows as 10000 to 10999 ms.
        long delay = alarm.getTriggerAtMs() - before;
        assertTrue("10 s, was " + delay, delay >= 10000 && delay < 11000);
        Intent call = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(CallActivity.class.getName(), call.getComponent().getClassName());
        CallerInfo carried = (CallerInfo) call.getBundleExtra("extra_caller_detail").getSerializable("extra_caller_detail");
        assertEquals("Emma", carried.name);
        // The toast uses a custom LinearLayout, and its second child holds the text.
        LinearLayout toast = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertEquals("Call start in 10 sec", ((TextView) toast.getChildAt(1)).getText().toString());
        // A HOME-category intent is started after scheduling.
        assertTrue(shadowOf(detail).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void afterADenialTheCameraIsAskedForAgainAndTheCallIsScheduled() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        CallerDetailActivity detail = Robolectric.buildActivity(CallerDetailActivity.class,
                new Intent().putExtra("extra_caller_detail", emma())).setup().get();
        // The rationale flag is set before the click, so the request goes down the path where
        // Android says to show a rationale.
        shadowOf(detail.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        detail.findViewById(R.id.llTenSecs).performClick();
        // Dexter asks from its own screen
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int requestCode = shadowOf(asking).getLastRequestedPermission().requestCode;
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The request code is taken from Dexter's own request, so the result matches the request
        // it made.
        asking.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf((AlarmManager) detail.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void ringsWithTheCallerAndTheChosenThemesButtons() {
        CallerListActivity.callTheme = "pic3";
        CallActivity call = ringing(emma());
        assertEquals("Emma", ((TextView) call.findViewById(R.id.tvCallerName)).getText().toString());
        assertEquals("+1 202 555 0143", ((TextView) call.findViewById(R.id.tvCallerNumber)).getText().toString());
        assertEquals(R.drawable.caller_emma, shadowOf(((ImageView) call.findViewById(R.id.ivCaller)).getDrawable()).getCreatedFromResId());
        // getCreatedFromResId reveals which drawable resource the ImageView was given.
        assertEquals(R.drawable.answer_theme_4, shadowOf(((ImageView) call.findViewById(R.id.ivAnswer)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.decline_theme_4, shadowOf(((ImageView) call.findViewById(R.id.ivReject)).getDrawable()).getCreatedFromResId());
        assertTrue(call.mediaPlayer.isPlaying());
        assertTrue(call.mediaPlayer.isLooping());

        // A second ringing screen is built, so the new theme is read when that screen is created.
        CallerListActivity.callTheme = "pic11";
        CallActivity last = ringing(emma());
        assertEquals(R.drawable.answer_theme_12, shadowOf(((ImageView) last.findViewById(R.id.ivAnswer)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void answerOpensTheVideoCallWithTheCallersVideo() {
        CallActivity call = ringing(emma());
        call.findViewById(R.id.ivAnswer).performClick();
        Intent answered = shadowOf(call).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), answered.getComponent().getClassName());
        assertTrue(call.isFinishing());

        CameraActivity video = Robolectric.buildActivity(CameraActivity.class, answered).setup().get();
        String uri = shadowOf((VideoView) video.findViewById(R.id.vvCaller)).getVideoURIString();
        // The video name video_emma is resolved to R.raw.video_emma within this package.
        assertEquals("android.resource://" + video.getPackageName() + "/" + R.raw.video_emma, uri);
        video.findViewById(R.id.ivEnd).performClick();
        assertTrue(video.isFinishing());
    }

    @Test
    public void declineOrEighteenSecondsWithoutAnswerEndTheCall() {
        CallActivity declined = ringing(emma());
        declined.findViewById(R.id.ivReject).performClick();
        assertTrue(declined.isFinishing());

        CallActivity unanswered = ringing(emma());
        // idleFor advances the main looper's clock, so a delayed task posted at start-up runs when
        // its time comes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
        assertFalse(unanswered.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(unanswered.isFinishing());
    }
}
