package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.bridetix.swipeback.R;
import com.bridetix.swipeback.sng_databinding.ActivityPrivacyPolicyBinding;

/**
 * Shows the privacy policy bundled as an HTML asset, with an adaptive banner ad below it.
 */
public class SNG_PrivacyPolicy extends AppCompatActivity {
    ActivityPrivacyPolicyBinding binding;
    private AdView adView;
    private FrameLayout adContainerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPrivacyPolicyBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        initialization();

        adContainerView = findViewById(R.id.ad_view_container);
        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // adView stays null until the posted runnable has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public void loadBanner() {
        // Create a new ad view.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.banner_id));

        // Replace ad container with new ad view.
        adContainerView.removeAllViews();
        // Clearing the container first leaves only one AdView in it.
        adContainerView.addView(adView);

        // Start loading the ad in the background.
        adView.setAdSize(getAdSize());
        // The size is set before loadAd, because an AdView needs its size before it loads.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // This is in pixels and reads 0 before layout.
        float adWidthPixels = adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp, e.g. 1080 px / 2.625 density = 411.4, which truncates to 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                this, adWidth);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts like Back; returning true marks the event as handled.
        onBackPressed();
        return true;
    }

    private void initialization() {
        initToolBar("Privacy Policy");
        WebView webView = findViewById(R.id.privacypolicyweb);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/sng_privacypolicy.html");

    }

    private void initToolBar(String title) {
        // The action bar title is turned off; toolTitleText shows the title instead.
        // getSupportActionBar() returns the toolbar just set here.
        setSupportActionBar(binding.MainToolBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        binding.toolTitleText.setText(title);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_activity_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
