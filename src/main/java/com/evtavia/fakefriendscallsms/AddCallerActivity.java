/*
 * Creates a new caller or edits an existing one, keeping a name, a number, a picture path and a
 * video path, and saves it through the Room-backed CallerDao. onCreate reads the "mode" extra,
 * wires the pickers and Done to one shared listener, and in edit mode fills the fields and
 * previews from the passed caller. A picked picture is first cropped with uCrop, and the crop's
 * file path becomes picturePath, while a picked video path is stored as is. Done checks all four
 * values, inserts the record and finishes with RESULT_OK. A banner ad and an interstitial ad load
 * alongside, and the interstitial reloads after each close.
 */
package com.evtavia.fakefriendscallsms;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.evtavia.fakefriendscallsms.utils.AppUtils;
import com.yalantis.ucrop.UCrop;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import app.main.CallerInfo;
import app.main.data.CallerDao;

import java.io.File;
import java.io.IOException;

public class AddCallerActivity extends Activity {
    public EditText nameInput, phoneInput;
    public ImageView callerPicView, addPicButton, backButton, videoThumbView, videoPicView;
    /**
     * 1 adds a new caller and 2 edits the caller passed in the intent; Done treats any value other
     * than 1 as an edit.
     */
    public int mode;
    public CallerInfo callerDetail;
    public AdView adView;
    public InterstitialAd interstitialAd;
    /**
     * Flips between 0 and 1 on each finished crop, so the interstitial is offered on the first
     * crop, the third, and so on.
     */
    public int adToggle = 0;
    /**
     * An empty string means nothing has been chosen, and Done will not save while either value is
     * empty. In edit mode either one may hold a bundled resource name instead of a file path.
     */
    public String picturePath="", videoPath="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_caller);
        // With no "mode" extra the screen behaves as add mode.
        mode = getIntent().getIntExtra("mode", 1);
        callerPicView = findViewById(R.id.ivCallerPic);
        addPicButton = findViewById(R.id.ivAddCallerPic);
        backButton = findViewById(R.id.back);

        /*Video*/
        videoPicView=  findViewById(R.id.videopic);

        nameInput = findViewById(R.id.etCallerName);
        phoneInput = findViewById(R.id.etCallerPhone);
        videoThumbView = findViewById(R.id.ivAddVideo);

        callerPicView.setOnClickListener(clickListener);
        videoThumbView.setOnClickListener(clickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnDone).setOnClickListener(clickListener);
        // mode 2: editing an existing caller
        if (mode == 2) {
            // The serialized caller gives the starting values and the id that Done writes back in
            // edit mode.
            callerDetail = (CallerInfo) getIntent().getSerializableExtra("extra_caller_detail");
            nameInput.setText(callerDetail.name);
            phoneInput.setText(callerDetail.number);
            picturePath = callerDetail.imagePath;
            // A picturePath that is not an existing file is resolved as a drawable name through
            // AppUtils.getDrawableId, and the add-picture badge is hidden in that case.
            if (!new File(picturePath).exists()) {
                callerPicView.setImageResource(AppUtils.getDrawableId(this, picturePath));
                addPicButton.setVisibility(View.GONE);
            } else
                callerPicView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

            /*Video*/
            videoPath = callerDetail.videoPath;
            if(!new File(videoPath).exists()){

                // A videoPath that is not a file is looked up by name in res/raw, and the
                // android.resource URI built from that id lets MediaMetadataRetriever read the
                // bundled clip.
                int videoId = getResources().getIdentifier(callerDetail.videoPath, "raw", getPackageName());
                Uri path = Uri.parse("android.resource://" + getPackageName() + "/" + videoId);

                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(this, path);

                // The time is in microseconds, so 1000 asks for the sync frame at or before 1 ms,
                // which is in effect the opening frame.
                videoThumbView.setImageDrawable(new BitmapDrawable(getResources(), mmr.getFrameAtTime(1000,MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)));
                // release frees the retriever's native resources, and the catch is needed because
                // the method declares IOException.
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                videoPicView.setVisibility(View.GONE);
            }
            else
                videoThumbView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        }

