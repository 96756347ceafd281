/*
 * Runs SNG_MainActivity and drives its corner stretch view with synthetic down, move and up
 * touches, checking which toast each edge swipe produces. The test fixes the view's trigger size,
 * peak and four partitions, derives each slot's band height from the display height, and turns a
 * wanted stretch into a finger x by scaling it with GESTURE_SMOOTHNESS. swipe sends the three
 * touches in order and then idles the main looper, so a toast posted by the gesture exists before
 * the assertion reads it.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView.CornerStretchViewConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class SNG_MainActivityTest {

    /** The first touch needs a ChangeTouchParams, which the activity hands the view. */
    @Test
    public void edgeSwipeShowsActionToastForSlot() {
        SNG_MainActivity activity = Robolectric.setupActivity(SNG_MainActivity.class);
        SNG_CornerStretchView view = activity.findViewById(R.id.stretch_custom_view);
        view.setLeftTriggerSize(50);
        view.setStretchViewPeak(120f);
        view.setViewPartitions(4);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Four bands match setViewPartitions(4); y = band * 2.5 lies mid-band in slot 3 and band *
        // 0.5 in slot 1, e.g. an 800 px display gives 200 px bands and y 500 falls inside 400 to
        // 600.
        float band = metrics.heightPixels / 4f;
        float minStretch = activity.getResources().getDimension(R.dimen._5sdp);
        float smoothness = CornerStretchViewConstants.GESTURE_SMOOTHNESS;

        // A down outside the trigger area starts nothing.
        swipe(view, 100, 300 * smoothness, band * 2.5f);
        assertNull(ShadowToast.getTextOfLatestToast());

        // A shallow stretch (between _5sdp and the confirm threshold, 60) in slot 3: main action.
        swipe(view, 10, (minStretch + 60f) / 2 * smoothness, band * 2.5f);
        assertEquals("MainAction >>>3", ShadowToast.getTextOfLatestToast());

        // A deep stretch (past the threshold) in slot 1: secondary action.
        swipe(view, 10, 100f * smoothness, band * 0.5f);
        assertEquals("SecondaryAction >>>1", ShadowToast.getTextOfLatestToast());
    }

    private static void swipe(SNG_CornerStretchView view, float downX, float moveX, float y) {
        TestSupport.touch(view, MotionEvent.ACTION_DOWN, downX, y);
        TestSupport.touch(view, MotionEvent.ACTION_MOVE, moveX, y);
        TestSupport.touch(view, MotionEvent.ACTION_UP, moveX, y);
        TestSupport.idle();
    }
}
