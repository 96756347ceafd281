/*
 * Checks SNG_OnSingleClickListener's debounce: after one accepted click, further clicks up to 1500
 * ms later are dropped and the first one past that goes through.
 */
package com.bridetix.swipeback.sng_util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bridetix.swipeback.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SNG_OnSingleClickListenerTest {

    @Test
    public void secondClickWithin1500msIsDroppedAndALaterOneGoesThrough() {
        int[] clicks = {0};
        View button = new View(RuntimeEnvironment.getApplication());
        button.setOnClickListener(new SNG_OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        });
        // Called before the first click so that click is counted, as the first assert checks.
        TestSupport.allowNextClick();
        button.performClick();
        assertEquals(1, clicks[0]);
        // At exactly 1500 ms the click is still dropped; one more millisecond makes it 1501 ms and
        // it counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        button.performClick();
        assertEquals(1, clicks[0]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        button.performClick();
        assertEquals(2, clicks[0]);
    }
}
