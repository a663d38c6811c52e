/*
 * Collects a caller name and country text and lets the user pick a delay. After that delay it
 * saves the fields and a contact photo path to the "FakeCallPrefsFile" preferences, then opens
 * Call_Activity for a result. DelayChangeListener writes delayMillis, and start reads it when it
 * posts DelayedCallTask on the main looper. imagePath is shared state: onCreate loads it from
 * preferences, onActivityResult sets it from a picked contact, TextClearWatcher clears it on
 * edits, and DelayedCallTask writes it back. The menu and back button lead to Launch_Activity or
 * to share, mail and browser intents, and ads load on creation.
 */
package com.evtavia.fakefriendscallsms;

import android.app.KeyguardManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.evtavia.fakefriendscallsms.mobile_call.Call_Activity;

public class Main_Activity extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;

    /**
     * Sends a new request only when no interstitial is loading or already loaded, so repeated
     * calls leave at most one request pending.
     */
    void loadInterstitialAd() {

        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    private EditText nameInput;
    /**
     * Delay before the call screen opens, in milliseconds; stays 0 (immediate) until a radio
     * button changes it.
     */
    private int delayMillis = 0;
    /**
     * True only while onActivityResult writes a contact name, so TextClearWatcher keeps the photo
     * path chosen for that contact.
     */
    private boolean suppressTextClear = false;
    /**
     * Photo URI string for the picked contact, or empty when none applies.
     */
    private String imagePath = "";
    AdView adView;


    public void disableKeyguard() {
        KeyguardManager kgm;
        KeyguardManager.KeyguardLock kl;
        // The KeyguardLock path runs only on Gingerbread or older; on later releases this method
        // does nothing.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
            kgm = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            kl = kgm.newKeyguardLock("abc");
            kl.disableKeyguard();
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Any RESULT_OK result is treated as a picked contact, and its data URI is queried for
        // display name and ID; other results go straight to finish().
        if (resultCode == RESULT_OK) {

            String name = "";

            Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME);
                name = cursor.getString(nameColumn);
                int idColumn = cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID);
                // The ID is read as a string and parsed, so a non-numeric value would throw
                // NumberFormatException.
                long id = Long.parseLong(cursor.getString(idColumn));
                Uri contactUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id);
                Uri photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
                // From Ice Cream Sandwich the full-size display photo path replaces the photo
                // directory built just above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    photoUri = Uri.withAppendedPath(contactUri, ContactsContract.Contacts.Photo.DISPLAY_PHOTO);
                }
                // The flag brackets setText because setText fires TextClearWatcher at once, which
                // would otherwise empty the imagePath just assigned.
                suppressTextClear = true;
                imagePath = photoUri.toString();
                nameInput.setText(name);
                suppressTextClear = false;

            }
            cursor.close();
        }
        // Runs after every result, OK or not, so this screen closes whenever the started activity
        // returns.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Goes back to Launch_Activity with CLEAR_TOP, removing activities above it, instead of
        // the default back behaviour; a NoClassDefFoundError is swallowed and back then does
        // nothing.
        try {
            Intent i = new Intent(getApplicationContext(), Launch_Activity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return;
        } catch (NoClassDefFoundError e) {
            return;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Same preferences file that DelayedCallTask writes, so values saved for one call are read
        // here next time.
        SharedPreferences prefs = getSharedPreferences("FakeCallPrefsFile",
                Context.MODE_PRIVATE);
        nameInput = (EditText) findViewById(R.id.phoneNoText);
        TextView countryNameInput = (TextView) findViewById(R.id.countryText);
        // Only the photo path is restored from preferences; this method does not refill the text
        // fields.
        imagePath = prefs.getString("imagepath", "");
        // Mark the name field when it is empty
        if (nameInput.getText().toString().length() == 0) {
            // Checked once at creation; the error mark is not updated as the user types.
            nameInput.setError("First name is required!");
        }
        // Get the timing set by user
        RadioGroup radioDelayGroup = (RadioGroup) findViewById(R.id.radioTimeToStart);
        radioDelayGroup.setOnCheckedChangeListener(new DelayChangeListener());
        // Watch both text fields for changes to the stored image path
        nameInput.addTextChangedListener(new TextClearWatcher());
        // Edits to the country field clear the photo path too, not only edits to the name.
        countryNameInput.addTextChangedListener(new TextClearWatcher());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setTypeface(Typeface.createFromAsset(getAssets(), Constants.fontPath));
        setSupportActionBar(toolbar);
        // The action bar title is cleared so the name shows only in the custom toolbar_title view
        // with the asset font.
        getSupportActionBar().setTitle(null);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25f);
        }
        adView = (AdView) findViewById(R.id.ad_view);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(this));
        // The interstitial needs its unit ID and listener set before loadInterstitialAd, which
        // dereferences mInterstitialAd.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        mInterstitialAd.setAdListener(new InterstitialAdListener(this));

        loadInterstitialAd();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Same route as onBackPressed, but any Exception is caught and logged.
            try {
                Intent intent = new Intent(this, Launch_Activity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return true;
        } else if (item.getItemId() == R.id.share) {
            String link = Constants.shareMessage + Constants.appLink;
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, link);
            startActivity(sendIntent);
        } else if (item.getItemId() == R.id.contact) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{Constants.contactEmail});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "");
            try {
                // If no app handles message/rfc822 the exception is ignored and nothing is shown.
                startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            } catch (android.content.ActivityNotFoundException ex) {
            }
            return true;
        } else if (item.getItemId() == R.id.moreapp) {
            Uri webpage = Uri.parse(Constants.moreAppsUrl);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            try {
                startActivity(webIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        } else if (item.getItemId() == R.id.rate) {
            Uri webpage = Uri.parse(Constants.appLink);
            Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
            try {
                startActivity(webIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(),
                        " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more-apps and rate fall through to the superclass result, while home and contact
        // return true themselves.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler. Each press posts its own DelayedCallTask, so two presses within the delay
     * open the call screen twice; the delay is fixed when the button is pressed.
     */
    public void start(View view) {

        // Timer activated when START button is pressed

        new Handler(Looper.getMainLooper()).postDelayed(new DelayedCallTask(), delayMillis);

    }

    // Delay the callactivity screen for "delayMillis" milliseconds
    class DelayedCallTask implements Runnable {

        /**
         * Runs on the main thread once the delay ends and reads the fields as they are then, not
         * as they were when start was pressed.
         */
        public void run() {
            // Disable keyguard (LOCK SCREEN)

            disableKeyguard();

            // Make a new intent for displaying the call screen
            Intent intent = new Intent(Main_Activity.this, Call_Activity.class);

            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            TextView phoneNoBox = (TextView) findViewById(R.id.phoneNoText);
            TextView countryBox = (TextView) findViewById(R.id.countryText);
            SharedPreferences settings = getSharedPreferences("FakeCallPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = settings.edit();
            edit.putString("phoneNo", phoneNoBox.getText().toString());
            edit.putString("country", countryBox.getText().toString());
            edit.putString("imagepath", imagePath);
            // commit writes synchronously, so phoneNo, country and imagepath are stored before
            // Call_Activity is started.
            edit.commit();
            // Request code 0; the result comes back to onActivityResult, which then finishes this
            // activity.
            startActivityForResult(intent, 0);

            // Passing zero for both animations makes the call screen appear with no transition.
            overridePendingTransition(0, 0);
        }
    }

    // The delay selection radio box
    class DelayChangeListener implements RadioGroup.OnCheckedChangeListener {
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            // Maps each radio button to milliseconds, e.g. radio30s gives 30 × 1000 = 30000; an
            // unmatched ID leaves delayMillis unchanged.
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
                    // radio15min sets 15 × 60000 = 900000, then continues into default, which only
                    // breaks.
                    delayMillis = 900000;
                default:
                    break;
            }

        }

    }

    class TextClearWatcher implements TextWatcher {

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * Any change to either field, even one character, empties imagePath, so a typed-over name
         * no longer carries the earlier contact's photo.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clear contact photo unless “suppressTextClear” is set while a contact's name is filled in.
            if (!suppressTextClear) imagePath = "";
        }
    }

}
