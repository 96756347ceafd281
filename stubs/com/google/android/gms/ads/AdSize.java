// Stand-in for the Mobile Ads library (not served here): a banner size in dp. The adaptive
// height follows a simple own rule: 50 dp for widths under 728 dp, else 90 dp.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    final int widthDp;
    final int heightDp;

    AdSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Ignores context; the real library uses it to measure the device.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = width < 728 ? 50 : 90;
        return new AdSize(width, height);
    }
}
