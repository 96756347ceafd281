/*
 * Checks that bringing the process to the foreground makes SNG_AppOpenManager ask for an ad and
 * that, with no ad network under Robolectric, every request ends in a logged failure. The test
 * starts an activity to move the process lifecycle to STARTED, runs the pending work and then
 * reads the manager's log lines. At the end it stops the activity, so the static lifecycle owner
 * is back to stopped for the next test.
 */
package com.bridetix.swipeback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.bridetix.swipeback.sng_ui.sng_main.sng_view.SNG_PrivacyPolicy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SNG_AppOpenManagerTest {

    @Test
    public void appComingToForegroundAsksForAppOpenAdWhichFailsWithoutNetwork() throws Exception {
        // Robolectric does not create the manifest's content providers: the start does that part.
        SNG_Start.installProviders(RuntimeEnvironment.getApplication());
        // An activity reaching STARTED moves the process lifecycle to STARTED, which needs the
        // providers installed just before.
        ActivityController<SNG_PrivacyPolicy> controller = Robolectric.buildActivity(SNG_PrivacyPolicy.class).setup();
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));

        TestSupport.idle();
        // Managers of apps from earlier tests in this JVM stay observers of the static
        // ProcessLifecycleOwner, so there may be several; each asking is matched by one failure.
        List<String> after = messages();
        assertFalse(after.isEmpty());
        // The first manager line must be the request, so no failure comes before any asking.
        assertEquals("Asking for an app-open ad", after.get(0));
        long asked = after.stream().filter("Asking for an app-open ad"::equals).count();
        long failed = after.stream()
                .filter("App-open ad failed to load: No fill: this stand-in has no ad network"::equals).count();
        assertEquals(asked, failed);
        // Together with the count check, no other message may appear; e.g. 2 requests and 2
        // failures make exactly 4 lines.
        assertEquals(after.size(), asked + failed);

        // The owner is static: leave it stopped (it dispatches ON_STOP 700 ms later), not counting
        // this activity as started.
        controller.pause().stop();
        // Idling a full second covers the 700 ms delay, so ON_STOP is dispatched before the test
        // ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static List<String> messages() {
        List<String> list = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SNG_AppOpenManager")) {
            list.add(item.msg);
        }
        return list;
    }
}
