/*
 * Reads and seeds per-type notification settings for the default SOID in
 * SIQ_NOTIFICATION_SETTINGS, where the type 0 row acts as a general switch. querySetting fetches
 * the requested type together with the type 0 row and folds the switch into the result unless told
 * to skip it. It falls back to a built default when no row is found, and getSetting always applies
 * the switch. seedDefaults passes enabled defaults for types 0 to 10 when the SOID has no rows or
 * when asked to replace them. Both methods print and swallow database errors instead of throwing.
 */
package unnamed;

import android.database.Cursor;
import android.media.RingtoneManager;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.provider.CursorUtility;

import java.io.File;
import java.util.Hashtable;

public abstract class NotificationSettingsDao {
    /**
     * Same as querySetting with skipSettingsCheck false, so a disabled type 0 row turns the
     * returned status off.
     */
    public static NotificationSetting getSetting(int type) {
        return querySetting(type, false);
    }

    /**
     * Returns the stored row for type. For a nonzero type, its status is ANDed with the type 0
     * status unless skipSettingsCheck is set. With no row read it returns a default for types 0 to
     * 10, and null for any other type.
     */
    public static NotificationSetting querySetting(int type, boolean skipSettingsCheck) {
        boolean generalStatus = false;

        // Stays true when no type 0 row exists, so a missing general switch counts as on.
        boolean typeZeroStatus = true;
        NotificationSetting notificationSetting = null;
        // Single quotes are doubled so the SOID can sit inside a quoted SQL literal; type is an
        // int and needs no escaping.
        String soid = String.valueOf(AppUtils.getDefaultSoid()).replace("'", "''");
        // For a nonnegative type, ORDER BY TYPE puts the type 0 row first, so typeZeroStatus is
        // known before the requested row is adjusted.
        String query = "SELECT * FROM " + "SIQ_NOTIFICATION_SETTINGS" + " WHERE " + "SOID" + " = '" + soid + "' AND (" + "TYPE" + " = '" +
                type + "' OR " + "TYPE" + " = '0') ORDER BY " + "TYPE" + "";
        Cursor c = null;
        try {
            c = CursorUtility.INSTANCE.executeRawQuery(query);
            // The type 0 row holds the general switch that gates every other type.
            while (c.moveToNext()) {
                NotificationSetting setting = new NotificationSetting(c);
                notificationSetting = setting;
                // A type 0 row records the general switch. For a nonzero request it also clears
                // notificationSetting, so that row is not returned in place of the requested one.
                if (setting.getType() == 0) {
                    typeZeroStatus = setting.getStatus();
                    if (type != 0) {
                        notificationSetting = null;
                        continue;
                    }
                    continue;
                }
                // Example: type 3 stored as enabled, with the type 0 row disabled, comes back with
                // status false; with skipSettingsCheck it stays true.
                if (!skipSettingsCheck) {
                    setting.setStatus(setting.getStatus() && typeZeroStatus);
                }
            }
        } catch (Exception e) {
            // A failing query or row ends the loop, and the method goes on below with whatever was
            // read so far.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }

        generalStatus = typeZeroStatus;

        // Reached when no requested row was read, including after an error.
        if (notificationSetting == null) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 4:
                case 7:
                case 8:
                case 9:
                case 10:
                    // Leaves generalStatus as skipSettingsCheck or typeZeroStatus; for example, no
                    // type 0 row and no skip still gives true.
                    if (skipSettingsCheck || generalStatus) {
                        generalStatus = true;
                    }
                    notificationSetting = new NotificationSetting(type, generalStatus, null, true, null);
                    break;
                case 3:
                case 5:
                case 6:
                    // Types 3, 5 and 6 get extra properties with type 0 and push_vibrate true, but
                    // no push_sound, unlike the rows seedDefaults writes.
                    Hashtable<String, Object> props = new Hashtable<>();
                    props.put("type", 0);
                    props.put("push_vibrate", true);
                    if (skipSettingsCheck || generalStatus) {
                        generalStatus = true;
                    }
                    notificationSetting = new NotificationSetting(type, generalStatus, null, true, props);
                    break;
            }
        }

        return notificationSetting;
    }

    /**
     * Passes an enabled default for each type 0 to 10 to updateNotificationSettings. It does so
     * when the SOID has no rows yet, or always when replaceExisting is true; otherwise it leaves
     * existing rows alone.
     */
    public static void seedDefaults(boolean replaceExisting) {
        String query = "SELECT * FROM SIQ_NOTIFICATION_SETTINGS WHERE SOID = '" + AppUtils.getDefaultSoid() + "'";
        Cursor c = null;
        try {
            c = CursorUtility.INSTANCE.executeRawQuery(query);
            // moveToFirst is false only for an empty result, meaning this SOID has no stored
            // settings.
            if (!c.moveToFirst() || replaceExisting) {
                CursorUtility.INSTANCE.updateNotificationSettings(0, new NotificationSetting(0, true, null, true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(1, new NotificationSetting(1, true, null, true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(2, new NotificationSetting(2, true, null, true, null));
                String uri = "android.resource" + File.pathSeparator + File.separator + File.separator + SalesIQApplication.getAppContext().getApplicationInfo().packageName + File.separator + "raw/incomingchat";
                // The device's default notification sound.
                String tone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString();

                // Types 3, 5 and 6 each get their own Hashtable, each holding the default
                // notification tone under push_sound.
                Hashtable<String, Object> props = new Hashtable<>();
                props.put("type", 0);
                props.put("push_vibrate", true);
                props.put("push_sound", tone);

                CursorUtility.INSTANCE.updateNotificationSettings(3, new NotificationSetting(3, true, uri, true, props));
                CursorUtility.INSTANCE.updateNotificationSettings(4, new NotificationSetting(4, true, null, true, null));

                props = new Hashtable<>();
                props.put("type", 0);
                props.put("push_vibrate", true);
                props.put("push_sound", tone);

                CursorUtility.INSTANCE.updateNotificationSettings(5, new NotificationSetting(5, true, uri, true, props));

                props = new Hashtable<>();
                props.put("type", 0);
                props.put("push_vibrate", true);
                props.put("push_sound", tone);

                CursorUtility.INSTANCE.updateNotificationSettings(6, new NotificationSetting(6, true, uri, true, props));

                CursorUtility.INSTANCE.updateNotificationSettings(7, new NotificationSetting(7, true, null, true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(8, new NotificationSetting(8, true, null, true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(9, new NotificationSetting(9, true, null, true, null));
                CursorUtility.INSTANCE.updateNotificationSettings(10, new NotificationSetting(10, true, null, true, null));
            }
        } catch (Exception e) {
            // A failure part way through keeps the types already passed to
            // updateNotificationSettings and skips the rest.
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
    }
}
