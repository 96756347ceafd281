/*
 * Helpers the tests share for resetting static state left behind by earlier tests, draining the
 * main looper and sending single touch events.
 */
package com.bridetix.swipeback;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_OnSingleClickListener;

import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * SNG_OnSingleClickListener's 1500 ms lock-out is static, so it outlives a test: clear it
     * before a click that must go through.
     */
    public static void allowNextClick() {
        // Half of Long.MIN_VALUE lies far in the past yet leaves room to subtract it from a clock
        // reading without long overflow.
        ReflectionHelpers.setStaticField(SNG_OnSingleClickListener.class, "mLastClickTime", Long.MIN_VALUE / 2);
    }

    /**
     * A post still pending when a test ends is dropped with the looper, and it blocks every later
     * postValue on SNG_Constants' static LiveData: clear that before a test that needs them.
     */
    public static void unblockPosts() {
        // NOT_SET is LiveData's own no-pending-value marker; putting it back into mPendingData
        // lets the next postValue schedule a fresh post instead of only replacing the data of a
        // post that will never run.
        Object notSet = ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET");
        ReflectionHelpers.setField(SNG_Constants.viewVisibilityChange, "mPendingData", notSet);
        ReflectionHelpers.setField(SNG_Constants.viewChangesLiveData, "mPendingData", notSet);
    }

    public static void idle() {
        // Runs the tasks already due on the paused main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sends one touch event to the view; raw and local coordinates are the same. */
    public static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
