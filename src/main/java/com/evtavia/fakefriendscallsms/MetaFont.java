/*
 * Text view that loads the asset font "font3.ttf" when it is built with XML attributes. The
 * Context-only constructor passes null, so those views keep the default typeface.
 */
package com.evtavia.fakefriendscallsms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MetaFont extends AppCompatTextView {
    /**
     * Attributes requested from the view's AttributeSet in applyCustomFont.
     */
    private static final int[] ATTRIBUTES = new int[]{android.R.attr.textSize,
            android.R.attr.text, android.R.attr.textColor};

    public MetaFont(Context context) {
        super(context);
        applyCustomFont(null);
    }

    public MetaFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public MetaFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                    ATTRIBUTES);

            // A fresh Typeface is loaded from assets on every construction, and the typed array is
            // then recycled.
            Typeface customFont = Typeface.createFromAsset(getContext()
                    .getAssets(), "font3.ttf");
            setTypeface(customFont);
            typedArray.recycle();
        }
    }
}
