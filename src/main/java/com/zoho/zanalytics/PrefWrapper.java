/*
 * Stores library settings and crash data in SharedPreferences by two routes. The short getters and
 * setters use the engine's context and the "JProxyHandsetId" file and write with apply, so
 * Singleton.engine must exist with a context first. The Context-taking methods open whichever file
 * is named, write with commit and reassign the shared static prefs field on each call. Bitmaps are
 * kept as Base64 PNG text through the string methods.
 */
package com.zoho.zanalytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class PrefWrapper {
    /**
     * Holds the file opened by the most recent Context-taking call; each of those calls overwrites
     * it.
     */
    static SharedPreferences prefs ;
    static final String IS_DYNAMIC_POPUP_CANCELLED = "is_dynamic_popup_cancelled";
    static final String IS_APPUPDATE_CANCELLED = "is_appupdate_cancelled";
    static final String SYNC_INTERVAL = "inappsyncinterval";
    static final String DYNAMIC_POPUP_LAST_SHOWN_DATE = "dynamic_popup_last_shown_date";
    static final String TIMES_DYNAMIC_POPUP_SHOWN = "times_dynamic_popup_shown";
    static final String SCREENSHOT_TO_SUPPORT = "screenshot_to_support";
    static final String RATE_US_CRITERIA = "rateus_criteria_response";
    static final String CRITERIA_CURRENT_PROGRESS = "criteria_current_progress";
    static final String SHAKE_TO_FEEDBACK = "shake_to_feedback_new";
    static final String DEFAULT_IS_ENABLED = "is_enabled";
    static final String DEFAULT_SEND_CRASH_ALONE = "default_send_crash_alone";
    static final String DONT_ASK_CRASH_CONSENT = "dont_ask_crash_consent";
    static final String REMOTE_CONFIG_DATA = "remote_config_data";
    static final String ANALYTICS_PREF_JPROXY_DEVICE_ID = "JProxyHandsetId";
    static final String APPUDATE_VERSION = "appupdate_version";
    static final String APPUPDATE_LAST_SHOWN_DATE = "appupdate_popup_last_show_date";
    static final String UPDATE_DIALOG_REMIND_LATER_TIME = "update_dialog_remind_later_time";
    private static SharedPreferences getPrefrence()
    {
        return Singleton.engine.getContext().getSharedPreferences(ANALYTICS_PREF_JPROXY_DEVICE_ID,Context.MODE_PRIVATE);
    }
    private static SharedPreferences.Editor getEditor()
    {
       return getPrefrence().edit();
    }
    static long getSyncTime()
    {
        // A missing interval reads as 25000.
        return getPrefrence().getLong(SYNC_INTERVAL,25000);
    }

    static boolean getData(String key)
    {
        // A missing boolean key reads as true, unlike the Context-based getBooleanPreferences,
        // which reads false.
        return getPrefrence().getBoolean(key,true);
    }
    static void setData(long value,String key)
    {
        getEditor().putLong(key,value).apply();
    }
    static void setData(int value,String key)
    {
        getEditor().putInt(key,value).apply();
    }
    /**
     * Missing int and long keys read as 0.
     */
    static int getIntData(String key)
    {
        return getPrefrence().getInt(key,0);
    }
    static long getLongData(String key)
    {
        return getPrefrence().getLong(key,0);
    }
    static void setData(boolean value,String key)
    {
        getEditor().putBoolean(key,value).apply();
    }

    /**
     * A missing key gives true here, while crashDontAskConsent falls back to false.
     */
    static boolean sendCrashAlone()
    {
        return getPrefrence().getBoolean(DEFAULT_SEND_CRASH_ALONE, true);// by default true
    }

    static boolean crashDontAskConsent()
    {
        return getPrefrence().getBoolean(DONT_ASK_CRASH_CONSENT, false);
    }



    /**
     * Compresses to PNG (the quality of 100 does not change lossless PNG output), Base64-encodes
     * the bytes and stores them with setStringPrefrences. Any Throwable, such as one from a null
     * bitmap, gives false.
     */
    public static boolean setBitmapToPreference(Bitmap bitmap, Context context, String Key, String PrefKey)
    {
        try
        {
            ByteArrayOutputStream byteArrayBitmapStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayBitmapStream);
            byte[] b = byteArrayBitmapStream.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

            setStringPrefrences(context, Key, encodedImage, PrefKey);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * A missing key yields "" from getStringPreferences, which decodes to no bytes, so
     * BitmapFactory returns null. Bad Base64 throws and also ends in null.
     */
    public static Bitmap getBitmapFromPreference(Context context, String Key, String PrefKey) {

        try
        {
            String encodedImage = getStringPreferences(context, Key, PrefKey);
            byte[] b = Base64.decode(encodedImage, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
        catch (Exception e)
        {
            e.getMessage();
            return null;
        }
    }

    /**
     * Writes with commit, which blocks until the value is on disk, unlike the engine-based
     * setters.
     */
    static void setBooleanPreferences(Context context, String key, boolean value,String prefKey) {
        prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * A missing key gives false; getBooleanPreferencesWithTrueDefault gives true instead.
     */
    static boolean getBooleanPreferences(Context context, String key,String prefKey) {
        prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
        if (prefs.contains(key))
        {
            return prefs.getBoolean(key, false);
        }
        return false;
    }
    public static boolean getBooleanPreferencesWithTrueDefault(Context context, String key,String prefKey) {
        prefs = context.getSharedPreferences(prefKey, Context.MODE_PRIVATE);
        if (prefs.contains(key))
        {
            return prefs.getBoolean(key, true);
        }
        return true;
    }

    /**
     * Putting null removes the key, which is how the crash handler clears the last crash fields.
     */
    static void setStringPrefrences(Context context, String key, String value,String preference)
    {
        prefs  = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.commit();

    }
    /**
     * A missing key gives an empty string, not null.
     */
    static String getStringPreferences(Context context, String key,String preference)
    {
        prefs=context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        if(prefs.contains(key))
        {
            return prefs.getString(key, null);
        }
        return "";
    }

    /**
     * Unlike getStringPreferences, a missing crash entry gives null; the file read is always the
     * engine's "JProxyHandsetId" one.
     */
    public static String getLastCrashInfo(Context context)
    {
        prefs=context.getSharedPreferences(ANALYTICS_PREF_JPROXY_DEVICE_ID, Context.MODE_PRIVATE);
        if(prefs.contains("lastCrashInfo"))
        {
            return prefs.getString("lastCrashInfo", null);
        }
        return null;
    }

    public static String getLastCrashTrace(Context context)
    {
        prefs=context.getSharedPreferences(ANALYTICS_PREF_JPROXY_DEVICE_ID, Context.MODE_PRIVATE);
        if(prefs.contains("lastCrashTrace"))
        {
            return prefs.getString("lastCrashTrace", null);
        }
        return null;
    }


    /**
     * Removes only the "bitmap" key of the "sff" file and writes nothing when that key is absent.
     */
    public static void clearBitmapPreference(Context context)
    {
        SharedPreferences preferences = context.getSharedPreferences("sff", Context.MODE_PRIVATE);

        if (preferences.contains("bitmap"))
        {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("bitmap");
            editor.commit();
        }

    }

}
