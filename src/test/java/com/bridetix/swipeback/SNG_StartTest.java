/*
 * Checks the launcher flow end to end. With the accessibility service off, following the launcher
 * intent ends on the permission set-up screen, which stays open. Once the service is enabled, a
 * second launch passes through set-up, which finishes itself, then opens the start-settings screen
 * and lands on help. A lifecycle callback records each activity created during the second launch,
 * so their order and finishing state can be checked.
 */
package com.bridetix.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_AccessibilityPermissionSetUp;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_HelpActivity;
import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_StartSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SNG_StartTest {

    @Test
    public void launcherShowsSetUpUntilServiceIsOnThenSettingsAndHelpOnFirstStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = SNG_Start.startAndFollow(SNG_Start.launcherIntent(app));
        assertEquals(SNG_AccessibilityPermissionSetUp.class, shown.getClass());
        assertFalse(shown.isFinishing());

        // Registered only after the first launch, so the list holds just the three activities the
        // second launch creates, in creation order.
        List<Activity> created = new ArrayList<>();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { created.add(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        // Enabling the service is what turns set-up from an end screen into a pass-through on the
        // next launch.
        SNG_Start.enableService(app);
        shown = SNG_Start.startAndFollow(SNG_Start.launcherIntent(app));

        assertEquals(SNG_HelpActivity.class, shown.getClass());
        assertEquals(3, created.size());
        assertEquals(SNG_AccessibilityPermissionSetUp.class, created.get(0).getClass());
        assertTrue("set-up screen finished", created.get(0).isFinishing());
        assertEquals(SNG_StartSettingActivity.class, created.get(1).getClass());
        assertFalse(created.get(1).isFinishing());
        assertFalse(shown.isFinishing());
    }
}
