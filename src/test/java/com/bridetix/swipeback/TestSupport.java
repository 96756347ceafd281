package com.bridetix.swipeback;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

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
        ReflectionHelpers.setStaticField(SNG_OnSingleClickListener.class, "mLastClickTime", Long.MIN_VALUE / 2);
    }

    public static void idle() {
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
