/*
 * Static helpers for the screens: resource and path lookups, bitmap scaling, conversion of 16-bit
 * PCM to WAV, and custom toasts. rawToWave writes the 44-byte header that Records_Activity skips
 * when it works out durations, and toLittleEndianBytes gives the byte order that WAV data uses.
 * Info toasts share their layout with ToastScaleAction through the static toastView.
 */
package com.evtavia.fakefriendscallsms.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.AudioFormat;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.sdsmdg.tastytoast.SuccessToastView;

import app.toast.DelayedToastUpdate;
import app.toast.ToastAnimationListener;
import app.toast.ToastScaleAction;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's small static helpers.
 */
public class AppUtils {
    /** Toast types, as TastyToast numbers them. */
    public static final int SUCCESS = 1;
    public static final int INFO = 4;

    /** The view of the info toast, scaled by {@link ToastScaleAction}. */
    public static View toastView;

    /** The id of the bundled drawable with that name. */
    public static int getDrawableId(Context context, String name) {
        // Resources.getIdentifier gives 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /** The file path behind a picked content Uri, or a file: Uri's own path. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            // A null cursor, or one with no rows, falls through to the Uri's own path.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        }
        return uri.getPath();
    }

    /** The bitmap scaled to that width, keeping its proportions. */
    public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
        // The float division keeps the ratio. For example, 400×300 scaled to width 200 gives a
        // factor of 0.5 and a height of 150.
        int height = Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** The first n 16-bit samples as little-endian bytes. */
    public static byte[] toLittleEndianBytes(short[] samples, int n) {
        byte[] bytes = new byte[n * 2];
        for (int k = 0; k < n; k++) {
            // Low byte first: 0x1234 becomes 0x34 then 0x12, and -1 becomes 0xFF, 0xFF. n must be
            // at most samples.length.
            bytes[k * 2] = (byte) (samples[k] & 0xff);
            bytes[k * 2 + 1] = (byte) (samples[k] >> 8);
        }
        return bytes;
    }

    /** Writes the raw 16-bit PCM file out as a WAV file. */
    public static void rawToWave(String rawPath, String wavPath, long sampleRate, byte channelConfig, int bufferSize) throws IOException {
        // Any setting other than CHANNEL_IN_MONO counts as two channels. For example, 8000 Hz mono
        // gives a byte rate of 16000.
        int channels = channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
        long byteRate = sampleRate * channels * 2;
        byte[] buffer = new byte[bufferSize];
        try (FileInputStream in = new FileInputStream(rawPath);
             FileOutputStream out = new FileOutputStream(wavPath)) {
            // The raw file's size is read before copying, because the header must state it first.
            long dataLength = in.getChannel().size();
            // The RIFF size counts everything after its own 8 bytes: the other 36 header bytes
            // plus the data.
            long riffLength = dataLength + 36;
            // The header holds a 16-byte fmt chunk and format 1 (PCM), then the channel count,
            // sample rate and byte rate. A block align of 2 bytes per channel, 16 bits a sample
            // and the data size follow. Each multi-byte number goes low byte first by shifting.
            out.write(new byte[]{'R', 'I', 'F', 'F',
                    (byte) riffLength, (byte) (riffLength >> 8), (byte) (riffLength >> 16), (byte) (riffLength >> 24),
                    'W', 'A', 'V', 'E', 'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, (byte) channels, 0,
                    (byte) sampleRate, (byte) (sampleRate >> 8), (byte) (sampleRate >> 16), (byte) (sampleRate >> 24),
                    (byte) byteRate, (byte) (byteRate >> 8), (byte) (byteRate >> 16), (byte) (byteRate >> 24),
                    (byte) (channels * 2), 0, 16, 0, 'd', 'a', 't', 'a',
                    (byte) dataLength, (byte) (dataLength >> 8), (byte) (dataLength >> 16), (byte) (dataLength >> 24)});
            int read;
            // Copies the samples unchanged, bufferSize bytes at a time; both streams close when
            // the block ends.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** A toast with that message: type SUCCESS (animated tick), otherwise info (springing in). */
    public static void showToast(Context context, String message, int length, int type) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        // Any type other than SUCCESS gets the info style.
        if (type == SUCCESS) {
            SuccessToastView successView = new SuccessToastView(context);
            // 48×48 pixels, added before the text so the tick sits to its left.
            layout.addView(successView, 48, 48);
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(1000);
            animator.addUpdateListener(new ToastAnimationListener(successView));
            animator.start();
        } else {
            // Each info toast overwrites this shared field, so only the latest layout is the one
            // scaled.
            toastView = layout;
            Spring spring = SpringSystem.create().createSpring();
            spring.addListener(new ToastScaleAction());
            new Thread(new DelayedToastUpdate(spring)).start();
        }
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        // length is a Toast duration constant, LENGTH_SHORT or LENGTH_LONG.
        toast.setDuration(length);
        toast.show();
    }
}
