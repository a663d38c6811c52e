/*
 * Runs the app's start screen: it applies the saved language, asks for audio and storage
 * permissions, wires buttons to other screens, sharing, rating and a language picker, and loads
 * banner, native and interstitial ads. Picking a photo goes from the gallery listener through
 * onActivityResult to startCrop, back through onActivityResult with UCrop.REQUEST_CROP, and into
 * handleCropResult. That step downsamples the crop to about the screen width, stores it in static
 * fields and opens Main_Activity. The language lives in the "Setting" preferences under "My_Lang":
 * onCreate reads it and setLocale writes it.
 */
package com.evtavia.fakefriendscallsms;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.evtavia.fakefriendscallsms.mobile_call.Main_Activity;
import com.evtavia.fakefriendscallsms.mobile_call.piano.Piano_Keyboard_Activity;
import com.evtavia.fakefriendscallsms.newadd.ThemeActivity;
import com.yalantis.ucrop.UCrop;

import app.main.BitmapCache;
import app.main.DismissDialogClick;
import app.main.ExitDialogClick;
import app.main.LanguageSelectListener;
import app.main.MainAdFailListener;
import app.main.common.NativeAdListener;
import app.main.PermissionRequestClick;
import app.main.RateAppClick;
import app.main.FeedbackClick;
import app.main.common.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Locale;

public class MainActivity extends BaseActivity{
    /**
     * Static copy of the language read in onCreate, shared by every instance of this activity.
     */
    public static String currentLanguage;
    public Uri croppedUri;
    /**
     * Set to 0 by both the gallery and piano listeners before they act.
     */
    public static int pendingAction;
    /**
     * Holds the last bitmap decoded by handleCropResult; the same object is also placed in
     * BitmapCache.bitmap.
     */
    public static Bitmap croppedBitmap;
    public ImageView bannerImage;
    public ImageView themeButton;
    public ImageView rateUsButton;
    public ImageView shareButton;
    public ImageView pianoButton;
    public LinearLayout nativeAdLayout;
    public LinearLayout startLayout;
    public AdView adView;
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;
    /**
     * Display width in pixels, read in onCreate and used by handleCropResult as the bound for the
     * longer side of a cropped image; it is 0 until onCreate runs.
     */
    public int screenWidth;
    /**
     * Request code for the gallery pick; it must differ from UCrop.REQUEST_CROP, or
     * onActivityResult would send crop results down the gallery branch, which it tests first.
     */
    public int galleryRequestCode = 1;
    /**
     * Becomes true after a permission request leaves something ungranted, which makes
     * showPermissionDialog also show the settings button.
     */
    public boolean permissionDenied = false;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applied before setContentView so the layout inflates with the chosen locale's resources;
        // setLocale also writes the value back to preferences.
        setLocale(currentLanguage = getSharedPreferences("Setting", MODE_PRIVATE).getString("My_Lang", ""));
        setContentView(R.layout.activity_start);
        // checkSelfPermission exists only from API 23, hence the version guard; the dialog appears
        // if any one of the three permissions is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ((checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))) {
            showPermissionDialog();
        }
        findViewById(R.id.videocall).setOnClickListener(videoCallListener);
        themeButton = ((ImageView) findViewById(R.id.theme));
        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ThemeActivity.class));
            }
        });
        ((ImageView) findViewById(R.id.lang)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.showLanguageDialog(MainActivity.this);
            }
        });
        // Captured once here; handleCropResult reads it later as its scaling bound.
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        pianoButton = (ImageView) findViewById(R.id.piano);

        startLayout = (LinearLayout) findViewById(R.id.rlstart);
        rateUsButton = (ImageView) findViewById(R.id.rateus);
        shareButton = (ImageView) findViewById(R.id.shareapp);
        bannerImage = (ImageView) findViewById(R.id.banner);

        // Tapping the start area runs the gallery flow, which either opens the picker or asks for
        // storage permission.
        startLayout.setOnClickListener(new GalleryClickListener(this));
        pianoButton.setOnClickListener(new PianoClickListener(this));
        // mkdirs creates any missing parent folders and just returns false if the folder already
        // exists; its result is not checked.
        String destinationPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/";
        File dir = new File(destinationPath);
        dir.mkdirs();

        rateUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evtavia.fakefriendscallsms");
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // If no app can handle the view intent, ActivityNotFoundException is caught and a
                // toast is shown instead of crashing.
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
            }
        });
        // shareapp
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain-text ACTION_SEND lets the user pick any sharing app; any failure is
                // only logged.
                try {
                    String s= "Hey! Check Out Girl Friends Fake Call & SMS,really very helpful to Fool your Friends and Family Member!"+"https://play.google.com/store/apps/details?id=com.evtavia.fakefriendscallsms";
                    Intent intent1 = new Intent();
                    intent1.setAction(android.content.Intent.ACTION_SEND);
                    intent1.setType("text/plain");
                    intent1.putExtra(android.content.Intent.EXTRA_TEXT,s);
                    startActivity(intent1);
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }
            }
        });

