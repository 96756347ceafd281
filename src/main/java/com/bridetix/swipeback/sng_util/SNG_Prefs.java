/*
 * Persists settings for a left, right and bottom view, plus global flags, in one private
 * SharedPreferences file named after the app's package. Every accessor is static and goes through
 * one shared preferences handle. That handle is set only by getSharedPreferences or by the
 * string-based *ViewDefaults methods. The int, boolean and float accessors use the handle
 * directly, so one of those methods must run first or they hit a null reference. Per-edge settings
 * come in matching groups: slot-indexed action selections, partition counts, trigger sizes, string
 * defaults, colours and enable flags. Each getter falls back to a public, non-final default field
 * that is read at the moment of the call.
 */
package com.bridetix.swipeback.sng_util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.bridetix.swipeback.R;

public class SNG_Prefs {

    /**
     * Shared handle used by almost every accessor; it stays null until getSharedPreferences or a
     * get/set*ViewDefaults method assigns it.
     */
    private static SharedPreferences preferences;

    public static String ACCESSIBILITY_SETTINGS = "ACCESSIBILITY_SETTINGS";
    /**
     * Never assigned here, so it holds Java's default false, and getAccessibilityOpen returns
     * false until a value is saved.
     */
    public static boolean ACCESSIBILITY_SETTINGS_VALUE;

