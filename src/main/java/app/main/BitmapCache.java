/*
 * Holds a single Bitmap in a static field shared across the process.
 */
package app.main;

import android.graphics.Bitmap;

public class BitmapCache {
    public static Bitmap bitmap;
}
