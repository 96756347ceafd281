/*
 * Debug and system helpers with no shared state. They turn flag masks from view annotations,
 * accessibility flags and feedback types into readable strings. They also query night mode,
 * running services and enabled accessibility services, decode drawables, convert dp to pixels, and
 * open accessibility settings aimed at one of the app's services. The accessibility check matches
 * package and class name, while the running-service check matches class name alone.
 */
package com.bridetix.swipeback.sng_util;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewDebug;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.util.List;

public class SNG_CommonUtil {

    /**
     * Returns a string representation of the specified flags using the specified class
     * to query the flag mapping annotation.
     *
     * @param clazz The class to use to resolve flag constants to strings.
     * @param field The field to use to retrieve the appropriate annotation.
     * @param flags The flag mask to convert to a string.
     * @return The string representation of the flag.
     */
    public static String flagsToString(Class<?> clazz, String field, int flags) {
        // When the class has no field of that name the mapping is null, so the raw mask comes back
        // as hex; for example, flags 26 give "1a".
        final ViewDebug.FlagToString[] maps = getFlagMapping(clazz, field);
        if (maps == null) {
            return Integer.toHexString(flags);
        }

        final StringBuilder result = new StringBuilder();
        for (ViewDebug.FlagToString map : maps) {
            final boolean outputIf = map.outputIf();
            final int mask = map.mask();
            final int equals = map.equals();
            // An entry matches when the masked bits equal its value; for example, mask 0x3 with
            // equals 0x1 matches flags 0x5, because 0x5 & 0x3 is 0x1.
            final boolean set = (flags & mask) == equals;
            // Entries whose outputIf is false are never printed, even when they match.
            if (set && outputIf) {
                result.append(map.name()).append(' ');
            }
        }

        // Drops the space left after the last name; when nothing matched, the result stays empty.
        if (result.length() > 0) {
            result.deleteCharAt(result.length() - 1);
        }

        return result.toString();
    }

