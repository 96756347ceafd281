/*
 * Checks the accessibility permission screen. The accept box enables and restyles the button. The
 * button's dialog stores the opened flag and opens the system accessibility settings, or shows a
 * toast when none resolve. Resuming with the service on moves on to the start settings. Each test
 * builds the activity fresh through Robolectric.
 */
package com.bridetix.swipeback.sng_ui.sng_main.sng_view;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bridetix.swipeback.R;
import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.TestSupport;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;
import com.bridetix.swipeback.sng_util.SNG_Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SNG_AccessibilityPermissionSetUpTest {

    @Test
    public void acceptCheckBoxSwitchesTheButton() {
        SNG_AccessibilityPermissionSetUp activity = Robolectric.setupActivity(SNG_AccessibilityPermissionSetUp.class);
        CheckBox accept = activity.findViewById(R.id.accept);
        TextView button = activity.findViewById(R.id.accessibility_service_btn);

        // The screen starts accepted, with the button on, as its click listener implies.
        assertTrue(accept.isChecked());
        assertTrue(button.isClickable());
        // Unticking makes the button unclickable with the negative background; ticking again
        // restores both.
        accept.setChecked(false);
        assertFalse(button.isClickable());
        assertEquals(R.drawable.btn_negative_bg, shadowOf(button.getBackground()).getCreatedFromResId());
        accept.setChecked(true);
        assertTrue(button.isClickable());
        assertEquals(R.drawable.btn_positive_bg, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void dialogGoToSettingsStoresFlagAndOpensAccessibilitySettingsOrToastsWhenNoneResolves() {
        SNG_AccessibilityPermissionSetUp activity = Robolectric.setupActivity(SNG_AccessibilityPermissionSetUp.class);
        TextView button = activity.findViewById(R.id.accessibility_service_btn);

        // No settings screen resolves: the flag is stored, a toast says so and nothing starts.
        AlertDialog dialog = openDialog(button);
        assertEquals(activity.getString(R.string.accessibility_permission), shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work queued after the click before the flag, toast and started intent are read.
        TestSupport.idle();
        assertTrue(SNG_Prefs.getAccessibilityOpen());
        assertEquals("Missing Accessibility Service", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The standard accessibility settings resolve: they are opened on this app's service.
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AccessibilitySettings");
        // Registers a settings activity that the shadow package manager can resolve.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        // CATEGORY_DEFAULT is needed for an implicit startActivity intent to match the filter.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(settings, filter);
        openDialog(button).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, started.getAction());
        // The extra holds the service's flattened component name: package, a slash, then the class
        // name.
        assertEquals("com.bridetix.swipeback/" + SNG_ActionHandelService.class.getName(),
                started.getStringExtra(":settings:fragment_args_key"));
    }

    @Test
    public void resumingWithServiceOnClearsFlagAndMovesToSettings() {
        ActivityController<SNG_AccessibilityPermissionSetUp> controller =
                Robolectric.buildActivity(SNG_AccessibilityPermissionSetUp.class).setup();
        SNG_Prefs.setAccessibilityOpen(true);
        // The flag is set and the service enabled after creation, so only the pause and resume
        // below can act on them.
        SNG_Start.enableService(controller.get());
        // Pausing first makes the resume run again, and it is on resume that the screen is
        // expected to notice the enabled service.
        controller.pause().resume();

        assertFalse(SNG_Prefs.getAccessibilityOpen());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SNG_StartSettingActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    private static AlertDialog openDialog(TextView button) {
        // A second openDialog in one test would otherwise fall inside the 1500 ms single-click
        // lock-out and be dropped.
        TestSupport.allowNextClick();
        button.performClick();
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