//banner adView
        adView = (AdView) findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // The view is made visible only in onAdLoaded, so after a failed load it keeps whatever
        // visibility the layout gives it.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        //NativeAdLayout
        nativeAdLayout = (LinearLayout) findViewById(R.id.llnative);
        String nativeAdId = getString(R.string.ad_id_native);
        // Both listeners receive this activity; the first handles a loaded native ad and the
        // second a failed load.
        NativeAdListener nativeAdListener = new NativeAdListener(this);
        MainAdFailListener adFailListener = new MainAdFailListener(this);
        AdLoader adLoader = new AdLoader.Builder(this, nativeAdId).forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adFailListener).build();
        adLoader.loadAd(new AdRequest.Builder().build());
//interstitial
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        // When the interstitial closes, a new load is started so that later show calls can find a
        // loaded ad.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                resetAdState(MainActivity.this);
                showInterstitialAd();
            }
        });

        // Despite its name, this call only starts loading; the ad is shown later, from
        // handleCropResult and the piano listener, once isLoaded is true.
        showInterstitialAd();
    }

    /**
     * The crop output always goes to the same file in the cache directory, so each crop overwrites
     * the last; UCrop returns with UCrop.REQUEST_CROP, which onActivityResult routes to
     * handleCropResult.
     */
    public final void startCrop(Uri uri) {
        String destinationFileName = "SampleCropImage";
        Uri destinationUri = Uri.fromFile(new File(getCacheDir(), destinationFileName));
        UCrop.of(uri, destinationUri).start(this);
    }

    /**
     * Back does not finish the activity here; it opens a dialog whose three button listeners
     * decide what happens next.
     */
    @Override
    public void onBackPressed() {
        String title = getString(R.string.app_name);
        String message = getString(R.string.rate_app_message);
        new AlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.dialog_app_rate), new RateAppClick(this))
                .setNegativeButton(getString(R.string.dialog_your_feedback), new FeedbackClick(this))
                .setNeutralButton(getString(R.string.dialog_ask_later), new ExitDialogClick(this))
                .setMessage(message).setTitle(title).create().show();
    }

    /**
     * Builds an email intent whose body lists the OS release, app version, brand, model and
     * manufacturer; the message/rfc822 type narrows the chooser to email apps. A failed package
     * lookup or launch is only logged.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
        intent.putExtra("android.intent.extra.CC", "");
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Girl Friends Call SMS: ");
            intent.putExtra("android.intent.extra.TEXT", "\n\n----------------------------------\n Device OS: Android \n Device OS version: " + android.os.Build.VERSION.RELEASE + "\n App Version: " + versionName + "\n Device Brand: " + android.os.Build.BRAND + "\n Device Model: " + android.os.Build.MODEL + "\n Device Manufacturer: " + android.os.Build.MANUFACTURER);
            intent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }
    }

    /**
     * Unlike the rate button in onCreate, it does not catch ActivityNotFoundException, so a device
     * with no handler passes the exception to the caller.
     */
    public static void openPlayStore(Context context) {
        context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + "com.evtavia.fakefriendscallsms")));
    }

    /**
     * Finishing and starting the same intent makes a new instance whose onCreate reads the saved
     * language again.
     */
    public void restartActivity() {
        finish();
        startActivity(getIntent());
    }

    /**
     * Sets both the JVM default locale and the base context's resource configuration, then saves
     * the code with apply, which writes to disk asynchronously. Views that are already inflated
     * keep their old strings until they are created again.
     */
    public void setLocale(String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config,
                getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = getSharedPreferences("Setting", MODE_PRIVATE).edit();
        editor.putString("My_Lang", lang);
        editor.apply();
    }

    /**
     * Lists 18 language names in a single-choice dialog. LanguageSelectListener receives the
     * adapter together with the clicked position, so reordering the add calls changes which entry
     * a position refers to.
     */
    public static void showLanguageDialog(final MainActivity activity) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle("Select Your Language:-");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(activity, android.R.layout.select_dialog_singlechoice);
        arrayAdapter.add("English");
        arrayAdapter.add("German");
        arrayAdapter.add("Chinese");
        arrayAdapter.add("French");
        arrayAdapter.add("Italian");
        arrayAdapter.add("Japanese");
        arrayAdapter.add("Korean");
        arrayAdapter.add("Russian");
        arrayAdapter.add("Spanish");
        arrayAdapter.add("Arabic");
        arrayAdapter.add("Hindi");
        arrayAdapter.add("Indonesian");
        arrayAdapter.add("Norwegian");
        arrayAdapter.add("Portuguese");
        arrayAdapter.add("Thai");
        arrayAdapter.add("Turkish");
        arrayAdapter.add("Ukrainian");
        arrayAdapter.add("Vietnamese");
        DismissDialogClick dismissDialogClick = new DismissDialogClick(activity);
        builder.setNegativeButton("cancel", dismissDialogClick);
        LanguageSelectListener activityAdapterListener = new LanguageSelectListener(activity, arrayAdapter);
        builder.setAdapter(arrayAdapter, activityAdapterListener);
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public static void resetAdState(MainActivity activity) {

    }

    //PermissionDialog
    public void showPermissionDialog() {
        // The dialog cannot be cancelled, so it stays until a button is pressed. OK requests all
        // three permissions with code 100, which onRequestPermissionsResult handles.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(getResources().getString(R.string.permission).toString());
        dialog.setCancelable(false);
        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only reached after an API 23 check, which matches this Activity method's minimum
                // level.
                requestPermissions(new String[]{
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                dialog.dismiss();
            }
        });
        // The settings button appears only after an earlier denial; it opens this app's details
        // page, where permissions can be granted by hand.
        if (permissionDenied) {
            Button button = (Button) dialog.findViewById(R.id.settings);
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancelled picker or cropper, is dropped for
        // both request codes.
        if (resultCode != RESULT_OK) {
            return;
        }

        // A picked image goes straight into the cropper; if the returned intent has no URI, a
        // toast is shown instead.
        if (requestCode == galleryRequestCode) {
            try {
                Uri uri = data.getData();
                if (uri != null) {
                    startCrop(uri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            // Any exception from decoding the crop is logged, so a broken image does not crash the
            // activity.
            try {
                handleCropResult(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // nativeAd may never have been set, so it is released only when present, and before
        // super.onDestroy.
        if (nativeAd != null)
            nativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 100, from the permission dialog, is handled; results for code 101 from the
        // gallery listener match no case and do nothing here.
        switch (requestCode) {
            case 100: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        // If any permission is still missing, the dialog shows again, now with the
                        // settings button, and it keeps returning until all are granted.
                        permissionDenied = true;
                        showPermissionDialog();
                        return;
                    } else {
                        // Permissions were granted
                        return;
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                        permissionDenied = true;
                        showPermissionDialog();
                    }

                }
            }
        }
    }

    /**
     * Opens the cropped URI three times, because each decodeStream uses up its stream. The passes
     * read the bounds, compute inSampleSize and decode the pixels. Example: screenWidth 1080 and a
     * 3000x4000 crop give scale 1080/4000 = 0.27 and a requested size of 810x1080. Both ratios
     * round from 3.70 to 4, so inSampleSize is 4 and the decoded bitmap is about 750x1000.
     */
    public final void handleCropResult(Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        if (resultUri == null) {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        } else {
            this.croppedUri = resultUri;
            InputStream is = null;
            try {
                is = getContentResolver().openInputStream(resultUri);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }


            BitmapFactory.Options dimensions = new BitmapFactory.Options();
            dimensions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills outWidth
            // and outHeight.
            Bitmap bm = BitmapFactory.decodeStream(is, null, dimensions);
            int height = dimensions.outHeight;
            int width = dimensions.outWidth;

            // A value of 1.0 means no downscaling when the image already fits within screenWidth.
            float scaleParam = 1.0f;
            InputStream probeStream = null;
            try {
                probeStream = getContentResolver().openInputStream(resultUri);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            try {
                // Only the longer side is compared with screenWidth; a square image goes to the
                // landscape branch and is checked by its width.
                if (width < height) // portrait
                {
                    if (height > screenWidth) {
                        scaleParam = screenWidth / (height * 1.0f);
                        Log.d("test", " if width " + screenWidth + " imageHeight " + height + " scale " + scaleParam);

                    }

                } else //landscape
                {
                    if (width > screenWidth) {
                        scaleParam = screenWidth / (width * 1.0f);
                        Log.d("test", " else width " + screenWidth + " imageWidth " + width + " scale " + scaleParam);

                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            // The int cast truncates, so 3000 * 0.27 = 810.0 gives 810, but any fraction is
            // dropped.
            int reqWidth = (int) (width * scaleParam);
            int reqHeight = (int) (height * scaleParam);
            InputStream imageStream = null;
            // decode full image pre-resized
            BitmapFactory.Options optionsIn = new BitmapFactory.Options();
            // read only the image bounds first
            optionsIn.inJustDecodeBounds = true;
            try {
                imageStream = getContentResolver().openInputStream(resultUri);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            bm = BitmapFactory.decodeStream(imageStream, null, optionsIn);


            Log.d("test", "calculateInSampleSize reqquired size " + reqWidth + " " + reqHeight);
            //___________________________________calculate_inSampleSize________________________
            // Raw height and width of image
            final int insampleheight = optionsIn.outHeight;
            final int insamplewidth = optionsIn.outWidth;
            int inSampleSize = 1;

            // When scaleParam stayed 1.0, the requested size equals the real size, this test fails
            // and inSampleSize stays 1, decoding at full resolution.
            if (insampleheight > reqHeight || insamplewidth > reqWidth) {

                // Calculate ratios of height and width to requested height and width
                final int heightRatio = Math.round((float) insampleheight / (float) reqHeight);
                final int widthRatio = Math.round((float) insamplewidth / (float) reqWidth);

                // Choose the smallest ratio as inSampleSize value
                inSampleSize = Math.min(heightRatio, widthRatio);
                Log.d("test", "calculateInSampleSize reqquired size " + reqWidth + " " + reqHeight + " insample " + inSampleSize);
            }


            optionsIn.inSampleSize =inSampleSize;
            Log.d("test", "samplesize  " + optionsIn.inSampleSize);

            // decode full image
            optionsIn.inJustDecodeBounds = false;
            try {
                imageStream = getContentResolver().openInputStream(resultUri);

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            Bitmap roughBitmap = BitmapFactory.decodeStream(imageStream, null, optionsIn);
            // One assignment stores the same bitmap in both static fields; if decoding failed it
            // is null, and Main_Activity is still started below.
            BitmapCache.bitmap=croppedBitmap = roughBitmap;


            // The interstitial is shown over Main_Activity only if one is already loaded;
            // otherwise nothing happens and the load started earlier goes on.
            startActivity(new Intent(getApplicationContext(), Main_Activity.class));
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            }
        }
    }

    /**
     * Created with the activity and attached to the video call view in onCreate; it opens
     * CallerListActivity.
     */
    public View.OnClickListener videoCallListener = new View.OnClickListener() {


        public void onClick(View v) {
            startActivity(new Intent(MainActivity.this, CallerListActivity.class));
        }
    };

    public class GalleryClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public GalleryClickListener(MainActivity activity) {
            this.activity = activity;
        }

        public void onClick(View v) {
            MainActivity.pendingAction = 0;

            // With read permission granted, the picker starts and the return skips the permission
            // code below.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                            .setType("image/*")
                            .addCategory(Intent.CATEGORY_OPENABLE);
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                    }
                    // The ACTION_PICK intent over external MediaStore images is the one launched;
                    // its result arrives with galleryRequestCode.
                    Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(pickIntent, activity.galleryRequestCode);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            String rationale = activity.getString(R.string.permission_read_storage_rationale);
            // The rationale dialog appears only when the system reports an earlier denial. Its OK
            // button requests the permission with code 101, and Cancel just closes it.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                String rationaleTitle = activity.getString(R.string.permission_title_rationale);

                DialogInterface.OnClickListener onClickListener = new PermissionRequestClick(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 101);

                new AlertDialog.Builder(activity).setTitle(rationaleTitle)
                        .setMessage(rationale)
                        .setPositiveButton("Ok", onClickListener)
                        .setNegativeButton("Cancel", null)
                        .create()
                        .show();

            } else {
                // Without a rationale to show, the permission is requested directly, also with
                // code 101.
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        101);
            }

        }
    }

    public class PianoClickListener implements View.OnClickListener {
        public final MainActivity activity;

        public PianoClickListener(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Opens the piano screen first, then shows the interstitial over it only if one is loaded;
         * any failure is logged.
         */
        public void onClick(View v) {
            MainActivity.pendingAction = 0;

            try {
                activity.startActivity(new Intent(this.activity.getApplicationContext(), Piano_Keyboard_Activity.class));
                if (this.activity.interstitialAd != null && this.activity.interstitialAd.isLoaded()) {
                    this.activity.interstitialAd.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("test", "Can't create file to take picture!");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
       }

    /**
     * Starts a load only when no ad is loading or loaded, so repeated calls from onCreate and
     * onAdClosed never stack requests; it never shows an ad.
     */
    public final void showInterstitialAd() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest);
        }
    }
}
