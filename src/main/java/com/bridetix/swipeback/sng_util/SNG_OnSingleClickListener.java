/*
 * Click listener base that drops clicks arriving within 1500 ms of the last accepted one; the
 * timestamp is static, so the window is shared by every instance.
 */
package com.bridetix.swipeback.sng_util;

import android.os.SystemClock;
import android.view.View;

public abstract class SNG_OnSingleClickListener implements View.OnClickListener{
    private static final long MIN_CLICK_INTERVAL=1500;
    private static long mLastClickTime;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long currentClickTime= SystemClock.uptimeMillis();
        long elapsedTime=currentClickTime- mLastClickTime;
        // A dropped click does not move the timestamp, so with an accepted click at 1000 ms, a
        // click at 2400 is dropped and one at 2600 is accepted.
        if(elapsedTime<=MIN_CLICK_INTERVAL)
            return;
        mLastClickTime=currentClickTime;
        onSingleClick(v);
    }
}
