/*
 * Shows one saved fake caller's name, number and photo, and lets the user schedule a simulated
 * incoming call from them after a chosen delay, or edit or delete them. onCreate applies the
 * stored language, reads the caller from the launching intent, binds the views, and wires twelve
 * delay buttons to timeButtonClickListener and the edit and delete icons to
 * actionButtonClickListener. A delay button first asks for camera permission through Dexter, then
 * performActionOnView turns the button id into seconds and scheduleCall arms an alarm that starts
 * CallActivity. Editing opens AddCallerActivity with request code 1. onActivityResult then reloads
 * the caller from the database and sets callerUpdated, so onBackPressed returns RESULT_OK.
 */
package com.evtavia.fakefriendscallsms;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.evtavia.fakefriendscallsms.dao.VideoCallRoomDatabase;
import com.evtavia.fakefriendscallsms.utils.AppUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import app.main.data.CallerDao;
import app.main.CallerDetailAdFailListener;
import app.main.common.CallerDetailNativeAdListener;
import app.main.CallerInfo;

import java.io.File;
import java.util.Locale;

public class CallerDetailActivity extends AppCompatActivity {
    /**
     * The caller on screen. It is set from the intent in onCreate and replaced after a successful
     * edit, and its id is the key for both delete and reload.
     */
    public CallerInfo caller;
    public ImageView backButton;
    public ImageView userPhoto;
    public TextView userNameView;
    public TextView userNumberView;
    public LinearLayout timeButtonsLayout;
    /**
     * Stays false until an edit comes back with RESULT_OK and the reload finishes without an
     * exception. Only then does onBackPressed report RESULT_OK.
     */
    public boolean callerUpdated;
    public LinearLayout nativeAdContainer;
    public UnifiedNativeAd nativeAd;
    /**
     * Shared by all twelve delay buttons. The clicked view reaches performActionOnView only once
     * CAMERA is granted. On denial nothing is scheduled and no message is shown.
     */
    public View.OnClickListener timeButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            Dexter.withActivity(CallerDetailActivity.this).withPermission(Manifest.permission.CAMERA).withListener(new PermissionListener() {
                public void onPermissionDenied(PermissionDeniedResponse response) {
                }

                public void onPermissionGranted(PermissionGrantedResponse response) {
                    CallerDetailActivity.this.performActionOnView(view);
                }

                // Continuing the request lets the system permission dialog appear. Otherwise the
                // flow would stop at the rationale step and the click would do nothing.
                public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    };
    /**
     * Handles only the edit and delete icons. Any other view id matches no case and does nothing.
     */
    public View.OnClickListener actionButtonClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ivDelete: {
                    // call delete function for this caller
                    CallerDetailActivity activity = CallerDetailActivity.this;
                    // Removes the row by the caller's id. The activity then returns RESULT_OK and
                    // finishes, because the shown caller no longer exists.
                    VideoCallRoomDatabase.getInstance(activity).getVideoCallDao().deleteCaller(activity.caller.id);
                    Toast.makeText(activity, "Successfully Deleted!", Toast.LENGTH_LONG).show();
                    activity.setResult(RESULT_OK);
                    activity.finish();
                    break;
                }
                case R.id.ivEdit:
                    // call edit function and pass this caller
                    Dexter.withActivity(CallerDetailActivity.this).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new PermissionListener() {
                        public void onPermissionDenied(PermissionDeniedResponse response) {
                        }

                        public void onPermissionGranted(PermissionGrantedResponse response) {
                            Intent intent = new Intent(CallerDetailActivity.this, AddCallerActivity.class);
                            intent.putExtra("mode", 2);
                            intent.putExtra("extra_caller_detail", CallerDetailActivity.this.caller);
                            CallerDetailActivity.this.startActivityForResult(intent, 1);
                        }

                        public void onPermissionRationaleShouldBeShown(PermissionRequest request, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
            }
        }
    };