    /**
     * Reads flagMapping from the field's ViewDebug.ExportedProperty annotation, and returns null
     * only when the class declares no field of that name.
     */
    private static ViewDebug.FlagToString[] getFlagMapping(Class<?> clazz, String field) {
        try {
            final Field f = clazz.getDeclaredField(field);
            final ViewDebug.ExportedProperty property = f.getAnnotation(
                    ViewDebug.ExportedProperty.class);
            return property.flagMapping();
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static String appendFlags(StringBuilder builder, int flags) {
        builder.append("flags:");
        builder.append("[");
        while (flags != 0) {
            // Takes bits lowest first, so flags 0b1010 yield 2 and then 8, each named by
            // AccessibilityServiceInfo.flagToString; zero flags give "flags:[]".
            final int id = Integer.numberOfTrailingZeros(flags);
            flags &= ~(1 << id);
            final int flag = 1 << id;
            builder.append(AccessibilityServiceInfo.flagToString(flag));
            // The separator is written only while bits remain, so none trails the last name.
            if (flags != 0) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    /**
     * Writes into the caller's builder and returns nothing. Each bit goes through
     * feedbackTypeToString, which adds its own brackets, so two types give
     * "feedbackTypes:[[FEEDBACK_SPOKEN], [FEEDBACK_HAPTIC]]".
     */
    public static void appendFeedbackTypes(StringBuilder builder, int feedbackTypes) {
        builder.append("feedbackTypes:");
        builder.append("[");
        while (feedbackTypes != 0) {
            final int id = Integer.numberOfTrailingZeros(feedbackTypes);
            feedbackTypes &= ~(1 << id);
            final int feedbackType = 1 << id;
            builder.append(feedbackTypeToString(feedbackType));
            if (feedbackTypes != 0) {
                builder.append(", ");
            }
        }
        builder.append("]");
    }

    public static String feedbackTypeToString(int feedbackTypes) {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        while (feedbackTypes != 0) {
            // Isolates the lowest set bit and clears it, so the loop ends once every bit has been
            // handled.
            final int feedbackTypeFlag = 1 << Integer.numberOfTrailingZeros(feedbackTypes);
            feedbackTypes &= ~feedbackTypeFlag;
            if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_SPOKEN) {
                // Before the first name the builder holds only "[", so a length above one means a
                // comma is needed; value 3 gives "[FEEDBACK_SPOKEN, FEEDBACK_HAPTIC]".
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_SPOKEN");
            } else if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_HAPTIC) {
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_HAPTIC");
            } else if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_AUDIBLE) {
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_AUDIBLE");
            } else if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_VISUAL) {
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_VISUAL");
            } else if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_GENERIC) {
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_GENERIC");
            } else if (feedbackTypeFlag == AccessibilityServiceInfo.FEEDBACK_BRAILLE) {
                if (builder.length() > 1) builder.append(", ");
                builder.append("FEEDBACK_BRAILLE");
            }
        }
        // Bits that match none of the six constants add nothing, and an input of zero gives "[]".
        return builder.append("]").toString();
    }

    public static boolean isNightModeActive(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK;
        switch (currentNightMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                // Night mode is not active, we're using the light theme
                return false;
            case Configuration.UI_MODE_NIGHT_YES:
                // Night mode is active, we're using dark theme
                return true;
        }
        // UI_MODE_NIGHT_UNDEFINED and any other value fall through to here and count as not night
        // mode.
        return false;
    }

    public static boolean isMyServiceRunning(Context context, Class<? extends Service> clsService) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry the system reports. The match uses the fully
        // qualified class name only, so a class with the same name in another package also counts.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (clsService.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> service) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        List<AccessibilityServiceInfo> runningServices = manager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
        for (AccessibilityServiceInfo runningService : runningServices) {
            ServiceInfo serviceInfo = runningService.getResolveInfo().serviceInfo;
            // Both package and class name must match, so a service with the same class name in
            // another app does not count.
            if (serviceInfo.packageName.equals(context.getPackageName())) {
                if (serviceInfo.name.equals(service.getName()))
                    return true;
            }
        }

        return false;
    }


    public static class BitmapScalingHelper {

        /**
         * Returns the resource decoded at full size; when decoding fails, it logs the id and
         * returns null.
         */
        public static Bitmap decodeResource(Resources resources, int drawableId, int reqWidth, int reqHeight) {

            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(resources, drawableId, options);

            // Decode the full bitmap with default options
            options.inJustDecodeBounds = false;
            Bitmap bitmap =  BitmapFactory.decodeResource(resources, drawableId, new BitmapFactory.Options());
            if(bitmap!=null)
                return bitmap;
            else {
                Log.e("ERR", "Failed to decode resource - "+ drawableId+" "+resources.toString());
                return null;
            }
        }
    }


    public static float dpToPx(Context context, int dp) {
        // Scales by the display density; for example, 16 dp on a screen of density 2.0 gives 32.0
        // px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    public static void accessibilityRedirect(Context context, String className) {
        String EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key";
        String EXTRA_SHOW_FRAGMENT_ARGUMENTS = ":settings:show_fragment_args";
        String ACTION = "com.samsung.accessibility.installed_service";

        // A vendor-specific settings action is tried first. When no activity handles it, the
        // generic system accessibility settings are used; if that also fails, a toast is shown and
        // nothing starts.
        Intent intent = new Intent(ACTION);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, "Missing Accessibility Service", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // E.g. className "a.B" gives "com.bridetix.swipeback/a.B".
        String serviceName = context.getPackageName() + '/' + className;

        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FRAGMENT_ARG_KEY, serviceName);

        // The component name is passed both as a direct extra and inside the fragment-arguments
        // bundle under the same key, so the settings screen can receive it either way.
        intent.putExtra(EXTRA_FRAGMENT_ARG_KEY, serviceName);
        intent.putExtra(EXTRA_SHOW_FRAGMENT_ARGUMENTS, bundle);

        // NEW_TASK is required when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
