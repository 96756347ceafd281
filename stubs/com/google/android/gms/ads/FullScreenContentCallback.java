// Stand-in for the Mobile Ads library (not served here): told when a full-screen ad is shown
// or dismissed. The methods do nothing unless overridden.
package com.google.android.gms.ads;

public class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
