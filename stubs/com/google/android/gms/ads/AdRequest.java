// Stand-in for the Mobile Ads library (not served here): an ad request that carries nothing,
// since this stand-in has no ad network.
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
