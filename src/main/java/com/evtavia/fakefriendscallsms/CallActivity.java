/*
 * Shows a full-screen incoming-call screen for a caller passed in the launch intent, playing a
 * looping ring sound and showing the caller's name, number and picture. The answer and reject
 * buttons share one listener: answering forwards the caller details to CameraActivity and closes
 * this screen, while rejecting only closes it. If neither button is pressed, a delayed runnable
 * closes the screen by itself. Button icons follow the theme key held in
 * CallerListActivity.callTheme, and the CameraView runs only between onResume and onPause.
 */
package com.evtavia.fakefriendscallsms;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.cameraview.CameraView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtavia.fakefriendscallsms.utils.AppUtils;
import app.main.CallerInfo;

import java.io.File;

public class CallActivity extends AppCompatActivity {
	/**
	 * Stays null when the launch intent has no bundle under "extra_caller_detail"; the caller must
	 * put a CallerInfo in that bundle under the same key, because onCreate reads its fields with
	 * no null check.
	 */
	public CallerInfo callerDetail;
	public CameraView cameraView;
   public MediaPlayer mediaPlayer;
	/**
	 * Created on the main thread in the field initializer, so the timeout runnable also runs on
	 * the main thread.
	 */
	public Handler handler = new Handler();
	/**
	 * Posted in onCreate with a delay of 6 * 3000 = 18000 ms, so the screen finishes by itself
	 * after 18 seconds; onDestroy removes it so it cannot run after the activity is gone.
	 */
	public Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			finish();
		}
	};

	@SuppressLint("UseCompatLoadingForDrawables")
	@Override
	public void onCreate(Bundle savedInstance) {
		super.onCreate(savedInstance);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_call);

		cameraView = findViewById(R.id.camera);
		getSupportActionBar().hide();
		// The caller details arrive wrapped in a bundle extra that holds the Serializable under
		// the same key as the extra.
		Bundle bundle = getIntent().getBundleExtra("extra_caller_detail");
		if (bundle != null) {
			callerDetail = (CallerInfo) bundle.getSerializable("extra_caller_detail");
		}

          ImageView ivCaller = findViewById(R.id.ivCaller);
          TextView tvName = findViewById(R.id.tvCallerName);
          TextView tvNumber = findViewById(R.id.tvCallerNumber);
          ImageView answer = findViewById(R.id.ivAnswer);
          ImageView reject = findViewById(R.id.ivReject);
          // Both buttons share one listener, which tells them apart by view id.
          answer.setOnClickListener(answerRejectListener);
          reject.setOnClickListener(answerRejectListener);

          try {
			// Theme keys map one step up: "pic0" picks the theme_1 icons and "pic10" picks
			// theme_11. An unmatched key leaves the icons from the layout.
			if (CallerListActivity.callTheme.equals("pic0")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_1));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_1));
			}
			else if (CallerListActivity.callTheme.equals("pic1")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_2));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_2));
			}else if (CallerListActivity.callTheme.equals("pic2")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_3));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_3));
			}else if (CallerListActivity.callTheme.equals("pic3")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_4));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_4));
			}else if (CallerListActivity.callTheme.equals("pic4")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_5));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_5));
			}else if (CallerListActivity.callTheme.equals("pic5")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_6));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_6));
			}else if (CallerListActivity.callTheme.equals("pic6")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_7));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_7));
			}else if (CallerListActivity.callTheme.equals("pic7")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_8));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_8));
			}else if (CallerListActivity.callTheme.equals("pic8")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_9));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_9));
			}else if (CallerListActivity.callTheme.equals("pic9")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_10));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_10));
			}else if (CallerListActivity.callTheme.equals("pic10")) {
				answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_11));
				reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_11));
			}
		}catch (OutOfMemoryError e){
			e.printStackTrace();
		}catch (ArrayIndexOutOfBoundsException e){
			e.printStackTrace();
		}
		catch (ActivityNotFoundException e){
			e.printStackTrace();
		}   catch (Resources.NotFoundException e){
			e.printStackTrace();
		}
		catch (NullPointerException e){
			e.printStackTrace();
		}catch (StackOverflowError e){
			e.printStackTrace();
		}catch (IllegalArgumentException e){
			e.printStackTrace();
		}
		// this theme is applied without the error handling used for the others
		if (CallerListActivity.callTheme.equals("pic11")) {
			answer.setImageDrawable(getResources().getDrawable(R.drawable.answer_theme_12));
			reject.setImageDrawable(getResources().getDrawable(R.drawable.decline_theme_12));
		}
		// Name and number are copied straight from the received CallerInfo.
		tvName.setText(callerDetail.name);
		tvNumber.setText(callerDetail.number);
        // When no file exists at imagePath, the same string goes to AppUtils.getDrawableId and the
        // returned resource id is shown instead of a decoded bitmap.
        File imageFile = new File(callerDetail.imagePath);
        if (!imageFile.exists()) {
       		int drawableId = AppUtils.getDrawableId(CallActivity.this,callerDetail.imagePath);
           ivCaller.setImageResource(drawableId);
        }else {
           ivCaller.setImageBitmap(BitmapFactory.decodeFile(callerDetail.imagePath));
        }
      // In a fresh activity mediaPlayer is still null, so this call does nothing the first time.
      stopRingtone();
      // The player is owned by this activity and released only through stopRingtone.
      mediaPlayer = MediaPlayer.create(this, R.raw.ring);
      mediaPlayer.setLooping(true);
      mediaPlayer.start();

		// end the call screen automatically if it is not answered
		handler.postDelayed(timeoutRunnable, 6 * 3000);

		// show over the lock screen and wake the display
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
			// From API 27 the lock-screen behaviour is set through activity methods; older
			// versions fall back to the window flags below.
			setShowWhenLocked(true);
			setTurnScreenOn(true);

			// requestDismissKeyguard only asks the system to dismiss the keyguard, and the lookup
			// is null-checked before use.
			KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
			if (keyguardManager != null) {
				keyguardManager.requestDismissKeyguard(this, null);
			}
		} else {
			// On older versions the screen is also kept on while this window shows.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
					WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON |
					WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
		}
	}

	@Override
	public void onPause() {
		// The camera preview is stopped before the superclass pause, pairing with the start in
		// onResume.
		cameraView.stop();
    super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
      // Stopping the sound and cancelling the timeout here means a screen closed by a button
      // neither keeps ringing nor has a stale finish queued.
      stopRingtone();
		handler.removeCallbacks(timeoutRunnable);
	}

	@Override
	public void onResume() {
		super.onResume();
      cameraView.start();
	}

   /**
    * Stops and releases the player only while it is playing, then clears the field so a second
    * call does nothing.
    */
   public final void stopRingtone() {
      if (mediaPlayer != null && mediaPlayer.isPlaying()) {
         mediaPlayer.stop();
         mediaPlayer.release();
         mediaPlayer = null;
      }
   }
	public View.OnClickListener answerRejectListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
				case R.id.ivAnswer:
					try {
						// The details are passed as a direct extra to CameraActivity, not wrapped
						// in a bundle as this screen receives them.
						Intent intent = new Intent(CallActivity.this, CameraActivity.class);
						intent.putExtra("extra_caller_detail", callerDetail);
						startActivity(intent);
						// Finishing after the start removes the call screen from the back stack,
						// and onDestroy then stops the ring sound.
						finish();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e){
						e.printStackTrace();
					}
					catch (ActivityNotFoundException e){
						e.printStackTrace();
					}   catch (Resources.NotFoundException e){
						e.printStackTrace();
					}
					catch (NullPointerException e){
						e.printStackTrace();
					}catch (StackOverflowError e){
						e.printStackTrace();
					}catch (IllegalArgumentException e){
						e.printStackTrace();
					}
					break;
				case R.id.ivReject:
					try {
						// Rejecting only finishes; the ring sound and the timeout are cleaned up
						// in onDestroy.
						finish();
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
					} catch (ArrayIndexOutOfBoundsException e){
						e.printStackTrace();
					}
					catch (ActivityNotFoundException e){
						e.printStackTrace();
					}   catch (Resources.NotFoundException e){
						e.printStackTrace();
					}
					catch (NullPointerException e){
						e.printStackTrace();
					}catch (StackOverflowError e){
						e.printStackTrace();
					}catch (IllegalArgumentException e){
						e.printStackTrace();
					}
					break;
			}
		}
	};

}
