/*
 * Walks the five-page help pager. Next moves one page. The last page titles itself Bottom
 * Gestures, labels Next as Finish and hides the other button. Next there, or the other button on
 * the first page, finishes the screen.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.view.View;

import com.bridetix.swipeback.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SNG_HelpActivityTest {

    @Test
    public void pagesHeadingsAndNextUntilFinish() {
        SNG_HelpActivity activity = Robolectric.setupActivity(SNG_HelpActivity.class);
        assertEquals(5, activity.viewPager.getAdapter().getItemCount());

        activity.imgNext.performClick();
        // Idle lets the queued page change settle before the pager is read.
        TestSupport.idle();
        assertEquals(1, activity.viewPager.getCurrentItem());
        assertFalse(activity.isFinishing());

        // Jumps without animation; page 4 is the last of five.
        activity.viewPager.setCurrentItem(4, false);
        TestSupport.idle();
        assertEquals("Bottom Gestures", activity.permissionTitle.getText().toString());
        assertEquals("Finish", activity.imgNext.getText().toString());
        assertEquals(View.INVISIBLE, activity.imgPrevious.getVisibility());

        // Returning to page 0 restores the first heading and the Next label.
        activity.viewPager.setCurrentItem(0, false);
        TestSupport.idle();
        assertEquals("Left Gestures", activity.permissionTitle.getText().toString());
        assertEquals("Next", activity.imgNext.getText().toString());
        assertEquals(View.VISIBLE, activity.imgPrevious.getVisibility());

        activity.viewPager.setCurrentItem(4, false);
        TestSupport.idle();
        activity.imgNext.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipFinishes() {
        SNG_HelpActivity activity = Robolectric.setupActivity(SNG_HelpActivity.class);
        // On the first page, imgPrevious acts as skip and closes the screen.
        activity.imgPrevious.performClick();
        assertTrue(activity.isFinishing());
    }
}
