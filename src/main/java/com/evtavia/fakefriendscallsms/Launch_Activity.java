/*
 * Lets the user pick a gallery image or take a camera photo, crops it with UCrop, scales the
 * result to the screen and then shows an interstitial ad or opens Main_Activity. onCreate wires
 * the two click layouts, asks for permissions and starts banner, native and interstitial ad loads.
 * A pick or capture returns through onActivityResult to startCrop, and the crop result flows
 * through handleCropResult, applyCroppedImage and loadScaledBitmap into the static croppedBitmap
 * and BitmapCache.bitmap. The camera path depends on createTempImageFile storing cameraFilePath
 * before the capture intent starts, because the result handler reads it back.
 */
package com.evtavia.fakefriendscallsms;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.evtavia.fakefriendscallsms.utils.BitmapUtils;
import com.yalantis.ucrop.UCrop;

import app.main.BitmapCache;
import app.main.ExitDialogClick;
import app.main.PermissionRequestClick;
import app.main.RateAppClick;
import app.main.FeedbackClick;
import app.main.common.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * Start screen activity; besides image capture it hosts the rate dialog shown on back press, the
 * options menu links and the permission dialogs.
 */
public class Launch_Activity extends BaseActivity {
    /**
     * Request code for the camera capture; it differs from pickImageRequestCode (1), so the two
     * result branches cannot both match.
     */
    private static final int REQUEST_TAKE_PHOTO = 2;
    /**
     * Public and static so code outside this activity can read it; both click listeners reset it
     * to 0 before starting their flow.
     */
    public static int mode = 0;
    /**
     * Holds the last scaled crop result; being static, it outlives this activity instance until
     * the next crop replaces it.
     */
    public static Bitmap croppedBitmap = null;
    ImageView bannerImage;
    LinearLayout nativeAdContainer;
    private String cameraFilePath;
    /**
     * Output URI from UCrop, set only when the crop result carried a URI.
     */
    private Uri croppedUri;
    AdView adView;
    TextView videoStatus;
    private InterstitialAd interstitialAd;
    /**
     * Becomes true after a permission result still leaves a permission missing, so the next
     * permissions dialog also shows its settings button.
     */
    private boolean showSettingsButton = false;
    SharedPreferences preferences;
    String androidId;
    LinearLayout cameraLayout;
    UnifiedNativeAd nativeAd;
    LinearLayout startLayout;
    private CheckBox startMutedCheckBox;
    private int screenHeight;
    /**
     * Set in onCreate from the default display; loadScaledBitmap uses it as the longest allowed
     * image side.
     */
    int screenWidth;
    ImageView rateUsButton;
    Uri capturedImageUri;
    /**
     * Request code for the gallery pick; onActivityResult compares against this field rather than
     * a constant.
     */
    private int pickImageRequestCode = 1;
    ImageView shareAppButton;
    /**
     * Builds but does not show a three-button dialog whose rate, feedback and ask-later buttons
     * each get a listener bound to this activity.
     */
    private AlertDialog createRateDialog(String title, String message) {
        return (new AlertDialog.Builder(this)).setPositiveButton(this.getString(R.string.dialog_app_rate), new RateAppClick(this)).setNegativeButton(this.getString(R.string.dialog_your_feedback), new FeedbackClick(this)).setNeutralButton(this.getString(R.string.dialog_ask_later), new ExitDialogClick(this)).setMessage(message).setTitle(title).create();
    }
    /**
     * Any ActivityNotFoundException from startActivity reaches the caller, since nothing here
     * catches it.
     */
    public static void openMarket(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.appLink)));
    }
    /**
     * Binds each asset view by id, fills it from the ad and hides it when that asset is null. The
     * body, call to action, price, store, rating and advertiser views use INVISIBLE, which keeps
     * their layout space, while a missing icon uses GONE and collapses. setNativeAd runs only
     * after the views are registered and filled. For a video ad the status text shows the aspect
     * ratio with two decimals, so a 16:9 asset reads "1.78:1"; without video the status line is
     * hidden.
     */
    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView)adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        ((TextView)adView.getHeadlineView()).setText(ad.getHeadline());
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView)adView.getBodyView()).setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button)adView.getCallToActionView()).setText(ad.getCallToAction());
        }
        if (ad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView)adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView)adView.getPriceView()).setText(ad.getPrice());
        }
        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView)adView.getStoreView()).setText(ad.getStore());
        }
        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar)adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView)adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(ad);
        VideoController videoController = ad.getVideoController();
        if (videoController.hasVideoContent()) {
            this.videoStatus.setText(String.format(Locale.getDefault(), "Video status: Ad contains a %.2f:1 video asset.", videoController.getAspectRatio()));
            videoController.setVideoLifecycleCallbacks(new VideoStatusCallbacks(this));
        } else {
            this.videoStatus.setText("Video status: Ad does not contain a video asset.");
            this.videoStatus.setVisibility(View.GONE);
        }

    }

    /**
     * Makes a ".temp" folder under the external storage root if absent (mkdir creates only that
     * one level) and creates a uniquely named file there. The side effect on cameraFilePath is
     * what lets onActivityResult find the photo later, so this must run before the capture intent
     * starts.
     */
    private File createTempImageFile(String prefix, String suffix) throws IOException {
        File directory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!directory.exists()) {
            directory.mkdir();
        }

        File file = File.createTempFile(prefix, suffix, directory);
        this.cameraFilePath = "file://" + file.getAbsolutePath();
        return file;
    }

    /**
     * Opens an email chooser with a subject and a body footer listing OS version, app version,
     * brand, model and manufacturer. A failed package lookup or a failed start is caught and
     * logged under "OpenFeedback", so no chooser appears in that case.
     */
    public static void sendFeedbackEmail(Context context) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        intent.putExtra("android.intent.extra.CC", "");

        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            intent.putExtra("android.intent.extra.SUBJECT", "Feedback for Girl Friends Call SMS: ");
            intent.putExtra("android.intent.extra.TEXT", "\n\n----------------------------------\n Device OS: Android \n Device OS version: " + VERSION.RELEASE + "\n App Version: " + versionName + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL + "\n Device Manufacturer: " + Build.MANUFACTURER);
            intent.setType("message/rfc822");
            context.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
        } catch (Exception e) {
            Log.d("OpenFeedback", e.getMessage());
        }

    }
    /**
     * A null output URI only shows a toast; the flow stops there without loading a bitmap or
     * showing an ad.
     */
    private void handleCropResult(Intent intent) {
        Uri resultUri = UCrop.getOutput(intent);
        if (resultUri != null) {
            this.croppedUri = resultUri;
            this.applyCroppedImage();
        } else {
            Toast.makeText(this, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Skips the request while an ad is loading or already loaded, so repeated calls do not start
     * duplicate loads.
     */
    void requestInterstitial() {
        if (!this.interstitialAd.isLoading() && !this.interstitialAd.isLoaded()) {
            AdRequest adRequest = (new AdRequest.Builder()).build();
            this.interstitialAd.loadAd(adRequest);
        }
    }
    final void startMainActivity() {
        this.startActivity(new Intent(this.getApplicationContext(), Main_Activity.class));
    }
    /**
     * Before Jelly Bean the read permission is not checked; otherwise it must already be granted.
     * On success the gallery picker starts with pickImageRequestCode and the method returns. If
     * the permission is missing, or starting the picker throws, control falls through to the
     * permission request with code 101.
     */
    private void startPickImageActivity() {
        if (VERSION.SDK_INT < VERSION_CODES.JELLY_BEAN || ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            try {
                Intent intent = (new Intent("android.intent.action.GET_CONTENT")).setType("image/*").addCategory("android.intent.category.OPENABLE");
                if (VERSION.SDK_INT >= VERSION_CODES.KITKAT) {
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/jpeg", "image/png"});
                }

                this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), this.pickImageRequestCode);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        this.requestPermissionWithRationale("android.permission.READ_EXTERNAL_STORAGE", this.getString(R.string.permission_read_storage_rationale), 101);
    }
    /**
     * Reads startMutedCheckBox and writes videoStatus, so both must be bound before this call;
     * onCreate finds them just before calling it. The loaded ad is delivered to
     * NativeAdLoadedListener, and load events go to NativeAdLoaderListener.
     */
    private void loadNativeAd() {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, this.getString(R.string.ad_id_native));
        adLoaderBuilder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        videoOptionsBuilder.setStartMuted(this.startMutedCheckBox.isChecked());
        VideoOptions videoOptions = videoOptionsBuilder.build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = (new NativeAdOptions.Builder()).setVideoOptions(videoOptions);
        adLoaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        adLoaderBuilder.withAdListener(new NativeAdLoaderListener(this));
        adLoaderBuilder.build().loadAd((new AdRequest.Builder()).build());
        this.videoStatus.setText("");
    }

    /**
     * The null check covers a call before onCreate has built the interstitial; with no loaded ad
     * the user goes straight to Main_Activity.
     */
    private void showInterstitialOrContinue() {
        if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            this.startMainActivity();
        }

    }
    /**
     * Used as the back-press action, so back shows this dialog instead of leaving the screen
     * directly.
     */
    private void showRateDialog() {
        this.createRateDialog(this.getString(R.string.app_name), this.getString(R.string.rate_app_message)).show();
    }
    /**
     * Writes the same bitmap to both static fields before moving on, so whichever screen follows
     * finds the image ready.
     */
    private void applyCroppedImage() {
        croppedBitmap = this.loadScaledBitmap(this.croppedUri);
        BitmapCache.bitmap = croppedBitmap;
        this.showInterstitialOrContinue();
    }

    /**
     * Decodes only the bounds first (inJustDecodeBounds) to get the image size without loading
     * pixels, closes that stream, then computes a scale and lets BitmapUtils decode at the target
     * size. If the URI cannot be opened the exception is printed and the stream stays null.
     */
    Bitmap loadScaledBitmap(Uri uri) {
        InputStream stream = null;

        try {
            stream = this.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Options options = new Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(stream, null, options);
        try {
            if (stream != null) stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int width = options.outWidth;
        int height = options.outHeight;

        try {
            this.getContentResolver().openInputStream(uri).close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        float scale = 1.0F;

        // Scale the longer side of the image down to the screen width.
        try {
            // Example with screenWidth 1080: a 3000x4000 portrait image gives scale 1080/4000 =
            // 0.27 and a target of 810x1080; a 2000x1500 landscape image gives 0.54 and 1080x810.
            // A square image takes the else branch and is compared on width. Images already within
            // 1080 keep scale 1.0.
            if (width < height) {
                if (height > this.screenWidth) {
                    scale = (float)this.screenWidth / (float)height;
                    Log.d("test", " if width " + this.screenWidth + " imageHeight " + height + " scale " + scale);
                }
            } else if (width > this.screenWidth) {
                scale = (float)this.screenWidth / (float)width;
                Log.d("test", " else width " + this.screenWidth + " imageWidth " + width + " scale " + scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The float-to-int cast truncates, so a scaled side can come out one pixel short of the
        // exact product.
        width = (int)((float)width * scale);
        height = (int)((float)height * scale);
        return BitmapUtils.decodeScaledBitmap(this, uri, width, height);
    }
    /**
     * If the system says a rationale is due, the user first sees an explanation whose Ok button
     * hands the permission and request code to PermissionRequestClick; Cancel has no listener and
     * only dismisses. Otherwise the system prompt appears at once.
     */
    protected void requestPermissionWithRationale(final String permission, final String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            DialogInterface.OnClickListener okListener = new PermissionRequestClick(this, permission, requestCode);
            this.showDialog(getString(R.string.permission_title_rationale), rationale, okListener, "Ok", null, "Cancel");
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }

    }
    /**
     * A null listener, as passed for Cancel, makes that button simply close the dialog.
     */
    protected void showDialog(String title, String message, DialogInterface.OnClickListener positiveListener, String positiveText, DialogInterface.OnClickListener negativeListener, String negativeText) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveText, positiveListener);
        builder.setNegativeButton(negativeText, negativeListener);
        builder.show();
    }
    /**
     * The dialog cannot be dismissed by back or outside touches, so the user must press Ok, or
     * Settings when shown; both listeners receive the dialog so they can act on it.
     */
    public void showPermissionsDialog() {
        Dialog dialog = new Dialog(this, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.setContentView(R.layout.permissionsdialog);
        dialog.setTitle(this.getResources().getString(R.string.permission).toString());
        dialog.setCancelable(false);
        ((Button)dialog.findViewById(R.id.ok)).setOnClickListener(new PermissionDialogOkListener(this, dialog));
        if (this.showSettingsButton) {
            Button settingsButton = (Button)dialog.findViewById(R.id.settings);
            settingsButton.setVisibility(View.VISIBLE);
            settingsButton.setOnClickListener(new PermissionDialogSettingsListener(this, dialog));
        }

        dialog.show();
    }
    /**
     * The camera receives a FileProvider content URI for the temp file as EXTRA_OUTPUT, so the
     * photo is written to that file rather than returned in the result intent. If the file or URI
     * cannot be made, the failure is logged and no camera starts.
     */
    @SuppressLint({"NewApi"})
    void takePicture() {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.evtavia.fakefriendscallsms.provider", this.createTempImageFile("picture", ".png")));
            this.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("test", "Can't create file to take picture!");
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == this.pickImageRequestCode) {
                try {
                    // getData is the picked image's URI; a null data intent would throw a
                    // NullPointerException, which this catch block does not cover.
                    Uri selectedUri = data.getData();
                    if (selectedUri != null) {
                        this.startCrop(selectedUri);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {
                try {
                    this.handleCropResult(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (requestCode == REQUEST_TAKE_PHOTO) {
                try {
                    // Reuses the path saved by createTempImageFile, since the camera writes to
                    // EXTRA_OUTPUT and returns no image URI in data.
                    this.capturedImageUri = Uri.parse(this.cameraFilePath);
                    if (this.capturedImageUri != null) {
                        this.startCrop(this.capturedImageUri);
                    } else {
                        Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        }

    }
    @Override
    public void onBackPressed() {
        this.showRateDialog();
    }
    @Override
    @SuppressLint({"WrongGlob", "HardwareIds"})
    protected void onCreate(Bundle savedInstanceState) {
        // Window feature and fullscreen flags are set before setContentView because
        // requestWindowFeature must precede content being added.
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.start_activity);
        // From Android M on, missing camera, read or write storage permission opens the
        // permissions dialog; granting happens through that dialog, not here.
        if (VERSION.SDK_INT >= VERSION_CODES.M) {
            //check for runtime permissions
            if ((this.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) || (checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)
                    || (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED)) {
                this.showPermissionsDialog();
            }
        }

        // Screen size is read once here; loadScaledBitmap relies on screenWidth being set before
        // any crop result arrives.
        this.screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();
        this.screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        this.cameraLayout = (LinearLayout)this.findViewById(R.id.camera);
        this.startLayout = (LinearLayout)this.findViewById(R.id.rlstart);
        this.rateUsButton = (ImageView)this.findViewById(R.id.rateus);
        this.shareAppButton = (ImageView)this.findViewById(R.id.shareapp);
        this.bannerImage = (ImageView)this.findViewById(R.id.banner);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        this.startLayout.setOnClickListener(new Launch_Activity.GalleryClickListener(this));
        this.cameraLayout.setOnClickListener(new Launch_Activity.CameraClickListener(this));
        // mkdirs creates the Pictures/picFolder path including missing parents and quietly returns
        // false if it already exists.
        File pictureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/picFolder/");
        pictureFolder.mkdirs();
        Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView toolbarTitle = (TextView)toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setTypeface(Typeface.createFromAsset(this.getAssets(), Constants.fontPath));
        this.setSupportActionBar(toolbar);
        // The toolbar's own title view carries the styled app name, so the action bar title is
        // cleared to avoid showing it twice.
        this.getSupportActionBar().setTitle(null);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        if (VERSION.SDK_INT >= VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0F);
        }

        this.rateUsButton.setOnClickListener(new RateUsClickListener(this));
        this.shareAppButton.setOnClickListener(new ShareAppClickListener(this));
        //Banner Ad
        this.adView = (AdView)this.findViewById(R.id.ad_view);
        AdRequest adRequest = (new AdRequest.Builder()).build();
        this.adView.loadAd(adRequest);
        // The listener is attached after loadAd is called, so it must not depend on events that
        // could arrive before it is set.
        this.adView.setAdListener(new BannerAdListener(this));
        this.startMutedCheckBox = (CheckBox)this.findViewById(R.id.cb_start_muted);
        this.videoStatus = (TextView)this.findViewById(R.id.tv_video_status);
        this.nativeAdContainer = (LinearLayout)this.findViewById(R.id.llnative);
        this.loadNativeAd();
        // Created after the native ad load; requestInterstitial is called at once so an ad may be
        // ready by the time a crop finishes.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getString(R.string.ad_id_interstitial));
        this.interstitialAd.setAdListener(new InterstitialAdListener(this));
        this.requestInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // nativeAd is set outside this method; it is destroyed only if one was stored, and before
        // super.onDestroy.
        if (this.nativeAd != null) {
            this.nativeAd.destroy();
        }

        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item triggers the back action, which shows the rate dialog; any exception from
        // it is only printed.
        if (item.getItemId() == android.R.id.home) {
            try {
                this.onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else if (item.getItemId() == R.id.share) {
            // The share text is the share message followed directly by the app link, with no
            // separator added here.
            String shareText = Constants.shareMessage + Constants.appLink;
            Intent shareIntent = new Intent();
            shareIntent.setAction("android.intent.action.SEND");
            shareIntent.setType("text/plain");
            shareIntent.putExtra("android.intent.extra.TEXT", shareText);
            this.startActivity(shareIntent);
            return super.onOptionsItemSelected(item);
        } else if (item.getItemId() == R.id.contact) {
            Intent mailIntent = new Intent("android.intent.action.SEND");
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{Constants.contactEmail});
            mailIntent.putExtra("android.intent.extra.SUBJECT", "");
            mailIntent.putExtra("android.intent.extra.TEXT", "");

            // If no mail app is installed the ActivityNotFoundException is swallowed and nothing
            // is shown to the user.
            try {
                this.startActivity(Intent.createChooser(mailIntent, "Send mail..."));
            } catch (ActivityNotFoundException e) {
            }

            return true;
        } else {
            Intent viewIntent;
            // More-apps and rate both open a URL with ACTION_VIEW; any other item goes straight to
            // the superclass, and a missing handler shows a toast.
            if (item.getItemId() == R.id.moreapp) {
                Uri moreAppsUri = Uri.parse(Constants.moreAppsUrl);
                viewIntent = new Intent("android.intent.action.VIEW", moreAppsUri);
            } else if (item.getItemId() == R.id.rate) {
                Uri appUri = Uri.parse(Constants.appLink);
                viewIntent = new Intent("android.intent.action.VIEW", appUri);
            } else {
                return super.onOptionsItemSelected(item);
            }

            try {
                this.startActivity(viewIntent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

            return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 100 is acted on; the gallery's 101 and any other code end in the empty
        // default. Before Android M, or when all three permissions are held, it returns. Otherwise
        // showSettingsButton is set and the dialog reopens, now with its settings button.
        switch(requestCode) {
            case 100:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (VERSION.SDK_INT < VERSION_CODES.M) {
                        return;
                    }

                    if (this.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                } else if (VERSION.SDK_INT < VERSION_CODES.M || this.checkSelfPermission("android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED && this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                this.showSettingsButton = true;
                this.showPermissionsDialog();
            default:
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    /**
     * The crop always writes to the same cache file, so each crop overwrites the previous output.
     */
    private void startCrop(Uri sourceUri) {
        UCrop.of(sourceUri, Uri.fromFile(new File(this.getCacheDir(), "SampleCropImage"))).start(this);
    }
    /**
     * Holds the activity and starts the camera flow on click.
     */
    class CameraClickListener implements View.OnClickListener {
        final Launch_Activity activity;
        CameraClickListener(Launch_Activity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            mode = 0;
            activity.takePicture();
        }
    }
    /**
     * Holds the activity and starts the gallery flow on click, which may end in a permission
     * request instead of the picker.
     */
    class GalleryClickListener implements View.OnClickListener {
        final Launch_Activity activity;
        GalleryClickListener(Launch_Activity activity) {
            this.activity = activity;
        }
        @Override
        public void onClick(View view) {
            mode = 0;
            activity.startPickImageActivity();
        }
    }
}
