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
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.evtavia.fakefriendscallsms.R;

import e.b.k.h_2;

import f.b.a.i_2;
import f.b.a.m.j.k;
import f.b.a.q.g.d_2;
import f.d.b.b.a.e_2;
import f.d.b.b.a.j;

import theme.ThemeClickListener;
import theme.ThemeItem;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ThemeActivity extends h_2 {
    public ThemeAdapter adapter;

    @Override
    public void onBackPressed() {
        BackPressHandler.handle();
        finish();
    }

    public RecyclerView recyclerView;
    public ThemeItem selectedSticker;

    public AdView adView;
    public j interstitialAd;

    public static void checkActivity(ThemeActivity activity) {
        if (activity == null) {
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_edit);

        recyclerView = findViewById(R.id.recyclersticker);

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
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        Toolbar toolbar = findViewById(R.id.toolbarmain);
        toolbar.setTitle(R.string.app_name);
        TextView tv = toolbar.findViewById(R.id.toolbar_title);
        u(toolbar);

        r().r(null);
        e.b.k.a ab = r();
        ab.n(true);
        if (Build.VERSION.SDK_INT >= 21)
            ab.p(25);

        adView = findViewById(R.id.ad_view);

        e_2 adRequest = new e_2.a().a();
        adView.a(adRequest);

        adView.setAdListener(new f.d.b.b.a.c() {
            @Override
            public void g() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void c(int i) {
            }
        });

        interstitialAd = new j(this);
        interstitialAd.e(getString(R.string.ad_id_interstitial));

        interstitialAd.d(new f.d.b.b.a.c() {
            @Override
            public void b() {
                ThemeActivity.checkActivity(ThemeActivity.this);
                loadInterstitial();
            }
        });
        loadInterstitial();

    }

    public static ThemeItem setSelectedSticker(ThemeActivity activity, ThemeItem item) {
        activity.selectedSticker = item;
        return item;
    }

    public final void loadInterstitial() {
        if (!interstitialAd.b() && !interstitialAd.a()) {
            e_2 adRequest = new e_2.a().a();
            interstitialAd.c(adRequest);
        }
    }

    public static void showInterstitial(ThemeActivity activity) {
        if (activity.interstitialAd != null && activity.interstitialAd.a()) {
            activity.interstitialAd.g();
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
        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else if (item.getItemId() == R.id.share_app) {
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
            return super.onOptionsItemSelected(item);
        }


        return super.onOptionsItemSelected(item);
    }

    public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.StickerViewHolder> {

        public List<ThemeItem> items;


        public ThemeAdapter(List<ThemeItem> Items) {
            items = Items;
        }

        public static List getItems(ThemeAdapter adapter) {
            return adapter.items;
        }

        @Override
        public ThemeAdapter.StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflate the layout for one theme preview:
            View photoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_mycreation_image, parent, false);
            // Use that view to create a StickerViewHolder:

            return new StickerViewHolder(photoView);
        }

        @Override
        public void onBindViewHolder(ThemeAdapter.StickerViewHolder holder, final int position) {
            selectedSticker = items.get(position);

            // Load the theme preview drawable into the item's image view
            ThemeActivity activity = ThemeActivity.this;
            i_2 requestManager = f.b.a.n.j.f_4.c(activity);
            Integer resourceId = selectedSticker.value;
            k streamLoader = f.b.a.e_2.b(Integer.class, InputStream.class, requestManager.a);
            k fileDescriptorLoader = f.b.a.e_2.b(Integer.class, ParcelFileDescriptor.class, requestManager.a);
            if (streamLoader == null && fileDescriptorLoader == null) {
                throw new IllegalArgumentException("Unknown type " + String.valueOf(Integer.class)
                        + ". You must provide a Model of a type for which there is a registered ModelLoader, if you are using a custom model, you must first call Glide#register with a ModelLoaderFactory for your custom model class");
            }
            Class modelClass = Integer.class;
            i_2.b optionsApplier = requestManager.e;
            f.b.a.c request = new f.b.a.b<>(modelClass, streamLoader, fileDescriptorLoader, requestManager.a, requestManager.d, requestManager.c, requestManager.b, optionsApplier);
            i_2.a options = optionsApplier.this$0.f_4;
            if (options != null) {
                options.a(request);
            }
            request.i = f.b.a.r.a.a(requestManager.a);
            request.h = resourceId;
            request.j = true;
            ImageView imageView = holder.stickerImage;
            f.b.a.s.h_2.a();
            if (imageView == null) {
                throw new IllegalArgumentException("You must pass in a non null View");
            }
            if (!request.s && imageView.getScaleType() != null) {
                switch (imageView.getScaleType()) {
                    case CENTER_CROP:
                        request.a();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        request.b();
                        break;
                    default:
                        break;
                }
            }
            f.b.a.e_2 glide = request.c_3;
            Class transcodeClass = request.d;
            if (glide.e == null) {
                throw null;
            }
            f.b.a.q.g.e_2 viewTarget;
            if (f.b.a.m.k.e.b.class.isAssignableFrom(transcodeClass)) {
                viewTarget = new d_2(imageView);
            } else if (Bitmap.class.equals(transcodeClass)) {
                viewTarget = new f.b.a.q.g.b(imageView);
            } else {
                if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                    throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                            + ", try .as*(Class).transcode(ResourceTranscoder)");
                }
                viewTarget = new f.b.a.q.g.c(imageView);
            }
            request.d(viewTarget);

            holder.stickerImage.setOnClickListener(new ThemeClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class StickerViewHolder extends RecyclerView.ViewHolder {
            public ImageView stickerImage;

            public StickerViewHolder(View v) {
                super(v);
                stickerImage = v.findViewById(R.id.imgSticker);
            }
        }
    }
}
