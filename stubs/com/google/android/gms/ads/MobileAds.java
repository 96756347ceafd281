// Stand-in for the Mobile Ads library (not served here): there is no ad network and nothing to
// initialise, so initialize tells the listener at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (listener != null) {
            // Runs synchronously; the real library reports completion later.
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