    public static SharedPreferences getSharedPreferences(Context context) {
        // Caches the handle for the accessors that take no Context. The returned object comes from
        // a second lookup with the same name and mode, so the caller and the cache read and write
        // the same file.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return context.getSharedPreferences(context.getPackageName(),
                Context.MODE_PRIVATE);
    }


    //Accessibility setting
    public static boolean getAccessibilityOpen() {
        // The default is read from a mutable static field at call time, so changing
        // ACCESSIBILITY_SETTINGS_VALUE changes what unset reads return.
        return preferences.getBoolean(ACCESSIBILITY_SETTINGS, ACCESSIBILITY_SETTINGS_VALUE);
    }

    public static void setAccessibilityOpen(boolean isEnable) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // failed write is never reported to the caller.
        preferences.edit().putBoolean(ACCESSIBILITY_SETTINGS, isEnable).apply();
    }


    //SET LEFT VIEW ACTION ICON
    public static String LEFT_MAIN_ACTION_SELECTION = "LEFT_MAIN_ACTION_SELECTION";
    public static int LEFT_MAIN_ACTION_SELECTION_DEFAULT_VAL = 0;
    /**
     * The secondary selections use the same slot-suffix scheme as the main ones, but under a
     * different prefix, so main and secondary values for one slot never collide.
     */
    public static String LEFT_SECONDARY_ACTION_SELECTION = "LEFT_SECONDARY_ACTION_SELECTION";
    public static int LEFT_SECONDARY_ACTION_SELECTION_DEFAULT_VAL = 0;

    public static void setMainActionSelection(int selection, int slot) {
        // Each slot gets its own key because the slot is appended to it. For example, slot 2
        // writes "LEFT_MAIN_ACTION_SELECTION2".
        preferences.edit().putInt(LEFT_MAIN_ACTION_SELECTION + slot, selection).apply();
    }

    /**
     * A slot that was never written returns 0, which is the same value as an explicit selection of
     * 0.
     */
    public static int getMainActionSelection(int slot) {
        return preferences.getInt(LEFT_MAIN_ACTION_SELECTION + slot, LEFT_MAIN_ACTION_SELECTION_DEFAULT_VAL);
    }

    public static void setSecondaryActionSelection(int selection, int slot) {
        preferences.edit().putInt(LEFT_SECONDARY_ACTION_SELECTION + slot, selection).apply();
    }

    public static int getSecondaryActionSelection(int slot) {
        return preferences.getInt(LEFT_SECONDARY_ACTION_SELECTION + slot, LEFT_SECONDARY_ACTION_SELECTION_DEFAULT_VAL);
    }

    //SET LEFT VIEW PARTITIONS VALUE
    public static String LEFT_VIEW_PARTITIONS = "LEFT_VIEW_PARTITIONS";
    /**
     * An edge that was never configured reads as having one partition.
     */
    public static int LEFT_VIEW_PARTITIONS_VALUE = 1;

    public static void setLeftViewPartitions(int partitions) {
        preferences.edit().putInt(LEFT_VIEW_PARTITIONS, partitions).apply();
    }

    public static int getLeftViewPartitions() {
        return preferences.getInt(LEFT_VIEW_PARTITIONS, LEFT_VIEW_PARTITIONS_VALUE);
    }

    //SET LEFT VIEW TRIGGER SIZE VALUE
    public static String LEFT_TRIGGER_SIZE = "LEFT_TRIGGER_SIZE";
    /**
     * Unassigned, so an unset left trigger size reads as 0.
     */
    public static int LEFT_TRIGGER_SIZE_VALUE;

    public static void setLeftViewTriggerSize(int triggerSize) {
        preferences.edit().putInt(LEFT_TRIGGER_SIZE, triggerSize).apply();
    }

    public static int getLeftViewTriggerSize() {
        return preferences.getInt(LEFT_TRIGGER_SIZE, LEFT_TRIGGER_SIZE_VALUE);
    }

    //SET LEFT VIEW PEAK SIZE VALUE
    public static String LEFT_VIEW_PEAK_SIZE = "LEFT_VIEW_PEAK_SIZE";
    public static String LEFT_VIEW_PEAK_SIZE_VALUE;
    public static String LEFT_SWIPE_UP_ACTION = "LEFT_SWIPE_UP_ACTION";
    public static String LEFT_SWIPE_DOWN_ACTION = "LEFT_SWIPE_DOWN_ACTION";

    /**
     * Refreshes the cached handle from the given Context, so this works even if nothing was
     * initialised before. It accepts any key, not just the three constants below.
     */
    public static void setLeftViewDefaults(String dataKey, String value, Context context) {
        preferences = getSharedPreferences(context);
        preferences.edit().putString(dataKey, value).apply();
    }

    public static String getLeftViewDefaults(String dataKey, Context context) {
        preferences = getSharedPreferences(context);
        // Returned unchanged when dataKey matches none of the three branches, so an unknown key
        // yields the string "false".
        String value = "false";
        // The branch match ignores case, but the lookup uses dataKey as given, and
        // SharedPreferences keys are case-sensitive. So "left_view_peak_size" takes this branch
        // but reads a separate entry, which gets the default rather than what was saved under
        // LEFT_VIEW_PEAK_SIZE.
        if (dataKey.equalsIgnoreCase(LEFT_VIEW_PEAK_SIZE)) {
            // getDimension returns pixels as a float, so the default is a decimal string such as
            // "40.0". Callers must parse it as a float, not as an int.
            value = preferences.getString(dataKey, String.valueOf(context.getResources().getDimension(R.dimen._20sdp)));
        } else if (dataKey.equalsIgnoreCase(LEFT_SWIPE_UP_ACTION)) {
            // Swipe actions are stored as strings, so the default action is the text "0" rather
            // than an int.
            value = preferences.getString(dataKey, String.valueOf(0));
        } else if (dataKey.equalsIgnoreCase(LEFT_SWIPE_DOWN_ACTION)) {
            value = preferences.getString(dataKey, String.valueOf(0));
        }
        return value;
    }


    //SET RIGHT VIEW ACTION VALUE
    public static String RIGHT_MAIN_ACTION_SELECTION = "Right_MAIN_ACTION_SELECTION";
    public static int RIGHT_MAIN_ACTION_SELECTION_DEFAULT_VAL = 0;
    public static String RIGHT_SECONDARY_ACTION_SELECTION = "Right_SECONDARY_ACTION_SELECTION";
    public static int RIGHT_SECONDARY_ACTION_SELECTION_DEFAULT_VAL = 0;

    /**
     * Uses the same suffix scheme as the left side, so slot 1 writes
     * "Right_MAIN_ACTION_SELECTION1", a key separate from the left one.
     */
    public static void setRightMainActionSelection(int selection, int slot) {
        preferences.edit().putInt(RIGHT_MAIN_ACTION_SELECTION + slot, selection).apply();
    }

    public static int getRightMainActionSelection(int slot) {
        return preferences.getInt(RIGHT_MAIN_ACTION_SELECTION + slot, RIGHT_MAIN_ACTION_SELECTION_DEFAULT_VAL);
    }

    public static void setRightSecondaryActionSelection(int selection, int slot) {
        preferences.edit().putInt(RIGHT_SECONDARY_ACTION_SELECTION + slot, selection).apply();
    }

    public static int getRightSecondaryActionSelection(int slot) {
        return preferences.getInt(RIGHT_SECONDARY_ACTION_SELECTION + slot, RIGHT_SECONDARY_ACTION_SELECTION_DEFAULT_VAL);
    }


    //SET RIGHT VIEW PARTITIONS VALUE
    public static String RIGHT_VIEW_PARTITIONS = "Right_VIEW_PARTITIONS";
    /**
     * As on the left, an unconfigured right edge reads as one partition.
     */
    public static int RIGHT_VIEW_PARTITIONS_VALUE = 1;

    public static void setRightViewPartitions(int partitions) {
        preferences.edit().putInt(RIGHT_VIEW_PARTITIONS, partitions).apply();
    }

    public static int getRightViewPartitions() {
        return preferences.getInt(RIGHT_VIEW_PARTITIONS, RIGHT_VIEW_PARTITIONS_VALUE);
    }

    //SET RIGHT VIEW TRIGGER SIZE VALUE
    public static String RIGHT_TRIGGER_SIZE = "Right_TRIGGER_SIZE";
    /**
     * Unassigned, so an unset right trigger size reads as 0.
     */
    public static int RIGHT_TRIGGER_SIZE_VALUE;

    public static void setRightViewTriggerSize(int triggerSize) {
        preferences.edit().putInt(RIGHT_TRIGGER_SIZE, triggerSize).apply();
    }

    public static int getRightViewTriggerSize() {
        return preferences.getInt(RIGHT_TRIGGER_SIZE, RIGHT_TRIGGER_SIZE_VALUE);
    }

    //SET RIGHT VIEW PEAK SIZE VALUE
    public static String RIGHT_VIEW_PEAK_SIZE = "Right_VIEW_PEAK_SIZE";
    public static String RIGHT_VIEW_PEAK_SIZE_VALUE;
    public static String RIGHT_SWIPE_UP_ACTION = "Right_SWIPE_UP_ACTION";
    public static String RIGHT_SWIPE_DOWN_ACTION = "Right_SWIPE_DOWN_ACTION";

    public static void setRightViewDefaults(String dataKey, String value, Context context) {
        preferences = getSharedPreferences(context);
        preferences.edit().putString(dataKey, value).apply();
    }

    /**
     * Same branch-and-fallback logic as getLeftViewDefaults, applied to the right-side keys. Keys
     * that match no branch also return "false".
     */
    public static String getRightViewDefaults(String dataKey, Context context) {
        preferences = getSharedPreferences(context);
        String value = "false";
        if (dataKey.equalsIgnoreCase(RIGHT_VIEW_PEAK_SIZE)) {
            value = preferences.getString(dataKey, String.valueOf(context.getResources().getDimension(R.dimen._20sdp)));
        } else if (dataKey.equalsIgnoreCase(RIGHT_SWIPE_UP_ACTION)) {
            value = preferences.getString(dataKey, String.valueOf(0));
        } else if (dataKey.equalsIgnoreCase(RIGHT_SWIPE_DOWN_ACTION)) {
            value = preferences.getString(dataKey, String.valueOf(0));
        }
        return value;
    }


    //Here get set Bottom view values
    //SET BOTTOM VIEW ACTION VALUE
    public static String BOTTOM_MAIN_ACTION_SELECTION = "BOTTOM_MAIN_ACTION_SELECTION";
    /**
     * The bottom edge repeats the left and right pattern: a slot number is appended to the prefix,
     * and unset slots read as 0.
     */
    public static int BOTTOM_MAIN_ACTION_SELECTION_DEFAULT_VAL = 0;
    public static String BOTTOM_SECONDARY_ACTION_SELECTION = "BOTTOM_SECONDARY_ACTION_SELECTION";
    public static int BOTTOM_SECONDARY_ACTION_SELECTION_DEFAULT_VAL = 0;

    public static void setBottomMainActionSelection(int selection, int slot) {
        preferences.edit().putInt(BOTTOM_MAIN_ACTION_SELECTION + slot, selection).apply();
    }

    public static int getBottomMainActionSelection(int slot) {
        return preferences.getInt(BOTTOM_MAIN_ACTION_SELECTION + slot, BOTTOM_MAIN_ACTION_SELECTION_DEFAULT_VAL);
    }

    public static void setBottomSecondaryActionSelection(int selection, int slot) {
        preferences.edit().putInt(BOTTOM_SECONDARY_ACTION_SELECTION + slot, selection).apply();
    }

    public static int getBottomSecondaryActionSelection(int slot) {
        return preferences.getInt(BOTTOM_SECONDARY_ACTION_SELECTION + slot, BOTTOM_SECONDARY_ACTION_SELECTION_DEFAULT_VAL);
    }

    //SET BOTTOM VIEW PARTITIONS VALUE
    public static String BOTTOM_VIEW_PARTITIONS = "BOTTOM_VIEW_PARTITIONS";
    /**
     * An unconfigured bottom edge reads as one partition.
     */
    public static int BOTTOM_VIEW_PARTITIONS_VALUE = 1;

    public static void setBottomViewPartitions(int partitions) {
        preferences.edit().putInt(BOTTOM_VIEW_PARTITIONS, partitions).apply();
    }

    public static int getBottomViewPartitions() {
        return preferences.getInt(BOTTOM_VIEW_PARTITIONS, BOTTOM_VIEW_PARTITIONS_VALUE);
    }

    //SET BOTTOM VIEW TRIGGER SIZE VALUE
    public static String BOTTOM_TRIGGER_SIZE = "BOTTOM_TRIGGER_SIZE";
    /**
     * Unassigned, so an unset bottom trigger size reads as 0.
     */
    public static int BOTTOM_TRIGGER_SIZE_VALUE;

    public static void setBottomViewTriggerSize(int triggerSize) {
        preferences.edit().putInt(BOTTOM_TRIGGER_SIZE, triggerSize).apply();
    }

    public static int getBottomViewTriggerSize() {
        return preferences.getInt(BOTTOM_TRIGGER_SIZE, BOTTOM_TRIGGER_SIZE_VALUE);
    }

    //SET BOTTOM VIEW PEAK SIZE VALUE
    public static String BOTTOM_VIEW_PEAK_SIZE = "BOTTOM_VIEW_PEAK_SIZE";
    public static String BOTTOM_VIEW_PEAK_SIZE_VALUE;
    public static String BOTTOM_SWIPE_UP_ACTION = "BOTTOM_SWIPE_UP_ACTION";
    public static String BOTTOM_SWIPE_DOWN_ACTION = "BOTTOM_SWIPE_DOWN_ACTION";

    public static void setBottomViewDefaults(String dataKey, String value, Context context) {
        preferences = getSharedPreferences(context);
        preferences.edit().putString(dataKey, value).apply();
    }

    /**
     * Same lookup as the other edges, applied to the bottom keys. For example, an unset
     * BOTTOM_SWIPE_UP_ACTION returns "0", and an unset BOTTOM_VIEW_PEAK_SIZE returns the dimension
     * in pixels as a string.
     */
    public static String getBottomViewDefaults(String dataKey, Context context) {
        preferences = getSharedPreferences(context);
        String value = "false";
        if (dataKey.equalsIgnoreCase(BOTTOM_VIEW_PEAK_SIZE)) {
            value = preferences.getString(dataKey, String.valueOf(context.getResources().getDimension(R.dimen._20sdp)));
        } else if (dataKey.equalsIgnoreCase(BOTTOM_SWIPE_UP_ACTION)) {
            value = preferences.getString(dataKey, String.valueOf(0));
        } else if (dataKey.equalsIgnoreCase(BOTTOM_SWIPE_DOWN_ACTION)) {
            value = preferences.getString(dataKey, String.valueOf(0));
        }
        return value;
    }


    //SET COLOR VALUES DEFAULTS
    public static String LEFT_VIEW_COLOR = "LEFT_VIEW_COLOR";
    /**
     * Color.BLACK is the opaque-black packed ARGB int. All three edges return it until a colour is
     * saved.
     */
    public static int LEFT_VIEW_COLOR_DEFAULT_VAL = Color.BLACK;
    public static String RIGHT_VIEW_COLOR = "Right_VIEW_COLOR";
    public static int RIGHT_VIEW_COLOR_DEFAULT_VAL = Color.BLACK;
    public static String BOTTOM_VIEW_COLOR = "BOTTOM_VIEW_COLOR";
    public static int BOTTOM_VIEW_COLOR_DEFAULT_VAL = Color.BLACK;

    public static void setLeftViewColor(int color) {
        preferences.edit().putInt(LEFT_VIEW_COLOR, color).apply();
    }

    public static int getLeftViewColor() {
        return preferences.getInt(LEFT_VIEW_COLOR, LEFT_VIEW_COLOR_DEFAULT_VAL);
    }

    public static void setRightViewColor(int color) {
        preferences.edit().putInt(RIGHT_VIEW_COLOR, color).apply();
    }

    public static int getRightViewColor() {
        return preferences.getInt(RIGHT_VIEW_COLOR, RIGHT_VIEW_COLOR_DEFAULT_VAL);
    }
    public static void setBottomViewColor(int color) {
        preferences.edit().putInt(BOTTOM_VIEW_COLOR, color).apply();
    }

    public static int getBottomViewColor() {
        return preferences.getInt(BOTTOM_VIEW_COLOR, BOTTOM_VIEW_COLOR_DEFAULT_VAL);
    }


    //SET VIBRATION VALUE
    public static String VIBRATION_DURATION = "VIBRATION_DURATION";
    public static int VIBRATION_DURATION_VALUE = 100;

    public static void setVibration(int duration) {
        // The int duration is widened to float and stored with putFloat. Any reader must use
        // getFloat, because SharedPreferences throws ClassCastException when a key is read as a
        // different type than it was stored.
        preferences.edit().putFloat(VIBRATION_DURATION, duration).apply();
    }

    public static float getVibration() {
        // The int default of 100 is widened, so an unset duration returns 100.0f.
        return preferences.getFloat(VIBRATION_DURATION, VIBRATION_DURATION_VALUE);
    }

    //SET SOUND SETTING
    public static String IS_SOUND = "IS_SOUND";
    /**
     * Unassigned, so sound reads as off until setSound(true) is saved.
     */
    public static boolean IS_SOUND_VALUE;

    public static void setSound(boolean isSound) {
        preferences.edit().putBoolean(IS_SOUND, isSound).apply();
    }

    public static boolean getSound() {
        return preferences.getBoolean(IS_SOUND, IS_SOUND_VALUE);
    }

    public static String MAIN_VIEW_ENABLE = "MAIN_VIEW_ENABLE";
    /**
     * The main view and each edge view default to enabled, so a fresh install reads true for all
     * four flags.
     */
    public static boolean MAIN_VIEW_ENABLE_VALUE = true;

    public static void setMainViewEnable(boolean isEnable) {
        preferences.edit().putBoolean(MAIN_VIEW_ENABLE, isEnable).apply();
    }

    public static boolean getMainViewEnableorNot() {
        return preferences.getBoolean(MAIN_VIEW_ENABLE, MAIN_VIEW_ENABLE_VALUE);
    }

    public static String LEFT_VIEW_ENABLE = "LEFT_VIEW_ENABLE";
    public static boolean IS_LEFT_VIEW_ENABLE_VALUE = true;

    public static void setLeftViewEnable(boolean isEnable) {
        preferences.edit().putBoolean(LEFT_VIEW_ENABLE, isEnable).apply();
    }

    public static boolean getLeftViewEnableorNot() {
        return preferences.getBoolean(LEFT_VIEW_ENABLE, IS_LEFT_VIEW_ENABLE_VALUE);
    }

    /**
     * Unlike the other right-side keys, this key is entirely uppercase. It is still distinct from
     * LEFT_VIEW_ENABLE and BOTTOM_VIEW_ENABLE.
     */
    public static String RIGHT_VIEW_ENABLE = "RIGHT_VIEW_ENABLE";
    public static boolean IS_RIGHT_VIEW_ENABLE_VALUE = true;

    public static void setRightViewEnable(boolean isEnable) {
        preferences.edit().putBoolean(RIGHT_VIEW_ENABLE, isEnable).apply();
    }

    public static boolean getRightViewEnableorNot() {
        return preferences.getBoolean(RIGHT_VIEW_ENABLE, IS_RIGHT_VIEW_ENABLE_VALUE);
    }

    public static String BOTTOM_VIEW_ENABLE = "BOTTOM_VIEW_ENABLE";
    public static boolean IS_BOTTOM_VIEW_ENABLE_VALUE = true;

    public static void setBottomViewEnable(boolean isEnable) {
        preferences.edit().putBoolean(BOTTOM_VIEW_ENABLE, isEnable).apply();
    }

    public static boolean getBottomViewEnableorNot() {
        return preferences.getBoolean(BOTTOM_VIEW_ENABLE, IS_BOTTOM_VIEW_ENABLE_VALUE);
    }


    public static String HELP_FIRST_TIME = "HELP_FIRST_TIME";
    /**
     * Reads true until setFirstTime(false) has been stored, so a first-run check passes on every
     * launch until then.
     */
    public static boolean HELP_FIRST_TIME_VALUE = true;
    public static boolean getFirstTime() {
        return preferences.getBoolean(HELP_FIRST_TIME, HELP_FIRST_TIME_VALUE);
    }


    public static void setFirstTime(boolean isFirstTime) {
        preferences.edit().putBoolean(HELP_FIRST_TIME, isFirstTime).apply();
    }



}
