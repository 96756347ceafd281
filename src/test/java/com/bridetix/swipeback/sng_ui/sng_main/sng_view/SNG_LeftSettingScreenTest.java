/*
 * Checks the per-edge gesture settings screen, which the ViewType extra opens for one edge. Its
 * controls start from that edge's stored values. Each change is stored for that edge only and
 * posted as a SNG_ViewChangeModel on the shared viewChangesLiveData, and a running service picks
 * the change up. The last test also assigns an action through a slot's dialog and swipes the live
 * right strip to see it run.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.accessibilityservice.AccessibilityService;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_data.sng_model.SNG_ViewChangeModel;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.sng_custom.SNG_RightCornerStretchView;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SNG_LeftSettingScreenTest {

    @Before
    public void unblockPosts() {
        TestSupport.unblockPosts();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private SNG_LeftSettingScreen start(int viewType) {
        Intent intent = new Intent(app, SNG_LeftSettingScreen.class).putExtra("ViewType", viewType);
        SNG_LeftSettingScreen screen = Robolectric.buildActivity(SNG_LeftSettingScreen.class, intent).setup().get();
        // Runs the work the screen queued while starting, before any control is read.
        TestSupport.idle();
        return screen;
    }

    private float dimen(int id) {
        return app.getResources().getDimension(id);
    }

    @Test
    public void rightEdgeControlsStartFromStoredValuesAndStoreAndPostEachChange() {
        SNG_Prefs.setRightViewPartitions(3);
        SNG_Prefs.setRightViewTriggerSize(5);
        // The peak is stored as text and read back as a number, so "30.0" shows as progress 30.
        SNG_Prefs.setRightViewDefaults(SNG_Prefs.RIGHT_VIEW_PEAK_SIZE, "30.0", app);
        SNG_Prefs.setRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_UP_ACTION, "4", app);
        final List<SNG_ViewChangeModel> posted = new ArrayList<>();
        Observer<SNG_ViewChangeModel> observer = posted::add;
        // observeForever needs no lifecycle owner, so the finally block must remove it; the
        // LiveData is static and would otherwise keep collecting in later tests.
        SNG_Constants.viewChangesLiveData.observeForever(observer);
        try {
            SNG_LeftSettingScreen screen = start(SNG_Constants.VIEW_TYPE_RIGHT);
            assertEquals("Right Gestures", ((TextView) screen.findViewById(R.id.tool_title_text)).getText().toString());
            SeekBar partitions = screen.findViewById(R.id.partition_seek);
            SeekBar trigger = screen.findViewById(R.id.trigger_seek);
            SeekBar peak = screen.findViewById(R.id.peak_seek);
            Spinner swipeUp = screen.findViewById(R.id.swipe_up_action);
            Spinner swipeDown = screen.findViewById(R.id.swipe_down_action);
            // Partitions are shown minus one: stored 3 gives progress 2, and max 3 allows up to 4.
            assertEquals(2, partitions.getProgress());
            assertEquals(3, partitions.getMax());
            assertEquals(5, trigger.getProgress());
            assertEquals(30, peak.getProgress());
            assertEquals(4, swipeUp.getSelectedItemPosition());
            // No down action was stored, so the spinner sits at position 0.
            assertEquals(0, swipeDown.getSelectedItemPosition());
            // Drops the posts made while the screen set itself up, so only the changes below are
            // checked.
            posted.clear();

            // Progress 3 is stored as 4 partitions.
            partitions.setProgress(3);
            trigger.setProgress(8);
            peak.setProgress(40);
            LinearLayout colours = screen.findViewById(R.id.color_picker);
            assertEquals(SNG_LeftSettingScreen.VIEW_COLORS.length, colours.getChildCount());
            colours.getChildAt(2).performClick();
            // Position 12 in the down spinner is stored as the text "12".
            swipeDown.setSelection(12);
            TestSupport.idle();

            assertEquals(4, SNG_Prefs.getRightViewPartitions());
            assertEquals(8, SNG_Prefs.getRightViewTriggerSize());
            assertEquals(40f, Float.parseFloat(SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_VIEW_PEAK_SIZE, app)), 0f);
            assertEquals(SNG_LeftSettingScreen.VIEW_COLORS[2], SNG_Prefs.getRightViewColor());
            // The swipe-up value, left alone, keeps its stored 4.
            assertEquals("4", SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_UP_ACTION, app));
            assertEquals("12", SNG_Prefs.getRightViewDefaults(SNG_Prefs.RIGHT_SWIPE_DOWN_ACTION, app));
            // The other edges keep their own values.
            assertEquals(1, SNG_Prefs.getLeftViewPartitions());
            assertEquals(1, SNG_Prefs.getBottomViewPartitions());

            assertFalse(posted.isEmpty());
            SNG_ViewChangeModel last = posted.get(posted.size() - 1);
            assertEquals(SNG_Constants.VIEW_TYPE_RIGHT, last.getViewType());
            assertEquals(SNG_LeftSettingScreen.VIEW_COLORS[2], last.getViewColor());
            assertEquals(4, last.getPartitions());
            // The posted sizes carry the same offsets the service applies: trigger 8 plus d10 and
            // peak 40 plus d30, truncated to int.
            assertEquals((int) (8 + dimen(R.dimen._10sdp)), last.getViewTriggerSize());
            assertEquals((int) (40 + dimen(R.dimen._30sdp)), last.getLeftStretchViewSize());
        } finally {
            SNG_Constants.viewChangesLiveData.removeObserver(observer);
        }
    }

    @Test
    public void bottomEdgeOffersThreeSlotsAndStoresItsOwnValues() {
        SNG_LeftSettingScreen screen = start(SNG_Constants.VIEW_TYPE_BOTTOM);
        assertEquals("Bottom Gestures", ((TextView) screen.findViewById(R.id.tool_title_text)).getText().toString());
        // Laid out at its size, the preview still holds just its three slot icons.
        assertEquals(3, ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator_container)).getChildAt(0)).getChildCount());
        SeekBar partitions = screen.findViewById(R.id.partition_seek);
        // Max 2 means at most three partitions on the bottom edge; progress 2 is stored as 3.
        assertEquals(2, partitions.getMax());
        partitions.setProgress(2);
        TestSupport.idle();
        assertEquals(3, SNG_Prefs.getBottomViewPartitions());
        // The right edge keeps its default of 1.
        assertEquals(1, SNG_Prefs.getRightViewPartitions());
    }

    @Test
    public void slotDialogAssignsMainActionThatTheRunningServicePerforms() {
        // The service is connected before the screen opens, so the screen's posts reach the live
        // strips.
        SNG_Start.enableService(app);
        SNG_ActionHandelService service = SNG_Start.connectService();
        SNG_LeftSettingScreen screen = start(SNG_Constants.VIEW_TYPE_RIGHT);

        // A live slot change restyles the running service's right strip.
        ((SeekBar) screen.findViewById(R.id.partition_seek)).setProgress(2);
        TestSupport.idle();
        // Progress 2 means three slots, which the right strip's static constants now hold.
        assertEquals(3f, SNG_RightCornerStretchView.CornerStretchViewConstants.NUMBER_OF_ACTION_SLOTS, 0f);

        ViewGroup indicator = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.indicator_container)).getChildAt(0);
        // Slot views are looked up by their slot number as id.
        View slot2 = indicator.findViewById(2);
        assertEquals(View.VISIBLE, slot2.getVisibility());
        // Each click needs the lock-out cleared, as both the slot and the dialog's done button are
        // clicked within 1500 ms.
        TestSupport.allowNextClick();
        slot2.performClick();
        TestSupport.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Spinner main = dialog.findViewById(R.id.left_main_action);
        main.setSelection(11); // Home in the 'pie' list
        TestSupport.idle();
        TestSupport.allowNextClick();
        dialog.findViewById(R.id.done_btn_dialog).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
        // Stored under the right edge's slot 2 only; the left edge's slot 2 keeps 0.
        assertEquals(11, SNG_Prefs.getRightMainActionSelection(2));
        assertEquals(0, SNG_Prefs.getMainActionSelection(2));

        // A shallow swipe from the right edge at the middle of slot 2 (of 3).
        SNG_RightCornerStretchView strip = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews()) {
            View v = root.findViewById(R.id.stretch_right_custom_view);
            if (v != null && v.getVisibility() == View.VISIBLE) strip = (SNG_RightCornerStretchView) v;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        service.getSystemService(WindowManager.class).getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels, height = metrics.heightPixels;
        // With three slots each a third of the height, slot 2 spans h/3 to 2h/3, so h/2 is its
        // middle.
        float y = height / 2f;
        float depth = dimen(R.dimen._10sdp);
        TestSupport.touch(strip, MotionEvent.ACTION_DOWN, 1, y);
        strip.layout(0, 0, width, height); // the window system applies the widened strip
        // Five times _10sdp in from the right edge, past the dead zone, for a main action.
        TestSupport.touch(strip, MotionEvent.ACTION_MOVE, width - depth * 5, y);
        TestSupport.touch(strip, MotionEvent.ACTION_UP, width - depth * 5, y);
        // Home is the action just chosen in the dialog.
        assertTrue(shadowOf(service).getGlobalActionsPerformed().contains(AccessibilityService.GLOBAL_ACTION_HOME));
    }
}
