/*
 * Drives the accessibility service through its three edge strips, left, right and bottom, after
 * enabling and connecting it. Each test first stores settings through SNG_Prefs, since the service
 * reads them when it connects. It then calls connect to find the strip views in the windows the
 * service added and sends touch sequences into them. Results are read from the shadow service's
 * list of global actions, the shadow vibrator and started intents. The strips' tuning values are
 * read by reflection from each edge's static constants class.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_service;

import static android.accessibilityservice.AccessibilityService.*;
import static android.view.MotionEvent.*;
import static com.bridetix.swipeback.TestSupport.touch;
import static com.bridetix.swipeback.sng_util.SNG_Prefs.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.WindowManager;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_BottomCornerStretchView;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_CornerStretchView;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_RightCornerStretchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SNG_ActionHandelServiceTest {

    @Before
    public void unblockPosts() {
        TestSupport.unblockPosts();
    }
    /**
     * Edge indices shared by K, IDS and strip; connect relies on the service adding its windows in
     * this same left, right, bottom order.
     */
    private static final int L = 0, RT = 1, B = 2;
    private static final Class<?>[] K = {SNG_CornerStretchView.CornerStretchViewConstants.class,
            SNG_RightCornerStretchView.CornerStretchViewConstants.class,
            SNG_BottomCornerStretchView.CornerStretchViewConstants.class};
    private static final int[] IDS = {R.id.stretch_custom_view, R.id.stretch_right_custom_view, R.id.stretch_bottom_custom_view};
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * d5 is the depth of the release dead zone, d10 is added to each stored trigger size and d30
     * to each stored peak size, as assertEdge checks.
     */
    private final float d5 = app.getResources().getDimension(R.dimen._5sdp);
    private final float d10 = app.getResources().getDimension(R.dimen._10sdp);
    private final float d30 = app.getResources().getDimension(R.dimen._30sdp);
    private final ShadowVibrator vibrator = shadowOf(app.getSystemService(Vibrator.class));
    private final View[] strip = new View[3];
    private SNG_ActionHandelService service;
    private float h, w;

    private void connect() {
        SNG_Start.enableService(app);
        // Enables, then connects; the connected service adds one window per edge, which the size
        // check below requires.
        service = SNG_Start.connectService();
        WindowManager wm = app.getSystemService(WindowManager.class);
        h = app.getResources().getDisplayMetrics().heightPixels;
        w = app.getResources().getDisplayMetrics().widthPixels;
        List<View> roots = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        assertEquals(3, roots.size());
        for (int e = L; e <= B; e++) strip[e] = roots.get(e).findViewById(IDS[e]);
    }

    private static float k(int edge, String name) {
        // Reads a static numeric field by name from the edge's constants class, widening any
        // Number to float.
        return ((Number) ReflectionHelpers.getStaticField(K[edge], name)).floatValue();
    }

    private List<Integer> actions() {
        return shadowOf(service).getGlobalActionsPerformed();
    }

    /** DOWN in the strip at p0 along the edge, MOVE to depth (stretch units) at p, UP. */
    private void drag(int edge, float depth, float p0, float p) {
        View v = strip[edge];
        // Stretch depth times GESTURE_SMOOTHNESS gives the finger's travel in pixels from the
        // edge.
        float d = depth * k(edge, "GESTURE_SMOOTHNESS");
        // DOWN lands one pixel in from the edge, at p0 along it: that is x for the bottom strip
        // and y for the side strips.
        touch(v, ACTION_DOWN, edge == B ? p0 : 1, edge == B ? 1 : p0);
        if (edge == RT) v.layout(0, 0, v.getLayoutParams().width, (int) h); // the window widens after DOWN
        // Left moves right to x = d, right moves left to w - d, and bottom moves up to h - d; UP
        // is sent at the same point, so the release depth equals the move depth.
        float x = edge == B ? p : edge == L ? d : w - d, y = edge == B ? h - d : p;
        touch(v, ACTION_MOVE, x, y);
        touch(v, ACTION_UP, x, y);
    }

    /** Drags mid-band of the slot: to the peak if deep, else to a main-action depth. */
    private void slot(int edge, boolean deep, int slot, int n) {
        // Middle of the slot along the edge: with n = 3 and slot 2, p = h / 3 * 1.5 = h / 2.
        float p = (edge == B ? w : h) / n * (slot - 0.5f);
        // Halfway between the d5 dead zone and CONFIRM_MAIN_ACTION_THRESHOLD, so the release falls
        // where the main action runs rather than the deep one.
        float main = (d5 + k(edge, "CONFIRM_MAIN_ACTION_THRESHOLD")) / 2;
        drag(edge, deep ? k(edge, "WAVE_MAX_THRESHOLD") : main, p, p);
    }

    private void assertEdge(int edge, int color, int trigger, float peak, int slots, String area, int size) {
        // The stored colour reaches the strip's private paint.
        assertEquals(color, ((Paint) ReflectionHelpers.getField(strip[edge], "paint")).getColor());
        // The trigger area is the stored trigger plus d10, truncated to int, both in the constants
        // and in the strip's layout size: a stored 12 on the left gives (int) (12 + d10).
        assertEquals((int) (trigger + d10), k(edge, area), 0f);
        assertEquals((int) (trigger + d10), size);
        // Peak plus d30 gives WAVE_MAX_THRESHOLD, the depth that slot uses for a deep drag.
        assertEquals(peak + d30, k(edge, "WAVE_MAX_THRESHOLD"), 0.01f);
        assertEquals(slots, k(edge, "NUMBER_OF_ACTION_SLOTS"), 0f);
    }

    private void assertShown(int... visibility) {
        for (int e = L; e <= B; e++) assertEquals(visibility[e], ((View) strip[e].getParent()).getVisibility());
    }

    @Test
    public void connectLaysThreeStripsWithStoredSettings() {
        setLeftViewColor(Color.RED);
        setLeftViewPartitions(3);
        setLeftViewTriggerSize(12);
        setLeftViewDefaults(LEFT_VIEW_PEAK_SIZE, "24", app);
        setRightViewColor(Color.GREEN);
        setRightViewPartitions(2);
        setRightViewTriggerSize(7);
        setRightViewDefaults(RIGHT_VIEW_PEAK_SIZE, "16", app);
        setBottomViewColor(Color.BLUE);
        setBottomViewPartitions(4);
        setBottomViewTriggerSize(9);
        setBottomViewDefaults(BOTTOM_VIEW_PEAK_SIZE, "30", app);
        connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // strips collapse to their trigger size
        assertEdge(L, Color.RED, 12, 24, 3, "LEFT_TRIGGER_AREA", strip[L].getLayoutParams().width);
        // The right edge's constants class also exposes its trigger area under the name
        // LEFT_TRIGGER_AREA.
        assertEdge(RT, Color.GREEN, 7, 16, 2, "LEFT_TRIGGER_AREA", strip[RT].getLayoutParams().width);
        assertEdge(B, Color.BLUE, 9, 30, 4, "BOTTOM_TRIGGER_AREA", strip[B].getLayoutParams().height);
    }

    @Test
    public void dragDepthAndPositionRunTheStoredSlotAction() {
        setLeftViewPartitions(3);
        // Stored action indices per slot; the expected list below follows the drag order and so
        // pins each index to an action, for example 11 in left slot 2 to Home and the deep 12 to
        // Recents.
        setMainActionSelection(5, 1);
        setMainActionSelection(11, 2);
        setSecondaryActionSelection(12, 2);
        setRightViewPartitions(2);
        setRightMainActionSelection(6, 2);
        setRightSecondaryActionSelection(10, 2);
        setBottomViewPartitions(4);
        setBottomMainActionSelection(2, 3);
        setBottomSecondaryActionSelection(0, 3);
        setVibration(40);
        connect();
        slot(L, false, 2, 3);
        slot(L, true, 2, 3);
        slot(L, false, 1, 3);
        slot(RT, false, 2, 2);
        slot(RT, true, 2, 2);
        touch(strip[RT], ACTION_DOWN, 1, h / 2); // a tap after it runs nothing
        touch(strip[RT], ACTION_UP, 1, h / 2);
        slot(B, false, 3, 4);
        slot(B, true, 3, 4);
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS, GLOBAL_ACTION_QUICK_SETTINGS,
                GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN, GLOBAL_ACTION_POWER_DIALOG,
                GLOBAL_ACTION_TAKE_SCREENSHOT, GLOBAL_ACTION_BACK), actions());
        // The shadow keeps the last duration; the stored 40 ms comes out as 50, ten more.
        assertEquals(50, vibrator.getMilliseconds());
    }

    @Test
    public void edgeSwipeRunsStoredSwipeActionAndCancelDoesNothing() {
        setLeftViewDefaults(LEFT_SWIPE_UP_ACTION, "11", app);
        setLeftViewDefaults(LEFT_SWIPE_DOWN_ACTION, "12", app);
        setRightViewDefaults(RIGHT_SWIPE_UP_ACTION, "5", app);
        setRightViewDefaults(RIGHT_SWIPE_DOWN_ACTION, "10", app);
        connect();
        // Released in the _5sdp dead zone with no vertical travel (tap, shallow drag): nothing.
        for (int e = L; e <= B; e++) {
            float p = (e == B ? w : h) / 2;
            touch(strip[e], ACTION_DOWN, e == B ? p : 1, e == B ? 1 : p);
            touch(strip[e], ACTION_UP, e == B ? p : 1, e == B ? 1 : p);
            drag(e, d5 / 2, p, p);
        }
        assertEquals(Collections.emptyList(), actions());
        assertFalse(vibrator.isVibrating());

        // A shallow 0.1-unit drag with half the screen height of vertical travel reads as an edge
        // swipe: low to top is up, and top to low is down.
        float top = h / 4, low = h * 3 / 4;
        drag(L, 0.1f, low, top);
        drag(L, 0.1f, top, low);
        drag(RT, 0.1f, low, top);
        drag(RT, 0.1f, top, low);
        // Up and down give the stored 11 and 12 on the left and 5 and 10 on the right, in drag
        // order.
        assertEquals(Arrays.asList(GLOBAL_ACTION_HOME, GLOBAL_ACTION_RECENTS,
                GLOBAL_ACTION_QUICK_SETTINGS, GLOBAL_ACTION_POWER_DIALOG), actions());
    }

    @Test
    public void cancelledGestureCollapsesTheSideStripsAndRunsNothing() {
        connect();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int e = L; e <= RT; e++) {
            touch(strip[e], ACTION_DOWN, 1, h / 2);
            // Dragged out to half the screen width, then cancelled instead of released.
            touch(strip[e], ACTION_MOVE, w / 2, h / 2);
            touch(strip[e], ACTION_CANCEL, w / 2, h / 2);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second, each side strip's width is back to its RESET_WIDTH.
        for (int e = L; e <= RT; e++) assertEquals((int) k(e, "RESET_WIDTH"), strip[e].getLayoutParams().width);
        assertEquals(Collections.emptyList(), actions());
    }

    @Test
    public void masterOnShowsEachEdgeByItsOwnSwitch() {
        setMainViewEnable(true);
        setLeftViewEnable(false);
        connect();
        assertShown(View.INVISIBLE, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void masterOffHidesAllStrips() {
        setMainViewEnable(false);
        connect();
        assertShown(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE);
    }

    @Test
    public void intentActionStartsItsIntentAndUnknownIndexOnlyVibrates() {
        setLeftViewPartitions(2);
        // Index 8 is stored in slot 1 and 13 in slot 2; the test expects 13 to start nothing and
        // only vibrate.
        setMainActionSelection(8, 1);
        setMainActionSelection(13, 2);
        connect();
        slot(L, false, 2, 2);
        assertTrue(vibrator.isVibrating());
        assertNull(shadowOf(app).getNextStartedActivity());
        slot(L, false, 1, 2);
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as this service.
        assertTrue((dial.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The dial action goes through startActivity, so the list of global actions stays empty.
        assertEquals(Collections.emptyList(), actions());
    }
}
