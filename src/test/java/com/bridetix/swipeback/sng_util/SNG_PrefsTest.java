/*
 * Checks SNG_Prefs defaults and per-slot storage. The first test reads every edge's settings
 * before anything is stored and expects the values callers parse: peak size as the string of the
 * _20sdp dimension, swipe actions as "0", one partition, vibration 100 and every switch on. The
 * second writes a distinct action per edge kind and slot, then reads them all back.
 */
package com.bridetix.swipeback.sng_util;

import static com.bridetix.swipeback.sng_util.SNG_Prefs.*;
import static org.junit.Assert.*;

import android.app.Application;

import com.bridetix.swipeback.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SNG_PrefsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void unsetValuesReadAsTheDefaultsCallersParse() {
        // String.valueOf of the float dimension is compared as text, so the stored default must
        // use the same float formatting.
        String peak = String.valueOf(app.getResources().getDimension(R.dimen._20sdp));
        assertEquals(peak, getLeftViewDefaults(LEFT_VIEW_PEAK_SIZE, app));
        assertEquals(peak, getRightViewDefaults(RIGHT_VIEW_PEAK_SIZE, app));
        assertEquals(peak, getBottomViewDefaults(BOTTOM_VIEW_PEAK_SIZE, app));
        for (String swipe : new String[]{getLeftViewDefaults(LEFT_SWIPE_UP_ACTION, app),
                getLeftViewDefaults(LEFT_SWIPE_DOWN_ACTION, app), getRightViewDefaults(RIGHT_SWIPE_UP_ACTION, app),
                getRightViewDefaults(RIGHT_SWIPE_DOWN_ACTION, app), getBottomViewDefaults(BOTTOM_SWIPE_UP_ACTION, app),
                getBottomViewDefaults(BOTTOM_SWIPE_DOWN_ACTION, app)}) {
            assertEquals("0", swipe);
        }
        // Partitions come back as int 1, not as a string like the peak and swipe defaults.
        assertEquals(1, getLeftViewPartitions());
        assertEquals(1, getRightViewPartitions());
        assertEquals(1, getBottomViewPartitions());
        assertEquals(100.0f, getVibration(), 0f);
        assertTrue(getMainViewEnableorNot());
        assertTrue(getLeftViewEnableorNot());
        assertTrue(getRightViewEnableorNot());
        assertTrue(getBottomViewEnableorNot());
        assertTrue(getFirstTime());
    }

    @Test
    public void slotActionsAreKeptApartPerEdgeKindAndSlot() {
        // Values are 10 * slot + kind, e.g. slot 3 gives 31 to 36, so two keys sharing storage
        // would make one read return the other's number.
        for (int slot = 1; slot <= 4; slot++) {
            setMainActionSelection(10 * slot + 1, slot);
            setSecondaryActionSelection(10 * slot + 2, slot);
            setRightMainActionSelection(10 * slot + 3, slot);
            setRightSecondaryActionSelection(10 * slot + 4, slot);
            setBottomMainActionSelection(10 * slot + 5, slot);
            setBottomSecondaryActionSelection(10 * slot + 6, slot);
        }
        for (int slot = 1; slot <= 4; slot++) {
            assertEquals(10 * slot + 1, getMainActionSelection(slot));
            assertEquals(10 * slot + 2, getSecondaryActionSelection(slot));
            assertEquals(10 * slot + 3, getRightMainActionSelection(slot));
            assertEquals(10 * slot + 4, getRightSecondaryActionSelection(slot));
            assertEquals(10 * slot + 5, getBottomMainActionSelection(slot));
            assertEquals(10 * slot + 6, getBottomSecondaryActionSelection(slot));
        }
        // Slot 5 was never written, so an unset slot reads 0.
        assertEquals(0, getMainActionSelection(5));
        assertEquals(0, getBottomSecondaryActionSelection(5));
    }
}
