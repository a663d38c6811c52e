/*
 * Robolectric tests that walk through the video-caller screens: the list built from the database,
 * the add screen's checks and pickers, and the detail screen's edit and delete. Each test starts
 * with storage and camera granted, and afterwards closes the Room database and clears its static
 * instance. Screens are chained by reading the intent an activity started from its shadow and
 * building the next activity from it. Results travel back through receiveResult, and main-looper
 * work is run with idle before the list is asserted.
 */
package com.evtavia.fakefriendscallsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.evtavia.fakefriendscallsms.mobile_call.PhotoCallTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.main.CallerInfo;

/** Video callers: the list with the bundled ones, add (and what it asks for), edit and delete. */
@RunWith(RobolectricTestRunner.class)
public class CallersTest {
    /**
     * Runs before any activity is built, so every screen starts with both permissions already
     * held.
     */
    @Before
    public void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Clearing the static instance makes the next getInstance build a new database instead of
     * handing back this closed one.
     */
    @After
    public void closeDatabase() {
        VideoCallRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        VideoCallRoomDatabase.instance = null;
    }

    /**
     * Runs everything queued on the main looper, so work the activities posted has finished before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup() drives the activity through create, start and resume, and the idle that follows lets
     * any work it posted complete.
     */
    private static CallerListActivity list() {
        CallerListActivity list = Robolectric.buildActivity(CallerListActivity.class).setup().get();
        idle();
        return list;
    }

