// Stand-in for the Mobile Ads library (not served here): a banner container with no ad network.
// It takes the ad's height, but loadAd loads nothing and nothing is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * May be called again here; the real AdView throws once a size is already set.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        // The view is in its container by now, so it has layout params to take the ad's height.
        int heightPx = Math.round(adSize.heightDp * getResources().getDisplayMetrics().density);
        setMinimumHeight(heightPx);
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = heightPx;
        setLayoutParams(params);
    }

    public void loadAd(AdRequest request) {
        // No ad network: nothing loads, nothing is shown.
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeAllViews();
    }
}
