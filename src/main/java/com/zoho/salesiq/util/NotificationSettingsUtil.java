/*
 * Stores and reads per-type notification preferences for the current SOID in the
 * SIQ_NOTIFICATION_SETTINGS table. initIfEmpty and reset both go through init, which writes
 * default rows for types 0 to 10 when none exist or when a reset is requested.
 * getNotificationSetting reads the requested type together with type 0, and uses the type 0 status
 * as a global switch over the other type. When no row is found, it falls back to built-in
 * defaults.
 */
package com.zoho.salesiq.util;

import android.database.Cursor;
import android.media.RingtoneManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.provider.CursorUtility;

import java.io.File;
import java.util.Hashtable;

public class NotificationSettingsUtil {

    public static void initIfEmpty() {
        init(false);
    }

    public static void reset() {
        init(true);
    }

    /**
     * Defaults are written only when the query finds no row for the SOID or isReset is true; a
     * table holding some types but not all is left as it is.
     */
    private static void init(boolean isReset) {
        String query = "SELECT * FROM SIQ_NOTIFICATION_SETTINGS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "'";

        Cursor cursor = null;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            if(!cursor.moveToFirst() || isReset){
                CursorUtility.INSTANCE.updateNotificationSettings(0, new NotificationSetting(0,true, null,true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(1, new NotificationSetting(1,true, null,true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(2, new NotificationSetting(2,true, null,true, null));

                String defaultSound = "android.resource" + File.pathSeparator + File.separator + File.separator + SalesIQApplication.getAppContext().getApplicationInfo().packageName + File.separator + "raw/incomingchat";
                // The system default notification URI goes into the push_sound entry of the extras
                // for types 3, 5 and 6, and each type gets its own freshly built Hashtable.
                String defaultRingtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();
                Hashtable<String, Object> settings = new Hashtable<>();
                settings.put("type", 0);
                settings.put("push_vibrate", true);
                settings.put("push_sound", defaultRingtone);
                CursorUtility.INSTANCE.updateNotificationSettings(3, new NotificationSetting(3,true, defaultSound,true, settings));
                CursorUtility.INSTANCE.updateNotificationSettings(4, new NotificationSetting(4,true, null,true, null));

                settings = new Hashtable<>();
                settings.put("type", 0);
                settings.put("push_vibrate", true);
                settings.put("push_sound", defaultRingtone);
                CursorUtility.INSTANCE.updateNotificationSettings(5, new NotificationSetting(5,true, defaultSound,true, settings));

                settings = new Hashtable<>();
                settings.put("type", 0);
                settings.put("push_vibrate", true);
                settings.put("push_sound", defaultRingtone);
                CursorUtility.INSTANCE.updateNotificationSettings(6, new NotificationSetting(6,true, defaultSound,true, settings));
                CursorUtility.INSTANCE.updateNotificationSettings(7, new NotificationSetting(7,true, null,true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(8, new NotificationSetting(8,true, null,true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(9, new NotificationSetting(9,true, null,true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(10, new NotificationSetting(10,true, null,true, null));
            }
        } catch (Exception e) {
            // Any failure, including a null cursor or a write error, is printed and swallowed, so
            // the defaults may be only partly written.
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * With isForSettingsDisplay true, the stored status of the type is returned unchanged;
     * otherwise it is ANDed with the type 0 status. Returns null for a type outside 0 to 10 that
     * has no row.
     */
    public static NotificationSetting getNotificationSetting(int notificationType, boolean isForSettingsDisplay) {
        NotificationSetting setting = null;
        // Sorting by TYPE puts the type 0 row first, so pushEnabled is already set when the
        // requested type's row is read.
        String query = "SELECT * FROM SIQ_NOTIFICATION_SETTINGS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND (TYPE = '" + notificationType + "' OR TYPE = '0') ORDER BY TYPE";

        Cursor cursor = null;
        boolean pushEnabled = true;
        try {
            cursor = CursorUtility.INSTANCE.executeRawQuery(query);
            while (cursor.moveToNext()) {
                NotificationSetting s = new NotificationSetting(cursor);
                // The type 0 row is the global switch applied to every other type
                if(s.getType() == 0) {
                    pushEnabled = s.getStatus();
                    // For any other requested type, the type 0 row only feeds pushEnabled and is
                    // never returned itself.
                    if(notificationType != 0) {
                        setting = null;
                        continue;
                    }
                }
                if(!isForSettingsDisplay) {
                    // Example: a type 5 row with status true and a type 0 row with status false
                    // yields status false here.
                    s.setStatus(s.getStatus() && pushEnabled);
                }
                setting = s;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        // Reached when the requested type has no row or the read failed. With a disabled type 0
        // row and no type 7 row, type 7 comes back disabled unless isForSettingsDisplay is set.
        if(setting == null) {
            Hashtable<String, Object> settings;
            switch (notificationType) {
                case 0:
                case 7:
                case 8:
                case 9:
                case 10:
                case 1:
                case 2:
                case 4:
                    setting = new NotificationSetting(notificationType, isForSettingsDisplay || pushEnabled, null,true, null);
                    break;
                // Types 3, 5 and 6 also get vibration extras, but no sound in either the sound
                // argument or the extras.
                case 5:
                case 6:
                case 3:
                    settings = new Hashtable<>();
                    settings.put("type", 0);
                    settings.put("push_vibrate", true);
                    setting = new NotificationSetting(notificationType, isForSettingsDisplay || pushEnabled, null,true, settings);
                    break;
            }
        }
        return setting;
    }

    /**
     * Shorthand for the runtime check, with the global switch applied.
     */
    public static NotificationSetting getNotificationSetting(int notificationType) {
        return getNotificationSetting(notificationType, false);
    }
}