        // adMob Banner Add
        adView = findViewById(R.id.ad_view);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner becomes visible only after an ad loads, and a failed load changes nothing.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {

            }
        });
        // adMob Banner Add End

        // InterstitialAd AD
        interstitialAd = new InterstitialAd(this);
        // set the ad unit ID
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        // Reloading when the ad is closed keeps a fresh interstitial ready for the next crop or
        // save.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });
        loadInterstitialAd();
        // InterstitialAd AD End

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 9 is the gallery picture pick started by the listener.
        if (requestCode == 9 && resultCode == RESULT_OK) {

            if(data != null){
                Uri selectedMediaUri = data.getData();

                // The millisecond timestamp makes each crop target a new cache file, so earlier
                // crops are not overwritten.
                Uri destinationUri = Uri.fromFile(new File(getCacheDir(), "destination_" + System.currentTimeMillis() + ".jpg"));
                UCrop.of(selectedMediaUri, destinationUri).start(this);

                // picturePath is not set here; it is set only when the crop result returns under
                // UCrop.REQUEST_CROP.
                return;

            }
            else
                Toast.makeText(AddCallerActivity.this, "No Picture Selected", Toast.LENGTH_SHORT).show();
        }
        else if(resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP){

            // AppUtils.getPath turns the crop's output URI into the file path that gets stored
            // with the caller.
            picturePath = AppUtils.getPath(this, UCrop.getOutput(data));
            callerPicView.setImageBitmap(BitmapFactory.decodeFile(picturePath));

            // Trace: on the first crop adToggle is 0, so the ad shows if it is loaded and adToggle
            // becomes 1; the second crop resets it to 0 with no ad.
            if (adToggle == 0) {
                if (interstitialAd != null) {
                    if (interstitialAd.isLoaded())
                        interstitialAd.show();
                }
                adToggle = 1;
            } else
                adToggle = 0;
        }
        else if(requestCode == 10 && resultCode == RESULT_OK){

            if(data!=null){
                // This local shadows the field, and the field is assigned only after the thumbnail
                // has been built.
                String videoPath = AppUtils.getPath(this, data.getData() );
                Log.e("videoPath", videoPath);
                videoThumbView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
                this.videoPath=videoPath;
            }
            else{
                Toast.makeText(AddCallerActivity.this, "No Video Selected", Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * One listener serves Done, the video thumbnail and the caller picture, telling them apart by
     * view id. Any exception inside it is caught and printed, so the screen stays open.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                if (view.getId() == R.id.btnDone) {
                    String name = nameInput.getText().toString().trim();
                    String number = phoneInput.getText().toString().trim();
                    // Checks run in the order name, number, picture, video, and only the first
                    // missing value is reported. Because of trim, a name of only spaces counts as
                    // empty.
                    if (name.isEmpty())
                        Toast.makeText(AddCallerActivity.this, "Please Enter Name!", Toast.LENGTH_SHORT).show();
                    else if (number.isEmpty())
                        Toast.makeText(AddCallerActivity.this, "Please Enter Number!", Toast.LENGTH_SHORT).show();
                    else if (picturePath.isEmpty())
                        Toast.makeText(AddCallerActivity.this, "Please Add Image!", Toast.LENGTH_SHORT).show();
                    else if(videoPath.isEmpty()) {
                        try {
                            Toast.makeText(AddCallerActivity.this, "Please Add Video!", Toast.LENGTH_SHORT).show();
                        } catch (OutOfMemoryError | ArrayIndexOutOfBoundsException | ActivityNotFoundException
                                | Resources.NotFoundException | NullPointerException | StackOverflowError
                                | IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    }
                    else {

                        CallerInfo info;
                        // The DAO comes from the database singleton on every save.
                        CallerDao callerDao = VideoCallRoomDatabase.getInstance(AddCallerActivity.this).getVideoCallDao();
                        // mode 1: adding a new caller
                        if (mode == 1) {
                            info = new CallerInfo(name, number, picturePath, videoPath);
                            callerDao.insertCaller(info);

                            // The result is set before finish so the opening screen receives
                            // RESULT_OK, and the interstitial is then shown only if one has
                            // already loaded.
                            AddCallerActivity.this.setResult(RESULT_OK);
                            finish();
                            if (interstitialAd != null) {
                                if (interstitialAd.isLoaded()) {
                                    interstitialAd.show();
                                }
                            }

                        } else {
                            // Copying the edited caller's id gives the new record the same key as
                            // the caller being edited.
                            CallerInfo callerInfo = new CallerInfo(name, number, picturePath, videoPath);
                            callerInfo.id = callerDetail.id;
                            callerDao.insertCaller(callerInfo);
                            AddCallerActivity.this.setResult(RESULT_OK);
                            finish();
                        }

                    }
                } else if (view.getId() == R.id.ivAddVideo) {
                    Intent intent2 = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent2.setType("video/*");
                    // The chosen video comes back to onActivityResult under request 10.
                    startActivityForResult(Intent.createChooser(intent2, "Pick a Video"), 10);
                } else if (view.getId() == R.id.ivCallerPic) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setType("image/*");
                    // The chosen picture comes back under request 9 and then goes on to cropping.
                    startActivityForResult(Intent.createChooser(intent, "Pick a picture"), 9);
                }
        }catch (Exception e){e.printStackTrace();}
        }

    };
    public final void loadInterstitialAd() {

        // A new request is made only when no ad is loading or loaded, so the calls from onCreate
        // and from each close never stack requests.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest_interstitial = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequest_interstitial);
        }
    }
}