    /**
     * Handles only request code 1 with RESULT_OK. It reloads the caller from the database by id
     * instead of reading the returned intent, then refreshes the name, number and photo. If any
     * caught error occurs, the views may be partly updated and callerUpdated stays false.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                CallerDao dao = VideoCallRoomDatabase.getInstance(this).getVideoCallDao();
                this.caller = dao.getCallerById(this.caller.id);
                this.userNameView.setText(this.caller.name);
                this.userNumberView.setText(this.caller.number);
                // Uses the same rule as onCreate. An imagePath that names an existing file is
                // decoded as a bitmap, and any other value is looked up as a drawable through
                // AppUtils.getDrawableId. A null imagePath makes the File constructor throw
                // NullPointerException, which the catch below absorbs.
                if (!new File(this.caller.imagePath).exists()) {
                    this.userPhoto.setImageResource(AppUtils.getDrawableId(this, this.caller.imagePath));
                } else {
                    Bitmap photo = BitmapFactory.decodeFile(this.caller.imagePath);
                    this.userPhoto.setImageBitmap(photo);
                }

                // This is set last, so it is true only when every step above has succeeded.
                this.callerUpdated = true;
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException ex) {
                ex.printStackTrace();
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (Resources.NotFoundException ex) {
                ex.printStackTrace();
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            } catch (StackOverflowError error) {
                error.printStackTrace();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            }
            return;
        }

    }

    /**
     * Passing RESULT_OK on back tells the launching activity that the caller was edited. Without
     * an edit the result is left unset.
     */
    public void onBackPressed() {
        if (this.callerUpdated)
            this.setResult(RESULT_OK);
        super.onBackPressed();
    }

    /**
     * The saved language code is copied to MainActivity.currentLanguage and applied as the default
     * locale and to the base context's resources. This happens before setContentView, so the
     * layout inflates with strings for that language.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences settings = this.getSharedPreferences("Setting", MODE_PRIVATE);
        String language = settings.getString("My_Lang", "");
        MainActivity.currentLanguage = language;
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration();
        configuration.locale = locale;
        this.getBaseContext().getResources().updateConfiguration(configuration, this.getBaseContext().getResources().getDisplayMetrics());
        SharedPreferences.Editor editor = this.getSharedPreferences("Setting", MODE_PRIVATE).edit();
        editor.putString("My_Lang", language);
        editor.apply();
        this.setContentView(R.layout.activity_caller_detail);
        this.getSupportActionBar().hide();
        // The caller must arrive as a serializable extra under "extra_caller_detail". If it is
        // missing, caller is null and the next lines that read its fields throw.
        this.caller = (CallerInfo) this.getIntent().getSerializableExtra("extra_caller_detail");
        this.userPhoto = (ImageView) this.findViewById(R.id.ivUser);
        this.userNameView = (TextView) this.findViewById(R.id.tvUserName);
        this.userNumberView = (TextView) this.findViewById(R.id.tvUserNumber);
        this.timeButtonsLayout = (LinearLayout) this.findViewById(R.id.llTimeButtons);
        this.userNameView.setText(this.caller.name);
        this.userNumberView.setText(this.caller.number);
        String imagePath = caller.imagePath;
        // If imagePath names an existing file, it is decoded as a photo. Otherwise it is treated
        // as a drawable resource name.
        if (!new File(imagePath).exists()) {
            this.userPhoto.setImageResource(AppUtils.getDrawableId(this, this.caller.imagePath));
        } else {
            Bitmap photo = BitmapFactory.decodeFile(this.caller.imagePath);
            this.userPhoto.setImageBitmap(photo);
        }

        this.backButton = (ImageView) this.findViewById(R.id.back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CallerDetailActivity.this.onBackPressed();
            }
        });
        this.findViewById(R.id.llnow).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.lltwosec).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llfivesec).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llTenSecs).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.ll20Secs).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llThirtySecs).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llOneMinute).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.lltwoMinute).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llFiveMinutes).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.lltenMinute).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.llFifteenMinutes).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.ll30Minutes).setOnClickListener(this.timeButtonClickListener);
        this.findViewById(R.id.ivEdit).setOnClickListener(this.actionButtonClickListener);
        this.findViewById(R.id.ivDelete).setOnClickListener(this.actionButtonClickListener);
        // The edit and delete icons are made visible only when the image path is not an existing
        // file, that is, for callers whose photo is a drawable. Otherwise they keep the visibility
        // the layout gives them.
        if (!new File(imagePath).exists()) {
            this.findViewById(R.id.ivEdit).setVisibility(View.VISIBLE);
            this.findViewById(R.id.ivDelete).setVisibility(View.VISIBLE);
        }
        this.nativeAdContainer = (LinearLayout) this.findViewById(R.id.llnative);

        // build the native ad loader and request an ad
        String adUnitId = this.getString(R.string.ad_id_native);
        CallerDetailNativeAdListener nativeAdListener = new CallerDetailNativeAdListener(this);

        CallerDetailAdFailListener adFailListener = new CallerDetailAdFailListener(this);

        // Requests one native ad with the ad unit id from string resources. A loaded ad goes to
        // nativeAdListener and load failures go to adFailListener, and both are built with this
        // activity.
        AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forUnifiedNativeAd(nativeAdListener)
                .withAdListener(adFailListener).build();

        adLoader.loadAd((new AdRequest.Builder()).build());
    }

    /**
     * Converts a delay in seconds into an absolute wall-clock trigger time, for example 20 gives
     * now plus 20000 ms. The caller is wrapped in a Bundle stored under the same key, so
     * CallActivity has to unwrap the bundle to read it.
     */
    public final void scheduleCall(long delaySeconds) {
        Intent intent = new Intent(this, CallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_caller_detail", this.caller);
        intent.putExtra("extra_caller_detail", bundle);
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(ALARM_SERVICE);
        long triggerAtMillis = delaySeconds * 1000L + System.currentTimeMillis();
        // The fixed request code 5000 with FLAG_UPDATE_CURRENT yields the same PendingIntent on
        // every call. Its extras are replaced, and AlarmManager lets a new alarm with an equal
        // PendingIntent replace the earlier one, so only the latest scheduled call stays pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 5000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // On API 23 and up, the alarm fires exactly even in Doze idle. On 19 to 22, setExact is
        // needed because set became inexact from 19. Below 19, set is already exact. RTC_WAKEUP
        // wakes the device at the trigger time.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
        }

        // send the user to the home screen while waiting for the call
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(homeIntent);
    }

