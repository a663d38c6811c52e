/*
 * Fake incoming-call screen that shows the caller name and number saved in FakeCallPrefsFile,
 * shows the cached contact photo and loops the default ringtone. Pressing down on the green button
 * opens Answer_Call_Activity. Both that path and a click on the red button stop the ringtone, send
 * ACTION_CLOSE and finish. Back must be pressed twice within two seconds to leave. Every exit path
 * goes through stopRingtone, which releases the player only once. An interstitial ad is requested
 * during creation.
 */
package com.evtavia.fakefriendscallsms.mobile_call;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.main.BitmapCache;

import com.evtavia.fakefriendscallsms.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

/**
 * Shows the fake incoming call screen and plays the default ringtone.
 */
public class Call_Activity extends Activity implements View.OnTouchListener{

	/** The answer and reject call buttons. */
	public ImageView greenCallButton;	
	public ImageView redCallButton;	
	/** The views that display the caller's photo. */
	public ImageView ringingPhotoView;
	public ImageView contactPhotoView;
	
	/** The ringtone player. */
	public MediaPlayer ringtonePlayer;
	
	/** The background layout of the ringing call screen. */
	public RelativeLayout ringingLayout;
	
	/**
	 * Set when a touch lands in the red-button area and not in the green one; it only decides
	 * whether the red drag image is shown.
	 */
	public boolean rejectArmed;
	public boolean dragging;
	/**
	 * Event time of the last back press that showed the hint; it starts at 0, so the first press
	 * compares against the time since boot.
	 */
	public long lastBackPressTime;
	/**
	 * densityDpi / 320, so a 480 dpi screen gives 1.5; it scales the fixed pixel offsets used for
	 * the hit areas in onTouch.
	 */
	public float density;
	public InterstitialAd interstitialAd;
	
	@SuppressLint("CutPasteId")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_fake_call);
	
		ringingPhotoView = (ImageView) findViewById(R.id.phoneRingingImg);
		greenCallButton = (ImageView) findViewById(R.id.greenCall);	
		redCallButton = (ImageView) findViewById(R.id.redCall);	
		ringingLayout = (RelativeLayout) findViewById(R.id.phoneRingingLayout);
		contactPhotoView = (ImageView) findViewById(R.id.contactPhoto);
		
		
		// The photo comes from the static BitmapCache.bitmap, not from the image path saved in the
		// preferences.
		contactPhotoView.setImageBitmap(BitmapCache.bitmap);

		// Listen for touches on the answer button; the reject button hangs up.
		greenCallButton.setOnTouchListener(this);
		redCallButton.setOnClickListener(new  View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				stopRingtone();
				sendBroadcast(new Intent("ACTION_CLOSE"));
				finish();
			}
		});
		
	            
	        SharedPreferences prefs = getSharedPreferences("FakeCallPrefsFile", MODE_PRIVATE);
	        String phoneNo = prefs.getString("phoneNo", "9**** *****");
			String country = prefs.getString("country", "Tom");
			String imagePath = prefs.getString("imagepath", "");
			TextView contact = (TextView) findViewById(R.id.region);
			contact.setText(country);
			contact = (TextView) findViewById(R.id.phoneNo);
			contact.setText(phoneNo);
		
		
		// Play the default ringtone in a loop.
		ringtonePlayer = MediaPlayer.create(getApplicationContext(),
				       RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
		if (ringtonePlayer != null)
			ringtonePlayer.setLooping(true);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
			
		// Show the caller's photo and hide the ringing call screen.
			contactPhotoView.setVisibility(View.VISIBLE);
			
			// Only contactPhotoView stays visible; the ringing layout is hidden for as long as
			// this screen is shown.
			ringingLayout.setVisibility(View.INVISIBLE);
			try {
				if (ringtonePlayer != null) {
					ringtonePlayer.prepare();
					}
			} catch (IllegalStateException e) {
				 // Preparation errors are only printed, and start() is still attempted afterwards.
				 e.printStackTrace();
				} catch (IOException e) {
				   e.printStackTrace();
				}
		
		// Start the ringtone.
		if (ringtonePlayer != null)
			ringtonePlayer.start();
		
		density = metrics.densityDpi/320f;
        
		interstitialAd = new InterstitialAd(this);
		
         // Set the ad unit ID for the interstitial ad.
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
			
		        
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
		
        // A new load is requested only when no ad is already loading or loaded.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
	}
	
	/**
	 * Stop the ringtone when appropriate.
	 */
	public final void stopRingtone() {
		// Setting the field to null after release makes later calls from back, reject or answer do
		// nothing.
		if(ringtonePlayer!=null) {
		ringtonePlayer.stop();
		ringtonePlayer.release();
		ringtonePlayer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) 
	                       && (event.getAction() == KeyEvent.ACTION_DOWN)){ 
           
	// The new press's down time is compared with the stored event time. For example, a hint shown
	// at 10000 ms followed by a press at 11500 ms gives 1500 < 2000, so the screen closes.
	if (event.getDownTime() - lastBackPressTime < 2000) { 
                stopRingtone();
                finish(); 
            } else { 
                Toast.makeText(getApplicationContext(), "Press again to exit.", Toast.LENGTH_SHORT).show(); 
                lastBackPressTime = event.getEventTime(); 
            } 
	    // Back is always consumed here; other keys return false without calling the superclass.
	    return true; 
        }
		// Any key other than Back, or a Back event that is not a press, reaches this line.
		return false;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// With density 1 and a 720×1000 button view, the reject area is x 538 to 686 and y 702 to
		// 882. The green area it must avoid is x 34 to 216 over the same y range.
		float x = event.getX();
		float y = event.getY();
		
		// Arm the reject action when the touch is on the red button and outside the green one.
		if (!(x > (34*density) && x < (216*density) && y > greenCallButton.getHeight()-(298*density) &&  y < greenCallButton.getHeight()-(118*density)) && x > redCallButton.getWidth()-(182*density) &&  x < redCallButton.getWidth()-(34*density) && y > redCallButton.getHeight()-(298*density) &&  y < redCallButton.getHeight()-(118*density)) {
			rejectArmed = true;
			
		}
		dragging = true;
		// Any ACTION_DOWN answers at once, wherever it lands on the green button; moves and
		// releases only change the images.
		if (event.getAction() == MotionEvent.ACTION_DOWN)
		{
			// Answer the call.
			dragging = false;
			greenCallButton.setImageResource(R.drawable.green_call);
			redCallButton.setVisibility(View.INVISIBLE);
			Intent intent = new Intent(Call_Activity.this, Answer_Call_Activity.class);
	       	// The ringtone is stopped after the answer screen has been asked for; finish() does
	       	// not return early, so the image lines below still run.
	       	startActivityForResult(intent, 0);
			overridePendingTransition(0, 0);
			stopRingtone();
			sendBroadcast(new Intent("ACTION_CLOSE"));
			finish();
		}
		// dragging is false only on the ACTION_DOWN path, after the call has already been
		// answered.
		if(!dragging)
		{
			if(rejectArmed)
				redCallButton.setImageResource(R.drawable.red_call_drag);
				
		}
		// Every touch event, answering or not, ends by switching the green button to its drag
		// image.
		greenCallButton.setImageResource(R.drawable.green_call_drag);
		return true;
	}
	
	

}
