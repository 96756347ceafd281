/*
 * Opens SNG_PrivacyPolicy and checks its toolbar title, that its WebView was given the bundled
 * policy asset, that this asset holds the title text, and that after posted work runs the ad
 * container holds exactly one AdView.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.TestSupport;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SNG_PrivacyPolicyTest {

    @Test
    public void showsTitleBundledPolicyAndBanner() throws Exception {
        SNG_PrivacyPolicy activity = Robolectric.setupActivity(SNG_PrivacyPolicy.class);
        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.tool_title_text)).getText().toString());

        WebView web = activity.findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/sng_privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream in = activity.getAssets().open("sng_privacypolicy.html")) {
            // The start-of-input delimiter makes the whole stream one token, so next() returns the
            // entire file.
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("Privacy Policy"));
        }

        TestSupport.idle();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        // The AdView stub loads nothing into itself, so the container's single child is the banner
        // view alone.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }
}
