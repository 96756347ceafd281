/*
 * main passes the command line through a system property and runs start as a JUnit test, so
 * Robolectric sets up the app before it runs. start parses the arguments and installs the
 * manifest's providers first, so process-level initialisation exists before any activity. It then
 * optionally enables and connects the service, hands the intent to startAndFollow and draws the
 * result. The static helpers are public so tests can reuse the same host steps, as
 * SNG_AppOpenManagerTest does with installProviders.
 */
package com.bridetix.swipeback;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.bridetix.swipeback.sng_ui.sng_main.sng_service.SNG_ActionHandelService;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric plays the Android host. It creates SNG_App from the manifest, starts the
 * manifest's launcher activity through its intent (or the activity named on the command line),
 * follows the screens that it forwards to, and writes the screen shown at the end to a PNG and its
 * activity's name to the console.
 * <p>
 * Arguments: [--service-on] [activity simple name] [png path, default target/screen.png].
 * --service-on does what a user does in system settings: it marks SNG_ActionHandelService enabled
 * and connects it, so the edge strips are laid and the launcher forwards to the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SNG_Start {

    public static void main(String[] args) {
        // JUnit makes the instance in Robolectric's class loader, so the arguments go through a
        // system property.
        System.setProperty("sng.start.args", String.join(" ", args));
        Result result = new JUnitCore().run(SNG_Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit code is 0 only when the test passed; each failure's trace goes to stderr first.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        boolean serviceOn = false;
        String activityName = null;
        String png = "target/screen.png";
        // With no arguments the split still yields one empty word, which the isEmpty check skips.
        // Any word ending in .png is the picture path, and any other word is the activity name, a
        // later one replacing an earlier.
        for (String arg : System.getProperty("sng.start.args", "").trim().split("\\s+")) {
            if (arg.equals("--service-on")) {
                serviceOn = true;
            } else if (arg.endsWith(".png")) {
                png = arg;
            } else if (!arg.isEmpty()) {
                activityName = arg;
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        installProviders(app);
        // The service is enabled and connected before the first activity starts, so the launcher
        // already sees it on.
        if (serviceOn) {
            enableService(app);
            connectService();
        }
        Intent intent = activityName == null ? launcherIntent(app)
                : new Intent().setClassName(app, "com.bridetix.swipeback.sng_ui.sng_main.sng_view." + activityName);
        Activity shown = startAndFollow(intent);
        writePng(shown.getWindow().getDecorView(), png);
        System.out.println("Shown: " + shown.getClass().getName() + " (picture: " + png + ")");
    }

    /**
     * The host's part at process start, which Robolectric leaves out: it creates the content
     * providers that the manifest declares (lifecycle-process's initialiser among them).
     */
    public static void installProviders(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            // Each provider class is loaded by name and created with its declared authority; a
            // provider class not on the classpath throws ClassNotFoundException and stops the
            // start.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /** The launcher intent the manifest declares. */
    public static Intent launcherIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /** What a user does in system settings: turns SNG_ActionHandelService on. */
    public static void enableService(Context context) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.packageName = context.getPackageName();
        serviceInfo.name = SNG_ActionHandelService.class.getName();
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        // getResolveInfo reads this private field, so setting it directly lets the manager report
        // the service by this app's package and class.
        ReflectionHelpers.setField(info, "mResolveInfo", resolveInfo);
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // The list replaces whatever the shadow held, so only this service is reported enabled.
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(info));
    }

    /** The system's part once the service is on: it creates and connects it. */
    public static SNG_ActionHandelService connectService() {
        SNG_ActionHandelService service = Robolectric.setupService(SNG_ActionHandelService.class);
        service.onServiceConnected();
        // Runs what onServiceConnected posted to the main thread, so its work is done before an
        // activity starts.
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    /**
     * Starts the intent's activity, then each activity of this app that the shown one starts, as
     * the host would, and returns the one shown at the end.
     */
    public static Activity startAndFollow(Intent intent) throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Activity shown = null;
        // At most five hops, so screens that keep forwarding stop there; launcher to settings, for
        // example, takes two.
        for (int i = 0; intent != null && i < 5; i++) {
            Class<? extends Activity> activityClass =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(activityClass, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            intent = null;
            // Drains every queued start; the last one aimed at this app's package wins, and starts
            // of other packages or without a component are ignored.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(app.getPackageName())) {
                    intent = next;
                }
            }
        }
        return shown;
    }

    static void writePng(View view, String path) throws Exception {
        // The view must already be laid out; Bitmap.createBitmap rejects a width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