    /**
     * findViewHolderForAdapterPosition only finds rows that are laid out, so this can read only
     * positions the RecyclerView has bound.
     */
    private static String shownName(CallerListActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.rvCallers);
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(position);
        return ((TextView) holder.itemView.findViewById(R.id.tvCallerName)).getText().toString();
    }

    /**
     * Each call checks the most recent toast, so one call per missing field checks the messages in
     * the order the add screen shows them.
     */
    private static void done(AddCallerActivity add, String toast) {
        add.findViewById(R.id.btnDone).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * The database starts with two bundled callers, and the first stores a drawable name as its
     * image path rather than a file path.
     */
    @Test
    public void theListShowsTheBundledCallers() {
        CallerListActivity list = list();
        assertEquals(2, list.adapter.getItemCount());
        assertEquals("Emma", shownName(list, 0));
        assertEquals("Sophia", shownName(list, 1));
        assertEquals("caller_emma", CallerListActivity.callerList.get(0).imagePath);
    }

    /**
     * The add screen is opened with mode 1. Done then names the first missing field in the order
     * name, number, image, video. With all four given, the screen finishes with RESULT_OK, and
     * passing that result to the list brings it to three rows with the new caller last.
     */
    @Test
    public void addNamesWhatIsMissingThenStoresTheCallerAndTheListShowsIt() throws Exception {
        CallerListActivity list = list();
        list.findViewById(R.id.ivAddCaller).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(1, addIntent.getIntExtra("mode", 0));
        AddCallerActivity add = Robolectric.buildActivity(AddCallerActivity.class, addIntent).setup().get();

        // Nothing is filled in yet, so the first field named is the name.
        done(add, "Please Enter Name!");
        ((EditText) add.findViewById(R.id.etCallerName)).setText("Lena");
        done(add, "Please Enter Number!");
        ((EditText) add.findViewById(R.id.etCallerPhone)).setText("+49 30 1234");
        done(add, "Please Add Image!");

        // After the crop the picture exists as a file whose path the screen keeps in picturePath.
        pickPicture(add);
        assertTrue(new File(add.picturePath).exists());
        done(add, "Please Add Video!");

        File video = pickVideo(add, "lena.mp4");
        add.findViewById(R.id.btnDone).performClick();
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

        // The result reaches the list as onActivityResult, and the idle lets the refreshed rows
        // appear before they are counted.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, null);
        idle();
        assertEquals(3, list.adapter.getItemCount());
        assertEquals("Lena", shownName(list, 2));
        CallerInfo stored = CallerListActivity.callerList.get(2);
        assertEquals("+49 30 1234", stored.number);
        assertEquals(add.picturePath, stored.imagePath);
        assertEquals(video.getPath(), stored.videoPath);

        // a second caller keeps its own picture
        list.findViewById(R.id.ivAddCaller).performClick();
        Intent secondIntent = shadowOf(list).getNextStartedActivity();
        AddCallerActivity second = Robolectric.buildActivity(AddCallerActivity.class, secondIntent).setup().get();
        ((EditText) second.findViewById(R.id.etCallerName)).setText("Nora");
        ((EditText) second.findViewById(R.id.etCallerPhone)).setText("+47 22 33");
        pickPicture(second);
        pickVideo(second, "nora.mp4");
        second.findViewById(R.id.btnDone).performClick();
        shadowOf(list).receiveResult(secondIntent, Activity.RESULT_OK, null);
        assertEquals(4, list.adapter.getItemCount());
        // The second picture gets its own path while the first file is still there, so adding a
        // caller leaves the earlier caller's picture in place.
        assertFalse(stored.imagePath.equals(CallerListActivity.callerList.get(3).imagePath));
        assertTrue(new File(stored.imagePath).exists());
    }

    /**
     * Clicks the picture and answers the pick with a 200 by 300 picture from PhotoCallTest. The
     * crop request the screen starts next is passed to PhotoCallTest.crop.
     */
    private static void pickPicture(AddCallerActivity add) throws Exception {
        add.findViewById(R.id.ivCallerPic).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(PhotoCallTest.picture(200, 300)));
        PhotoCallTest.crop(add, shadowOf(add).getNextStartedActivity());
    }

    /**
     * The video is an empty file in the cache dir: the test only compares its path with the stored
     * videoPath.
     */
    private static File pickVideo(AddCallerActivity add, String name) throws Exception {
        add.findViewById(R.id.ivAddVideo).performClick();
        Intent pickVideo = shadowOf(add).getNextStartedActivity();
        File video = new File(add.getCacheDir(), name);
        new FileOutputStream(video).close();
        shadowOf(add).receiveResult(pickVideo, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return video;
    }

    /**
     * Clicks the row at the given position and builds the detail screen from the intent the list
     * started.
     */
    private static CallerDetailActivity detail(CallerListActivity list, int position) {
        RecyclerView recycler = list.findViewById(R.id.rvCallers);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CallerDetailActivity.class, detailIntent).setup().get();
    }

    /**
     * The edit screen is opened with mode 2 and the caller's name already filled in. Its OK result
     * updates the detail screen's name, and back then reports RESULT_OK. Delete finishes the
     * screen and leaves only Emma in the database.
     */
    @Test
    public void editUpdatesTheCallerAndDeleteRemovesIt() {
        CallerListActivity list = list();
        CallerDetailActivity detail = detail(list, 1);
        assertEquals("Sophia", ((TextView) detail.findViewById(R.id.tvUserName)).getText().toString());

        detail.findViewById(R.id.ivEdit).performClick();
        idle();
        Intent editIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(2, editIntent.getIntExtra("mode", 0));
        AddCallerActivity edit = Robolectric.buildActivity(AddCallerActivity.class, editIntent).setup().get();
        assertEquals("Sophia", ((EditText) edit.findViewById(R.id.etCallerName)).getText().toString());
        ((EditText) edit.findViewById(R.id.etCallerName)).setText("Sophie");
        edit.findViewById(R.id.btnDone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());

        shadowOf(detail).receiveResult(editIntent, Activity.RESULT_OK, null);
        assertEquals("Sophie", ((TextView) detail.findViewById(R.id.tvUserName)).getText().toString());
        // The back press after an edit reports RESULT_OK to whoever opened the detail screen.
        detail.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        detail.findViewById(R.id.ivDelete).performClick();
        assertTrue(detail.isFinishing());
        List<CallerInfo> left = VideoCallRoomDatabase.getInstance(detail).getVideoCallDao().getAllCallers();
        assertEquals(1, left.size());
        assertEquals("Emma", left.get(0).name);
        // The assertion expects the deleted bundled caller to have held id 2.
        assertNull(VideoCallRoomDatabase.getInstance(detail).getVideoCallDao().getCallerById(2));
    }
}
