// Stand-in for the Google Mobile Ads (AdMob) SDK's com.google.android.gms.ads.AdRequest (built with
// new AdRequest.Builder().build()).
package com.google.android.gms.ads;

public class AdRequest {

    /** Given to AdListener.onAdFailedToLoad when the ad unit id is missing. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
