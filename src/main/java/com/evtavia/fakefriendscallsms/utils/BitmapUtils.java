/*
 * Decodes a picture from a content Uri in two passes: the first reads only its dimensions, then a
 * power-of-two sample size is chosen and the second decodes the pixels; an IOException gives null.
 */
package com.evtavia.fakefriendscallsms.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /** Decodes the picture behind the Uri, sampled down to about the requested size. */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        int inSampleSize = 1;
        // Non-positive requested sizes keep full resolution.
        if (reqWidth > 0 && reqHeight > 0) {
            // Doubles while the halved size still meets both requested sides, e.g. 4000x3000 for
            // 1000x700: 2 gives 2000x1500, 4 gives 1000x750, 8 would give 500 wide, so 4 is kept.
            while (options.outWidth / (inSampleSize * 2) >= reqWidth && options.outHeight / (inSampleSize * 2) >= reqHeight) {
                inSampleSize *= 2;
            }
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
