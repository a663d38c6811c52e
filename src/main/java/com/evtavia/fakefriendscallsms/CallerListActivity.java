/*
 * Shows the saved callers in a list that is reloaded from the Room database when the screen is
 * created and whenever the add screen returns RESULT_OK. The list lives in the static callerList,
 * which the adapter wraps, so loadCallers refills that same object in place and then notifies the
 * adapter. The call theme is read from preferences on each creation, and an interstitial ad is
 * requested at the end of onCreate.
 */
package com.evtavia.fakefriendscallsms;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.callers.CallerClickListener;
import app.callers.CallerListAdapter;
import app.main.CallerInfo;

import java.util.ArrayList;

/**
 * The video callers, bundled and added: tapping one opens its details, the add button adds one.
 */
public class CallerListActivity extends AppCompatActivity {
    public static ArrayList<CallerInfo> callerList = new ArrayList<>();
    /** The call-screen theme picked in ThemeActivity ("pic0" … "pic11"), "" for the default one. */
    public static String callTheme = "";
    public InterstitialAd interstitialAd;
    public CallerListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read again from the Setting preferences on each creation, falling back to "" for the
        // default theme.
        callTheme = getSharedPreferences("Setting", MODE_PRIVATE).getString("My_theme", "");
        setContentView(R.layout.activity_caller_list);
        RecyclerView recyclerView = findViewById(R.id.rvCallers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CallerListAdapter(callerList, new CallerClickHandler(this));
        recyclerView.setAdapter(adapter);
        // Must come after the adapter is made, since loadCallers notifies it.
        loadCallers();
        findViewById(R.id.ivAddCaller).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CallerListActivity.this, AddCallerActivity.class);
                intent.putExtra("mode", 1);
                startActivityForResult(intent, 1);
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public final void loadCallers() {
        // Cleared and refilled in place rather than replaced, because the adapter keeps this same
        // list object.
        callerList.clear();
        callerList.addAll(VideoCallRoomDatabase.getInstance(this).getVideoCallDao().getAllCallers());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, whatever the request code, so a cancelled add leaves
        // the list as it is.
        if (resultCode == RESULT_OK) {
            loadCallers();
        }
    }

    /**
     * The click listener handed to the adapter; it keeps the activity it was made with.
     */
    public static class CallerClickHandler implements CallerClickListener {
        public final CallerListActivity activity;

        public CallerClickHandler(CallerListActivity activity) {
            this.activity = activity;
        }
    }
}
