/*
 * Checks that SNG_CommonUtil.isAccessibilityServiceEnabled reports true only when the
 * enabled-service list holds an entry whose package and class both match SNG_ActionHandelService
 * in this app. enabled builds such list entries, and the test swaps the list in Robolectric's
 * AccessibilityManager shadow between checks.
 */
package com.bridetix.swipeback.sng_util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Application;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import com.bridetix.swipeback.SNG_Start;
import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SNG_CommonUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * AccessibilityServiceInfo exposes its resolve info only through a getter, so the hidden
     * mResolveInfo field is filled in by reflection to name the package and class.
     */
    private static AccessibilityServiceInfo enabled(String packageName, String className) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = packageName;
        resolveInfo.serviceInfo.name = className;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.setField(info, "mResolveInfo", resolveInfo);
        return info;
    }

    private boolean enabledNow() {
        return SNG_CommonUtil.isAccessibilityServiceEnabled(app, SNG_ActionHandelService.class);
    }

    @Test
    public void serviceCountsAsEnabledOnlyForThisPackageAndClass() {
        assertFalse(enabledNow());
        SNG_Start.enableService(app);
        assertTrue(enabledNow());

        String service = SNG_ActionHandelService.class.getName();
        // Each entry matches on only one of package or class, so neither may count.
        shadowOf(app.getSystemService(AccessibilityManager.class)).setEnabledAccessibilityServiceList(Arrays.asList(
                enabled("com.other.app", service), enabled(app.getPackageName(), service + "Other")));
        assertFalse(enabledNow());
        shadowOf(app.getSystemService(AccessibilityManager.class)).setEnabledAccessibilityServiceList(
                Collections.singletonList(enabled(app.getPackageName(), service)));
        assertTrue(enabledNow());
    }
}
