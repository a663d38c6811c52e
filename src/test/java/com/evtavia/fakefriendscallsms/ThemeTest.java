/*
 * Tests the screen for picking the call theme and its options menu. Each test builds a fresh
 * ThemeActivity and runs the main looper so that its grid is filled. The themes test clicks a tile
 * and checks the chosen key in three places: the "Setting" preferences, the static field on
 * CallerListActivity, and the activity's own selection. It then shows that CallerListActivity
 * reloads that key from the preferences.
 */
package com.evtavia.fakefriendscallsms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.evtavia.fakefriendscallsms.newadd.ThemeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The call-screen themes: picking one stores it for the video call; the menu. */
@RunWith(RobolectricTestRunner.class)
public class ThemeTest {
    /**
     * Closing the Room singleton alone would leave the static field pointing at a closed database.
     * Clearing it makes the next test open a new one against its own application.
     */
    @After
    public void closeDatabase() {
        VideoCallRoomDatabase.getInstance(RuntimeEnvironment.getApplication()).close();
        VideoCallRoomDatabase.instance = null;
    }

    private static ThemeActivity themes() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        // Runs the tasks posted during setup so that the grid has its adapter and rows before a
        // test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void pickingAThemeStoresItAndClosesTheScreen() {
        ThemeActivity activity = themes();
        RecyclerView grid = activity.findViewById(R.id.recyclersticker);
        assertEquals(12, grid.getAdapter().getItemCount());

        // Positions count from zero. Tile 5 stores the key "pic5" and maps to the drawable
        // pre_theme6.
        grid.findViewHolderForAdapterPosition(5).itemView.performClick();
        assertEquals("pic5", activity.getSharedPreferences("Setting", Context.MODE_PRIVATE).getString("My_theme", ""));
        assertEquals("pic5", CallerListActivity.callTheme);
        assertEquals(R.drawable.pre_theme6, activity.selectedTheme.imageId);
        assertTrue(activity.isFinishing());

        // a later visit to the callers reads the stored theme
        CallerListActivity.callTheme = "";
        // callTheme was cleared just before, so finding "pic5" again proves that building this
        // screen reads the key back from the preferences.
        Robolectric.buildActivity(CallerListActivity.class).setup();
        assertEquals("pic5", CallerListActivity.callTheme);
    }

    @Test
    public void menuSharesOpensMoreAppsRatesAndHomeCloses() {
        ThemeActivity activity = themes();
        // getNextStartedActivity removes the intent it returns from the queue, so each check sees
        // only the intent started by the click just before it.
        shadowOf(activity).clickMenuItem(R.id.share_app);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        shadowOf(activity).clickMenuItem(R.id.moreapp);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("store/apps/developer"));
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("store/apps/details"));
        // android.R.id.home is the action bar's up button.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
