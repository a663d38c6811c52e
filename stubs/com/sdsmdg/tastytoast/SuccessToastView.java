// Stand-in for TastyToast's SuccessToastView (not served): a plain view with the fields its animation listener sets.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.view.View;

public class SuccessToastView extends View {
    public float animatedValue;
    public float angle;
    public boolean leftEyeShown;
    public boolean rightEyeShown;

    public SuccessToastView(Context context) {
        super(context);
    }
}
