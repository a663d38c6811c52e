// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served): an empty request.
package com.google.android.gms.ads;

public class AdRequest {
    /** No ad is ever served here. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
