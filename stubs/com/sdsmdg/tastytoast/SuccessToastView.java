// Stand-in for TastyToast's SuccessToastView (not served): a plain view with the fields its animation listener sets.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.view.View;

public class SuccessToastView extends View {
    /** animation progress */
    public float d;
    /** rotation angle */
    public float i;
    /** left eye shown */
    public boolean j;
    /** right eye shown */
    public boolean k;

    public SuccessToastView(Context context) {
        super(context);
    }
}
