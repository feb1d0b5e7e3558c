/*
 * Static getters and setters for the app's settings, each opening the shared preferences file
 * named after the package in private mode and reading or writing one int or string. Setters commit
 * synchronously, so a value is stored before the call returns and the next getter sees it. Getters
 * return defaults when a key is absent: 480 by 800 for size, clock size 1, slot 20, back 0, and
 * 0xffECECE7 for both colors. ClockRenderer reads these on each frame, and the thumbnail listener
 * writes back and the slot.
 */
package digital.clock.animated;

import android.content.Context;

public final class PreferenceStore {

    /**
     * Keys are the stored names; renaming one leaves values saved under the old name unread.
     */
    private static String totalKey = "total";
    /**
     * Holds the custom-image slot index that ClockRenderer compares with back.
     */
    private static String bubbleSizeKey = "bb";
    /**
     * Base64 text of the user's own background image, decoded by ClockRenderer.
     */
    private static String backgroundOwnKey = "backgroundown";
    private static String backKey = "back";
    private static String mainKey = "main";
    private static String widthKey = "width";
    private static String heightKey = "height";
    private static String clockSizeKey = "clock_size";
    /**
     * A value of 1 selects 24-hour text; anything else gives 12-hour text with AM/PM.
     */
    private static String timeFormatKey = "tt";
    /**
     * For the battery and Wi-Fi flags, 0 means shown and any other value hidden.
     */
    private static String batteryVisibleKey = "bt";
    private static String wifiVisibleKey = "ws";
    private static String clockStyleKey = "cs";
    private static String weekOfYearKey = "week_of_year";
    private static String colorKey = "color";
    private static String color1Key = "color1";
    private static String pickerTargetKey = "tempu";


    /*TOTAL*/
    public static void setTotal(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit().putInt(totalKey, size).commit();
    }

    /**
     * The default 20 is above every bundled index from 0 to 8, so before any selection the default
     * back 0 does not match it.
     */
    public static int getBubbleSize(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(bubbleSizeKey, 20);
    }

    public static void setBackgroundOwn(Context context, String size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putString(backgroundOwnKey, size).commit();
    }

    public static String getBackgroundOwn(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getString(backgroundOwnKey, "A");
    }

    public static void setBubbleSize(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(bubbleSizeKey, size).commit();
    }

    /**
     * Either an index into ClockRenderer's backgroundIds or, when it equals the slot, the custom
     * image.
     */
    public static int getBack(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(backKey, 0);
    }

    public static void setBack(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(backKey, size).commit();
    }

    /**
     * Only ever stores 1, and getMain returns 0 until then, so it works as a flag that is set
     * once.
     */
    public static void setMain(Context context) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(mainKey, 1).commit();
    }

    public static void setWidth(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(widthKey, size).commit();
    }

    public static int getMain(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(mainKey, 0);
    }

    public static void setHeight(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(heightKey, size).commit();
    }

    public static int getWidth(Context context) {
        // The default 480 feeds the base text size width / 8 + clockSize used throughout
        // ClockRenderer.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(widthKey, 480);
    }

    public static void setClockSize(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(clockSizeKey, size).commit();
    }

    public static int getHeight(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(heightKey, 800);
    }

    public static void setTimeFormat(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(timeFormatKey, size).commit();
    }

    public static int getClockSize(Context context) {
        // The default 1 keeps the dial at 62 px and the base text size at 61 with the default
        // width.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(clockSizeKey, 1);
    }

    public static void setBatteryVisible(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(batteryVisibleKey, size).commit();
    }

    public static int getTimeFormat(Context context) {
        // The default 0 means 12-hour mode with an AM/PM label.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(timeFormatKey, 0);
    }

    public static void setWifiVisible(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(wifiVisibleKey, size).commit();
    }

    public static int getBatteryVisible(Context context) {
        // The default 0 shows the battery line.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(batteryVisibleKey, 0);
    }

    public static void setColor(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(colorKey, size).commit();
    }

    public static int getWifiVisible(Context context) {
        // The default 0 shows the Wi-Fi line.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(wifiVisibleKey, 0);
    }

    public static void setColor1(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(color1Key, size).commit();
    }

    public static int getColor(Context context) {
        // Colors are stored as ARGB ints; the ff top byte makes the default fully opaque.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(colorKey, 0xffECECE7);
    }

    public static void setPickerTarget(Context context, int size) {
        context.getSharedPreferences(context.getPackageName(), 0).edit()
                .putInt(pickerTargetKey, size).commit();
    }

    public static int getColor1(Context context) {
        // Used as the MULTIPLY tint of the rotating dial, with the same default as the text color.
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(color1Key, 0xffECECE7);
    }

    public static int getPickerTarget(Context context) {
        return context.getSharedPreferences(context.getPackageName(), 0)
                .getInt(pickerTargetKey, 1);
    }

}
