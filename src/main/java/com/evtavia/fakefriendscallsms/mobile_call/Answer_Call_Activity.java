/*
 * Answered-call screen that shows the same caller details as the ringing screen, with the photo
 * scaled to screen width and an mm:ss timer that ticks every second on a background Timer. Each
 * tick formats elapsedSeconds and posts the text to the UI thread through TimerTextUpdater. A
 * release in the right third and top half of the buttons image cancels the timer, sends
 * ACTION_CLOSE and closes the screen.
 */
package com.evtavia.fakefriendscallsms.mobile_call;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavia.fakefriendscallsms.R;

import com.evtavia.fakefriendscallsms.utils.AppUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the answered call screen with the caller's details and a running call timer.
 */
public class Answer_Call_Activity extends Activity implements View.OnTouchListener{

	/** The view that displays the buttons at the bottom of the screen. */
	public ImageView buttonsView;
	
	/** The device screen metrics. */
	public DisplayMetrics metrics;
	public TextView timerText;
    /**
     * Seconds shown by the next timer tick; it is written only from the Timer's thread.
     */
    public int elapsedSeconds = 0;
    /**
     * Created with the activity and started at the end of onCreate; after hang-up it is set to
     * null, so the onDestroy check skips a second cancel.
     */
    public Timer timer = new Timer();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_answer_call);
		// Fit the bitmaps to the screen width.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		buttonsView = (ImageView) findViewById(R.id.buttonsView);
		buttonsView.setImageBitmap(AppUtils.scaleToWidth(BitmapFactory.decodeResource(getResources(), R.drawable.buttons), metrics.widthPixels));
		// Listen for touches on the bottom buttons.
		buttonsView.setOnTouchListener(this);
       timerText = (TextView)findViewById(R.id.timerCount);
     
       // These keys are written by Main_Activity's DelayedCallTask before the call starts, and the
       // defaults apply when nothing has been saved yet.
       SharedPreferences prefs = getSharedPreferences("FakeCallPrefsFile", MODE_PRIVATE);
       String phoneNo = prefs.getString("phoneNo", "9**** *****");
	   String country = prefs.getString("country", "Tom");
	   String imagePath = prefs.getString("imagepath", "");
	   TextView contact = (TextView) findViewById(R.id.region);
	   contact.setText(country);
	   contact = (TextView) findViewById(R.id.phoneNo);
	   contact.setText(phoneNo);
	   ImageView imageView = findViewById(R.id.phoneRingingImg);
	  
	   ContentResolver cr = this.getContentResolver();
	   FileInputStream inputStream = null;
	   // If the stored path cannot be opened, the exceptions are swallowed and inputStream stays
	   // null, so the photo view keeps whatever the layout gave it.
	   Uri imageUri = Uri.parse(imagePath);
	   try {
	       inputStream = cr.openAssetFileDescriptor(imageUri, "r").createInputStream();
	   } catch (FileNotFoundException e) {
	   } catch (IOException ex) {
	   }
	   if(inputStream!=null) {
	   Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
	   imageView.setImageBitmap(AppUtils.scaleToWidth(bitmap, metrics.widthPixels));
	   try {
	       inputStream.close();
	   } catch (IOException ex) {
	   }
	   }
	   // A zero first delay shows "00:00" at once, and each later tick follows 1000 ms after the
	   // one before it.
	   timer.scheduleAtFixedRate(new CallTimerTask(), 0, 1000);
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Only ACTION_UP counts as a hang-up. For example, with a 900×300 buttons view the touch
		// must have x between 600 and 900 and y below 150.
		int touchAction = event.getAction();
		float x = event.getX();
		float y = event.getY();
		
		// If the user hits the red button, hang up.
		if (touchAction == MotionEvent.ACTION_UP && x > ((buttonsView.getWidth()*2)/3) && x < buttonsView.getWidth() && y < buttonsView.getHeight()/2) {
			if (timer != null)
				timer.cancel();
			timer = null;
			sendBroadcast(new Intent("ACTION_CLOSE"));
			 finish();
		}
		
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// the call timer ends with the screen, however it is left
		if (timer != null)
			timer.cancel();
	}
	
	/**
	 * Timer tasks run off the UI thread, so the text change is wrapped in a Runnable and passed to
	 * runOnUiThread.
	 */
	public class TimerTextUpdater implements Runnable {
		public String text;
		public TimerTextUpdater(String text) {
			this.text = text;
		}
		@Override
		public void run() {
			timerText.setText(text);
		}
	}
	
	public class CallTimerTask extends TimerTask {
		
		@Override
		public void run() {
			// For example, elapsedSeconds 125 gives minutes 2 and seconds 5, so the text is
			// "02:05". The counter is incremented after the text is posted, so the first tick
			// shows 0.
			int minutes = elapsedSeconds / 60;
			int seconds = elapsedSeconds - minutes * 60;
			String minutesString = padTime(minutes);
			String secondsString = padTime(seconds);
			String time = minutesString + ":" + secondsString;
			runOnUiThread(new TimerTextUpdater(time));
			elapsedSeconds++;
		}
		
		/**
		 * Values below 10 get a leading zero, so 7 becomes "07"; values from 100 minutes up give
		 * three digits.
		 */
		public final String padTime(int time) {
			return time < 10 ? "0" + time : String.valueOf(time);
		}
	}
	
}
