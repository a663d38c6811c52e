/*
 * Editor screen where the user sets a caller name, a region and the delay before a fake call. The
 * start button posts DelayedCallTask on the main looper after the chosen delay. That task saves
 * the field texts and the photo path to FakeCallPrefsFile, the store that Call_Activity and
 * Answer_Call_Activity read, and then launches the ringing screen. A contact returned in
 * onActivityResult fills the name and a display-photo URI. Typing in either field clears that
 * photo unless the change came from the contact. The screen also loads a banner ad and an
 * interstitial ad, and offers share, more-apps and rate menu items.
 */
package com.evtavia.fakefriendscallsms.mobile_call;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;
import com.evtavia.fakefriendscallsms.MainActivity;
import com.evtavia.fakefriendscallsms.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Editor for the fake caller details and the delay before the fake call starts.
 */
public class Main_Activity extends AppCompatActivity {
	
	/**
	 * Bound to the phoneNoText view, whose text is saved under the "phoneNo" key.
	 */
	public EditText nameInput;
	
	/**
	 * Delay in ms before the call screen opens; it stays 0 until a radio button changes it.
	 */
	public int delayMillis = 0;
	/**
	 * Contact display-photo URI string, or empty; it is saved under "imagepath".
	 */
	public String photoPath = "";
	/**
	 * True only while onActivityResult puts a contact's name into the field, so PhotoResetWatcher
	 * keeps the new photo.
	 */
	public boolean updatingFromContact = false;
	public InterstitialAd interstitialAd;
	public AdView adView;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);
		
		// Load the saved photo path.
		SharedPreferences prefs = getSharedPreferences("FakeCallPrefsFile", MODE_PRIVATE);
		nameInput = (EditText) findViewById(R.id.phoneNoText);
		TextView countryEdit = (TextView) findViewById(R.id.countryText);
		// Restoring the saved path lets a call reuse the earlier photo, unless a field is edited
		// first.
		photoPath = prefs.getString("imagepath", "");
		// Checked only once here; typing later does not run this check again.
		if(nameInput.getText().toString().length() == 0)
       		nameInput.setError( "First name is required!" );
		
		// Add listeners to the call delay choices.
		RadioGroup timeToStart = (RadioGroup) findViewById(R.id.radioTimeToStart);
		timeToStart.setOnCheckedChangeListener(new DelayChangeListener());
		
		// One watcher on each field, so editing either the name or the region drops the photo.
		nameInput.addTextChangedListener(new PhotoResetWatcher());
		countryEdit.addTextChangedListener(new PhotoResetWatcher());
		
		// Set the toolbar
				Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
				toolbar.setTitle(R.string.app_name);
				
				setSupportActionBar(toolbar);
				getSupportActionBar().setTitle(null);
				ActionBar actionBar = getSupportActionBar();
				actionBar.setDisplayHomeAsUpEnabled(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					actionBar.setElevation(25);
				}
		 adView = (AdView) findViewById(R.id.ad_view); 
	     AdRequest adRequest = new AdRequest.Builder().build();
	     adView.loadAd(adRequest);
	     // The banner starts with the visibility the layout gives it and is shown only once an ad
	     // loads.
	     adView.setAdListener(new AdListener() {  
              @Override  
              public void onAdLoaded() {
                 adView.setVisibility(View.VISIBLE);
              }  
              @Override  
              public void onAdFailedToLoad(int errorCode) {
              } 
          });
        
        interstitialAd = new InterstitialAd(this);
        // Set the ad unit ID for the interstitial ad.
        interstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }
        });
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest interadRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interadRequest);
        }
	}
    
	@Override
	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		
		// Every OK result is treated as a contact-picker reply, and its data URI is queried.
		if (resultCode == RESULT_OK) {
						
			// A contact has been selected. Get the name from the contacts content provider and
			// display it in the phone number field.
			Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
			
			
			if(cursor.moveToFirst()) 
           {
            int displayNameColumnId = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
            String name = cursor.getString(displayNameColumnId);
            int idColumnId = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
            String rawContactId = cursor.getString(idColumnId);
            Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
       	            Long.parseLong(rawContactId));
            Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
            // The flag surrounds setText because setText fires onTextChanged synchronously, and
            // otherwise the watcher would clear the photo path just set.
            updatingFromContact = true;
            photoPath = photoUri.toString();
            nameInput.setText(name);
            updatingFromContact = false;
          }
            cursor.close();
     }
		// Any returned result, including the cancel returned when the call screen closes, finishes
		// this screen.
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back always returns to MainActivity. If that class cannot be loaded, the error is
		// swallowed and this screen stays open.
		try {
		   startActivity(new Intent(getApplicationContext(),
		   MainActivity.class));
		   finish();
		
		   } catch(NoClassDefFoundError e) {
		   }
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.

        if (item.getItemId() == android.R.id.home) {
            try {
                onBackPressed();
            } catch (Exception e) {
				e.printStackTrace();
			}
            return true;
        }

        // Sends a plain-text share Intent with the store link as EXTRA_TEXT.
        if (item.getItemId() == R.id.share_app) {

            String textContent =  "Hey! Check Out Girl Friends Fake Call & SMS,really very helpful to Fool your Friends and Family Member!" + "\n" + "https://play.google.com/store/apps/details?id=com.example.fakefriendscallsms";

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, textContent);
        startActivity(sendIntent);
        }
            
            if (item.getItemId() == R.id.moreapp) {
        
        Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(),
                    " unable to find market app", Toast.LENGTH_LONG).show();
        }
            
        }
        if (item.getItemId() == R.id.rate_us) {
            Uri uri1 = Uri.parse("https://play.google.com/store/apps/details?id=com.example.fakefriendscallsms");
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri1);
            try {
                startActivity(intent1);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }

        // Every item except home, including the share, more-apps and rate items handled above, is
        // also passed to the superclass.
        return super.onOptionsItemSelected(item);

    }
	
	public void start(View view) {
		
		
		// Each tap posts another task to the main looper, so two taps open the call screen twice.
		new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallTask(), this.delayMillis);
	
	}
	
	/**
	 * The fields are read when the task runs, not when Start was tapped, so edits made during the
	 * delay are the ones saved.
	 */
	public class DelayedCallTask implements Runnable {

		@Override
		public void run() {
			Intent intent = new Intent(Main_Activity.this, Call_Activity.class);
		    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			TextView contact = (TextView) findViewById(R.id.phoneNoText);
			TextView region = (TextView) findViewById(R.id.countryText);
			SharedPreferences.Editor editor = getSharedPreferences("FakeCallPrefsFile", MODE_PRIVATE).edit();
			editor.putString("phoneNo", contact.getText().toString());
			editor.putString("country", region.getText().toString());
			editor.putString("imagepath", photoPath);
			// commit() writes synchronously, so the call screen's onCreate reads the new values.
			editor.commit();
			startActivityForResult(intent, 0);
			overridePendingTransition(0, 0);
		}
		
	}
	
	/**
	 * Maps each delay radio button to milliseconds, for example radio30s to 30000; unknown ids
	 * leave the delay unchanged.
	 */
	public class DelayChangeListener implements RadioGroup.OnCheckedChangeListener {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			switch (checkedId) {

			case R.id.radioImmediate:
				delayMillis = 0;
				break;
				
			case R.id.radio5s:
				delayMillis = 5000;
				break;
				
			case R.id.radio10s:
				delayMillis = 10000;
				break;
				
			case R.id.radio30s:
				delayMillis = 30000;
				break;
				
			case R.id.radio1min:
				delayMillis = 60000;
				break;
				
			case R.id.radio2min:
				delayMillis = 120000;
				break;
				
			case R.id.radio4min:
				delayMillis = 240000;
				break;

			case R.id.radio5min:
				delayMillis = 300000;
				break;
				
			case R.id.radio10min:
				delayMillis = 600000;
				break;
				
			case R.id.radio15min:
				delayMillis = 900000;
				break;
			
			default:
				break;
			}
		}
		
	}
	
	public class PhotoResetWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {
			
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Any edit made by the user means the photo no longer matches the details, so the path
			// is cleared.
			if(!updatingFromContact)
				photoPath = "";
		}
		
	}

	
}
