package com.zoho.livechat.android.config;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.preference.PreferenceManager;

import com.zoho.livechat.android.constants.SalesIQConstants;
import com.zoho.livechat.android.provider.MobilistenInitProvider;

/**
 * Device facts and the library's main preferences (the host application's default preferences).
 */
public class DeviceConfig {

    /**
     * Null until the host Application is known to MobilistenInitProvider.
     */
    @SuppressWarnings("deprecation")
    public static SharedPreferences getPreferences() {
        if (MobilistenInitProvider.application() == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(MobilistenInitProvider.application());
    }

    public static String getOs() {
        return "Android";
    }

    /**
     * For example "Android/35 (Google; Pixel) com.example.host".
     */
    public static String getUserAgentDetails() {
        String bundleId = MobilistenInitProvider.application() != null ? MobilistenInitProvider.application().getPackageName() : "";
        return getOs() + "/" + Build.VERSION.SDK_INT + " (" + Build.MANUFACTURER + "; " + Build.MODEL + ") " + bundleId;
    }

    public static String getLogName() {
        return SalesIQConstants.LOG_TAG;
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static Typeface getRegularFont() {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getMediumFont() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /**
     * The launcher mode kept by LauncherProperties, -1 before one is set.
     */
    public static int getLauncherMode() {
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getInt("launcher_mode", -1) : -1;
    }

    public static void setLauncherMode(int mode) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("launcher_mode", mode).apply();
        }
    }

    /**
     * Forgets where the visitor dragged the launcher.
     */
    public static void clearLauncherPositions() {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().remove("launcher_x").remove("launcher_y").apply();
        }
    }

    /**
     * Where the visitor left the launcher, -1 when it was never moved.
     */
    public static int getLauncherPositionX() {
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getInt("launcher_x", -1) : -1;
    }

    public static void setLauncherPositionX(int x) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putInt("launcher_x", x).apply();
        }
    }

    public static float getLauncherPositionY() {
        SharedPreferences preferences = getPreferences();
        return preferences != null ? preferences.getFloat("launcher_y", -1f) : -1f;
    }

    public static void setLauncherPositionY(float y) {
        SharedPreferences preferences = getPreferences();
        if (preferences != null) {
            preferences.edit().putFloat("launcher_y", y).apply();
        }
    }

    /**
     * The whole display, system bars included.
     */
    public static int getFullDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getFullDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    private static volatile String liveChatID;
    private static volatile boolean chatUILive;

    /**
     * The chat id of the chat screen now open (the chat screen sets it), null when none is.
     */
    public static String getLiveChatID() {
        return liveChatID;
    }

    public static void setLiveChatID(String chatId) {
        liveChatID = chatId;
    }

    /**
     * Whether the chat screen is in front.
     */
    public static boolean getChatUILive() {
        return chatUILive;
    }

    public static void setChatUILive(boolean live) {
        chatUILive = live;
    }
}
