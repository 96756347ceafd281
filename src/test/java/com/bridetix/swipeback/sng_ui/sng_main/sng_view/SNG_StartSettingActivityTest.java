/*
 * Exercises SNG_StartSettingActivity, the screen the launcher forwards to once the accessibility
 * service is on, through real clicks on its switches, rows and toolbar menu. Shared helpers start
 * the activity via SNG_Start, pop started intents from the application's shadow, and look for tip
 * views by text or for overlay strips in the shadow window manager. SNG_Prefs and the shared
 * visibility value carry state between the activity, a second instance and the connected service,
 * so each test sets what it needs before calling start(). Posts are unblocked before every test so
 * delayed UI work runs when the looper is idled.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import androidx.appcompat.widget.Toolbar;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_util.SNG_Constants;
import com.bridetix.swipeback.sng_util.SNG_Prefs;
import com.rm.rmswitch.RMSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SNG_StartSettingActivityTest {
    /**
     * The three arrays are indexed alike (0 left, 1 right, 2 bottom), so SWITCHES[i], ROWS[i] and
     * TIPS[i] belong to the same edge.
     */
    private static final int[] SWITCHES = {R.id.mainsettingtoggle, R.id.right_view_switch, R.id.bottom_view_switch};
    private static final int[] ROWS = {R.id.left_gesture_view, R.id.right_gesture_view, R.id.bottom_gesture_view};
    private static final String[] TIPS = {"Please turn on left service", "Please turn on right service",
            "Please turn on bottom service"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void unblockPosts() {
        TestSupport.unblockPosts();
    }

    /** The launcher, with the service on, forwards here; help already seen. */
    private SNG_StartSettingActivity start() throws Exception {
        SNG_Start.enableService(app);
        // Marking help as seen keeps the launcher from routing to SNG_HelpActivity, which
        // helpOpensOnFirstStartOnly shows happens otherwise.
        SNG_Prefs.setFirstTime(false);
        return (SNG_StartSettingActivity) SNG_Start.startAndFollow(SNG_Start.launcherIntent(app));
    }

    /**
     * Pops the next activity intent Robolectric recorded; null when nothing was started since the
     * last pop, which the tests use to prove a click was refused.
     */
    private Intent next() {
        return shadowOf(app).getNextStartedActivity();
    }

    private Intent started(Class<?> activity) {
        Intent intent = next();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Calls the handler directly with the toolbar's own menu item, so the menu never has to be
     * opened.
     */
    private static void choose(SNG_StartSettingActivity activity, int id) {
        activity.onOptionsItemSelected(((Toolbar) activity.findViewById(R.id.MainToolBar)).getMenu().findItem(id));
    }

    /**
     * A tip counts as shown while some view under root displays text containing the message;
     * findViewsWithText matches without regard to case.
     */
    private static boolean hasTip(View root, String message) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, message, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Visibility of the service's left, right and bottom strips, in the order it adds them. */
    private List<Integer> strips() {
        ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        // Only views with TYPE_ACCESSIBILITY_OVERLAY params count, which leaves out the activity's
        // own windows; the list keeps the window manager's order.
        return wm.getViews().stream().filter(v -> v.getLayoutParams() instanceof WindowManager.LayoutParams lp
                && lp.type == WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY).map(View::getVisibility).toList();
    }

    @Test
    public void masterSwitchHidesAllEdgesAndRestoresEachFromItsStoredValue() throws Exception {
        SNG_Start.enableService(app);
        // Bottom is stored off before the service connects, so restoring from stored values must
        // leave the bottom strip hidden while left and right come back.
        SNG_Prefs.setBottomViewEnable(false);
        SNG_Start.connectService();
        SNG_StartSettingActivity activity = start();
        View master = activity.findViewById(R.id.main_gesture_switch);

        master.performClick();
        TestSupport.idle();
        assertFalse(SNG_Prefs.getMainViewEnableorNot());
        for (int id : SWITCHES) assertFalse(activity.findViewById(id).isEnabled());
        assertEquals(List.of(View.INVISIBLE, View.INVISIBLE, View.INVISIBLE), strips());

        master.performClick();
        TestSupport.idle();
        assertTrue(SNG_Prefs.getMainViewEnableorNot());
        for (int id : SWITCHES) assertTrue(activity.findViewById(id).isEnabled());
        assertEquals(List.of(View.VISIBLE, View.VISIBLE, View.INVISIBLE), strips());
    }

    @Test
    public void edgeSwitchStoresItsValueAndIsRefusedWhileMasterIsOff() throws Exception {
        SNG_StartSettingActivity activity = start();
        RMSwitch right = activity.findViewById(R.id.right_view_switch);
        right.performClick();
        TestSupport.idle();
        assertFalse(SNG_Prefs.getRightViewEnableorNot());
        // The shared value lists left, right and bottom visibility; only right changed.
        assertArrayEquals(new Boolean[]{true, false, true}, SNG_Constants.viewVisibilityChange.getValue());

        // A second instance turns the master off; this one's edge switches are still enabled.
        start().findViewById(R.id.main_gesture_switch).performClick();
        right.performClick();
        assertFalse(SNG_Prefs.getRightViewEnableorNot());
        // The stub switch flips itself on click, so checked false afterwards means the activity
        // set it back.
        assertFalse(right.isChecked());
        assertTrue(hasTip(activity.findViewById(R.id.main_gesture_rl), "Please turn on main service"));
    }

    @Test
    public void rowOpensItsEdgeScreenOnlyWhileThatEdgeIsOn() throws Exception {
        SNG_StartSettingActivity activity = start();
        int[] types = {SNG_Constants.VIEW_TYPE_LEFT, SNG_Constants.VIEW_TYPE_RIGHT, SNG_Constants.VIEW_TYPE_BOTTOM};
        for (int i = 0; i < 3; i++) {
            View row = activity.findViewById(ROWS[i]);
            // allowNextClick precedes every row click so a recent click does not suppress it.
            TestSupport.allowNextClick();
            row.performClick();
            assertEquals(types[i], started(SNG_LeftSettingScreen.class).getIntExtra("ViewType", -1));

            activity.findViewById(SWITCHES[i]).performClick();
            TestSupport.allowNextClick();
            row.performClick();
            assertNull(next());
            assertTrue(TIPS[i], hasTip(row, TIPS[i]));
            // After 1450 ms the tip is gone, so it hides within that time of the refused click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1450));
            assertFalse(TIPS[i], hasTip(row, TIPS[i]));
        }
    }

    @Test
    public void helpOpensOnFirstStartOnly() throws Exception {
        SNG_Start.enableService(app);
        Intent launcher = SNG_Start.launcherIntent(app);
        // The first launch lands on help and the second on settings, so following the first launch
        // clears the first-time state.
        assertTrue(SNG_Start.startAndFollow(launcher) instanceof SNG_HelpActivity);
        assertTrue(SNG_Start.startAndFollow(launcher) instanceof SNG_StartSettingActivity);
    }

    @Test
    public void menuItemsOpenTheirScreens() throws Exception {
        SNG_StartSettingActivity activity = start();
        choose(activity, R.id.action_help);
        started(SNG_HelpActivity.class);

        choose(activity, R.id.action_invite);
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent as EXTRA_INTENT; this typed getParcelableExtra needs
        // API 33 or later.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.bridetix.swipeback"));

        choose(activity, R.id.privacy_policy);
        started(SNG_PrivacyPolicy.class);

        choose(activity, R.id.setting);
        started(SNG_CommonSettingActivity.class);
        AccessibilityManager manager = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // An empty enabled-service list makes the service read as off, and the settings item then
        // starts nothing.
        shadowOf(manager).setEnabledAccessibilityServiceList(List.of());
        choose(activity, R.id.setting);
        assertNull(next());
    }

    @Test
    public void rateDialogOpensStorePageOrCloses() throws Exception {
        SNG_StartSettingActivity activity = start();
        choose(activity, R.id.action_rate);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.rate_now).performClick();
        Intent store = next();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.bridetix.swipeback", store.getDataString());
        assertFalse(dialog.isShowing());

        choose(activity, R.id.action_rate);
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.nothanks).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serviceOffSendsToSetUpScreen() {
        SNG_Prefs.setFirstTime(false);
        // No enableService here, so the activity finds the service off during setup.
        Robolectric.buildActivity(SNG_StartSettingActivity.class).setup();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP;
        // Masking checks that both flags are set while allowing any others.
        assertEquals(flags, started(SNG_AccessibilityPermissionSetUp.class).getFlags() & flags);
    }
}