    /**
     * Maps each of the twelve delay button ids to a delay in seconds, schedules the call, and
     * shows a success toast through AppUtils. An id that matches no case does nothing.
     */
    public void performActionOnView(View view) {
        switch (view.getId()) {
            case R.id.ll20Secs:
                // 20 seconds.
                this.scheduleCall(20L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 20 sec", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.ll30Minutes:
                // 1800 seconds is 30 minutes.
                this.scheduleCall(1800L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 30 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llFifteenMinutes:
                // 900 seconds is 15 minutes.
                this.scheduleCall(900L);
                AppUtils.showToast(this.getApplicationContext(), "Call start in 15 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llFiveMinutes:
                // 300 seconds is 5 minutes.
                this.scheduleCall(300L);
                AppUtils.showToast(this.getApplicationContext(), "Call start in 5 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llOneMinute:
                // 60 seconds is 1 minute.
                this.scheduleCall(60L);
                AppUtils.showToast(this.getApplicationContext(), "Call start in 1 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llTenSecs:
                this.scheduleCall(10L);
                AppUtils.showToast(this.getApplicationContext(), "Call start in 10 sec", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llThirtySecs:
                this.scheduleCall(30L);
                AppUtils.showToast(this.getApplicationContext(), "Call start in 30 sec", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llfivesec:
                this.scheduleCall(5L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 5 sec", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.llnow:
                // "Now" is still scheduled through the alarm, one second ahead, rather than
                // starting CallActivity directly.
                this.scheduleCall(1L);
                AppUtils.showToast(this.getApplicationContext(), "Call Start Now", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.lltenMinute:
                // 600 seconds is 10 minutes.
                this.scheduleCall(600L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 10 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.lltwoMinute:
                // 120 seconds is 2 minutes.
                this.scheduleCall(120L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 2 min", Toast.LENGTH_LONG, AppUtils.SUCCESS);
                break;
            case R.id.lltwosec:
                // This last case has no break, which has no effect because nothing follows it in
                // the switch.
                this.scheduleCall(2L);
                AppUtils.showToast(this.getApplicationContext(), "Call start 2 sec", Toast.LENGTH_LONG, AppUtils.SUCCESS);
        }

    }
}
