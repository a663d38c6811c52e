/*
 * Shows twelve theme previews in a three-column grid, with a toolbar menu for sharing and opening
 * store pages, a banner ad and an interstitial ad. onCreate builds the ThemeItem list and hands it
 * to the inner ThemeAdapter. The adapter inflates one cell per item, loads that item's drawable
 * with Glide and attaches a ThemeClickListener that carries the adapter and the item's position.
 * The interstitial is requested once in onCreate and again after each close. Because
 * loadInterstitial dereferences interstitialAd without a null check, it must only run after
 * onCreate has assigned that field.
 */
package com.evtavia.fakefriendscallsms.newadd;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.evtavia.fakefriendscallsms.R;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import theme.ThemeClickListener;
import theme.ThemeItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends AppCompatActivity {
    /**
     * Built in onCreate from the local theme list; ThemeClickListener receives this adapter on
     * each bind.
     */
    public ThemeAdapter adapter;

    @Override
    public void onBackPressed() {
        // Back closes this screen directly; the toolbar's up arrow also routes here.
        finish();
    }

    public RecyclerView recyclerView;
    /**
     * Reassigned in onBindViewHolder to the item at the position being bound, so it holds the most
     * recently bound item.
     */
    public ThemeItem selectedTheme;

    public AdView adView;
    /**
     * Assigned in onCreate; showInterstitial still checks it for null before use.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);

        recyclerView = findViewById(R.id.recyclersticker);

        // Insertion order sets grid order, so adapter position 0 shows pre_theme1 and position 11
        // shows pre_theme12.
        ArrayList<ThemeItem> localThemeItem = new ArrayList<>();

        localThemeItem.add(new ThemeItem(R.drawable.pre_theme1));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme2));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme3));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme4));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme5));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme6));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme7));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme8));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme9));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme10));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme11));
        localThemeItem.add(new ThemeItem(R.drawable.pre_theme12));


        adapter = new ThemeAdapter(localThemeItem);
        // With three spans, the twelve items fill four full rows.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbarmain);
        toolbar.setTitle(R.string.app_name);
        setSupportActionBar(toolbar);

        // The action bar exists only after setSupportActionBar, so clearing its title must come
        // after that call.
        getSupportActionBar().setTitle(null);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        // Elevation is applied only on Lollipop (API 21) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            ab.setElevation(25);

        adView = findViewById(R.id.ad_view);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The banner becomes visible only once an ad loads; a failed load changes nothing, leaving
        // the layout's own visibility.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        // Requesting a new ad after each close means a later showInterstitial call can find one
        // ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitial();
            }
        });
        // First request; until it completes, showInterstitial does nothing.
        loadInterstitial();

    }

    public final void loadInterstitial() {
        // Skips the request while one is in flight or an ad is already waiting, so a loaded ad is
        // never replaced.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public void showInterstitial() {
        // When no ad is loaded the call silently does nothing.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate.
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
            // Builds a plain-text send intent whose text is the message followed directly by the
            // store link.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            String shareBody = "Hey! Check Out Girl Friends Fake Call & SMS,really very helpful to Fool your Friends and Family Member!";
            String sub = "https://play.google.com/store/apps/details?id=com.example.fakefriendscallsms";
            String shareS = shareBody + sub;
            i.putExtra(Intent.EXTRA_TEXT, shareS);
            i.setType("text/plain");
            startActivity(i);

        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Dev+Studio");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // ActivityNotFoundException is thrown when no installed app can open the URI; the user
            // then sees a toast instead of a crash.
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate_us) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fakefriendscallsms");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else {
            // Ids not handled here are passed to the superclass.
            return super.onOptionsItemSelected(item);
        }


        return super.onOptionsItemSelected(item);
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder> {

        public List<ThemeItem> items;
        /**
         * Holds a reference to the enclosing activity instance.
         */
        public ThemeActivity activity = ThemeActivity.this;


        public ThemeAdapter(List<ThemeItem> items) {
            // Keeps the caller's list reference as given, so getItems and getItemCount reflect
            // that same list.
            this.items = items;
        }

        public List<ThemeItem> getItems() {
            return items;
        }

        @Override
        public ThemeAdapter.ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout for one theme preview:
            View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mycreation_image, parent, false);
            // Use that view to create a ThemeViewHolder:

            return new ThemeViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(ThemeAdapter.ThemeViewHolder holder, final int position) {
            // The position comes from the RecyclerView and is assumed to lie in 0 to items.size()
            // - 1.
            selectedTheme = items.get(position);

            // Load the theme preview drawable into the item's image view
            Glide.with(ThemeActivity.this).load(selectedTheme.imageId).into(holder.themeImage);

            // Each bind attaches a new listener built from this adapter and the current position,
            // replacing any listener left from a recycled view.
            holder.themeImage.setOnClickListener(new ThemeClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Drives how many cells the grid lays out: twelve for the list built in onCreate.
            return items.size();
        }

        public class ThemeViewHolder extends RecyclerView.ViewHolder {
            public ImageView themeImage;

            public ThemeViewHolder(View v) {
                super(v);
                // Looks up the image view inside the rv_mycreation_image cell; onBindViewHolder
                // loads the preview into it.
                themeImage = v.findViewById(R.id.imgSticker);
            }
        }
    }
}
