/*
 * Keeps the app-update settings in the version-control SharedPreferences and posts the update
 * notifications. processUpdateData wipes the stored settings and writes the type, expiry date,
 * update hour and current version from a JSON object. It then has UpdateAlarmManager schedule the
 * alert. The alarm's receiver later reads those same keys back through the getters here and calls
 * one of the three show methods. All three notifications share id 9999, so a newer one replaces
 * the older one, and clearUpdatePushNotification removes whichever is showing. Their buttons and
 * delete intents are broadcasts to UpdateAlertPushNotificationActionReceiver, told apart by the
 * PUSHNOTIFICATION_ACTION extra.
 */
package com.zoho.salesiq.storeupdationalert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import androidx.core.app.NotificationCompat;
import com.zoho.salesiq.notification.NotificationConstants;
import unnamed.UiUtilHelpers;

public class AppUpdateUtil {
	/**
	 * Supplies the request code for every PendingIntent built here. The intents aimed at the
	 * action receiver differ only in their extras, which PendingIntent matching ignores. Separate
	 * request codes keep FLAG_UPDATE_CURRENT from folding the Ignore, Remind me and Update actions
	 * into one PendingIntent that carries the last extra.
	 */
	static SecureRandom random = new SecureRandom();
	
    private static final SharedPreferences versionControlPreferences = SalesIQApplication.getVersionControlPreferences();
    /**
     * One Editor is shared by every store and clear method. Each method writes to it and then
     * applies or commits it at once, so edits are not batched across calls.
     */
    private static final SharedPreferences.Editor versionControlPreferencesEdit = versionControlPreferences.edit();

    /**
     * Removes only the enabled_update flag, so getEnabledUpdate returns -1 afterwards while the
     * type, expiry date and hour stay stored.
     */
    public static void clearEnabledUpdate(){
        versionControlPreferencesEdit.remove("enabled_update");
        versionControlPreferencesEdit.apply();
    }
    public static void clearUpdatePushNotification() {
        // The "notification" string is the value of Context.NOTIFICATION_SERVICE. Id 9999 is the
        // one all three show methods post under.
        NotificationManager notificationmanager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService("notification");
        notificationmanager.cancel(9999);

    }
    /**
     * Wipes every key in the preferences. commit writes synchronously, so the cleared state is
     * saved before this returns.
     */
    public static void clearVersionControlPreferences(){
        if(versionControlPreferences != null){
            versionControlPreferencesEdit.clear();
            versionControlPreferencesEdit.commit();
        }

    }
    /*this will return the previously stored current version value , not the updated value*/
    public static String getCurrentAppVersion() {
        // Null when nothing was stored or after a clear.
        return versionControlPreferences.getString("current_version", null);

    }
    public static int getEnabledUpdate(){
        // Holds the kind of alert last raised by UpdateAlertReceiver: 1 for force, 2 for optional,
        // 3 for reminding. It is -1 when none has been raised or after clearEnabledUpdate.
        return versionControlPreferences.getInt("enabled_update",-1);
    }
    public static String getExpiryDate(){
        // The text is in dd/MM/yyyy form, as UpdateAlarmManagerBase parses it. It is null when
        // updateData had no expiry date or only blanks.
        return versionControlPreferences.getString("expiry_date",null);
    }
    public static int getUpdateHour(){
        // Also -1 when updateData carried a negative update_hour, because that value is skipped
        // rather than defaulted.
        return versionControlPreferences.getInt("update_hour",-1);
    }
    public static int getUpdateType(){
        // The values 1, 2 and 3 pick the branches in the alarm scheduler and the alert receiver.
        // -1 means no type is stored.
        return versionControlPreferences.getInt("type",-1);
    }
    public static void processUpdateData(JSONObject updateData, String currentVersion){
        if(versionControlPreferences != null){
            // Clearing first means keys missing from updateData read back as the getters' defaults
            // instead of earlier values. commit finishes the wipe before the applies below.
            versionControlPreferencesEdit.clear();
            versionControlPreferencesEdit.commit();
        }

        try{
            // getInt throws JSONException for a non-numeric type, which ends the method at the
            // catch. Settings written so far stay, and no alarm is started.
            if(updateData.has("type")){
                storeUpdateType(updateData.getInt("type"));
            }
            if(updateData.has("expiry_date")){
                String expiryDate = updateData.getString("expiry_date");
                if(expiryDate!= null && expiryDate.trim().length()>0){
                    storeExpiryDate(expiryDate);
                }
            }
            if(updateData.has("update_hour")){
                int updateHour = updateData.getInt("update_hour");
                // A negative hour is dropped rather than replaced by 9, so getUpdateHour then
                // returns -1.
                if(updateHour>=0){
                    storeUpdateHour(updateHour);
                }
            }else {
            	// When no update_hour is given, alerts default to 9 o'clock.
            	storeUpdateHour(9);
            }
            storeCurrentAppVersion(currentVersion);
            // Scheduling comes last because the alarm reads the type, expiry date and hour from
            // the preferences just written.
            UpdateAlarmManager.startAlarm();
        }catch (JSONException exception){
            exception.printStackTrace();
        }

    }

    /**
     * Posts the force-update notification. It is ongoing, so it cannot be swiped away; it has no
     * delete intent and only an Update button.
     */
    public static final void showForceUpdateNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "APP_UPDATE_ALERT");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.salesiq"));
        // Tapping the body opens the store page directly. The Update button goes through the
        // action receiver, which also collapses the notification shade.
        PendingIntent playStorePendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), random.nextInt(), playStoreIntent, PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigTextStyle= new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(SalesIQApplication.getAppContext().getResources().getString(R.string.zohosalesiq_status_update_force_update_text));
        builder.setContentIntent(playStorePendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification);

        builder.setContentTitle(SalesIQApplication.getAppContext().getResources().getString(R.string.res_0x7f1206d7_zohosalesiq_status_update_title));
        builder.setContentText(SalesIQApplication.getAppContext().getResources().getString(R.string.zohosalesiq_status_update_force_update_text));

        // 2 is NotificationCompat.PRIORITY_MAX, which controls heads-up display below API 26. From
        // 26 on, the channel's importance decides.
        builder.setPriority(2);

        builder.setStyle(bigTextStyle);
        builder.setOngoing(true);

        Intent updateIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        updateIntent.putExtra("PUSHNOTIFICATION_ACTION","UPDATE_ACTION");
        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), updateIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_update),
                updatePendingIntent);

        NotificationManager notificationManager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);


        // Channels exist only from API 26. Creating a channel that already exists does no harm, so
        // this runs on every post.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel versionAlertChannel=createUpdateAlertChannel();
            notificationManager.createNotificationChannel(versionAlertChannel);
           builder.setChannelId("APP_UPDATE_ALERT");
        }

        Notification notification = builder.build();
        // Id 9999 replaces any update notification already showing.
        notificationManager.notify(9999, notification);
    }

    /**
     * Posts the optional-update notification with Ignore, Remind me and Update buttons. Swiping it
     * away sends the same Ignore broadcast, which also cancels the alarm.
     */
    public static final void showOptionalUpdateNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "APP_UPDATE_ALERT");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.salesiq"));
        PendingIntent playStorePendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), random.nextInt(), playStoreIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigTextStyle= new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(SalesIQApplication.getAppContext().getResources().getString(R.string.zohosalesiq_status_update_optional_update_text));
        builder.setContentIntent(playStorePendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(SalesIQApplication.getAppContext().getResources().getString(R.string.res_0x7f1206d7_zohosalesiq_status_update_title));
        builder.setContentText(SalesIQApplication.getAppContext().getResources().getString(R.string.zohosalesiq_status_update_optional_update_text));
        builder.setPriority(2);
        builder.setStyle(bigTextStyle);

        Intent updateIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        updateIntent.putExtra("PUSHNOTIFICATION_ACTION","UPDATE_ACTION");

        Intent remindMeIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        remindMeIntent.putExtra("PUSHNOTIFICATION_ACTION","REMINDME_ACTION");

        Intent ignoreIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        ignoreIntent.putExtra("PUSHNOTIFICATION_ACTION","IGNORE_ACTION");

        // One PendingIntent serves both the delete intent and the Ignore button.
        PendingIntent ignorePendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), ignoreIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.setDeleteIntent(ignorePendingIntent);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_ignore),
                ignorePendingIntent);

        PendingIntent remindPendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), remindMeIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_remind_me_update),
                remindPendingIntent);

        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), updateIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_update),
                updatePendingIntent);

        NotificationManager notificationManager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel versionAlertChannel=createUpdateAlertChannel();
            notificationManager.createNotificationChannel(versionAlertChannel);
            builder.setChannelId("APP_UPDATE_ALERT");
        }

        Notification notification = builder.build();
        notificationManager.notify(9999, notification);

    }
    /**
     * Reminding notification. Its text shows the day count from AppUtils.daysFromToday() on the stored
     * expiry date. Swiping it away counts as Remind me.
     */
    public static final void showRemindingUpdateNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(SalesIQApplication.getAppContext(), "APP_UPDATE_ALERT");
        Intent playStoreIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.salesiq"));
        PendingIntent playStorePendingIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), random.nextInt(), playStoreIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.BigTextStyle bigTextStyle= new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(String.format(UiUtilHelpers.getResourceString(R.string.zohosalesiq_status_update_remaining_days_update_text),AppUtils.daysFromToday(getExpiryDate())));
        builder.setContentIntent(playStorePendingIntent);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setContentTitle(SalesIQApplication.getAppContext().getResources().getString(R.string.res_0x7f1206d7_zohosalesiq_status_update_title));
        builder.setContentText(String.format(SalesIQApplication.getAppContext().getResources().getString(R.string.zohosalesiq_status_update_remaining_days_update_text),AppUtils.daysFromToday(getExpiryDate())));
        builder.setPriority(2);

        builder.setStyle(bigTextStyle);
        Intent updateIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        updateIntent.putExtra("PUSHNOTIFICATION_ACTION","UPDATE_ACTION");

        Intent remindMeIntent = new Intent(SalesIQApplication.getAppContext(), UpdateAlertPushNotificationActionReceiver.class);
        remindMeIntent.putExtra("PUSHNOTIFICATION_ACTION","REMINDME_ACTION");

        // Remind me clears enabled_update but leaves the alarm in place, so the reminder returns
        // when the alarm next fires.
        PendingIntent remindPendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), remindMeIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_remind_me_update),
                remindPendingIntent);

        PendingIntent updatePendingIntent = PendingIntent.getBroadcast(SalesIQApplication.getAppContext(),random.nextInt(), updateIntent,PendingIntent.FLAG_UPDATE_CURRENT|  PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(R.drawable.ic_notification,
                SalesIQApplication.getAppContext().getString(R.string.zohosalesiq_update),
                updatePendingIntent);
        builder.setDeleteIntent(remindPendingIntent);

        NotificationManager notificationManager = (NotificationManager) SalesIQApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel versionAlertChannel=createUpdateAlertChannel();
            notificationManager.createNotificationChannel(versionAlertChannel);
            builder.setChannelId("APP_UPDATE_ALERT");
        }

        Notification notification = builder.build();
        notificationManager.notify(9999, notification);

    }
    public static void storeCurrentAppVersion(String currentAppVersion){
        versionControlPreferencesEdit.putString("current_version",currentAppVersion);
        versionControlPreferencesEdit.apply();
    }
    public static void storeExpiryDate(String expiryDate){
        versionControlPreferencesEdit.putString("expiry_date",expiryDate);
        versionControlPreferencesEdit.apply();
    }
    /**
     * UpdateAlertReceiver calls this with the kind of alert it raised.
     */
    public static void storeUpdateEnabled(int enabledUpdate){
        versionControlPreferencesEdit.putInt("enabled_update",enabledUpdate);
        versionControlPreferencesEdit.apply();
    }

    public static void storeUpdateHour(int updateHour) {
        // % 24 folds hours past a day, so 30 is stored as 6. A negative value stays negative
        // because Java's % keeps the sign; processUpdateData passes only values of 0 or more.
        versionControlPreferencesEdit.putInt("update_hour", updateHour % 24);
        versionControlPreferencesEdit.apply();
    }

    public static void storeUpdateType(int updateTypeID){
        versionControlPreferencesEdit.putInt("type", updateTypeID);
        versionControlPreferencesEdit.apply();
    }

    /**
     * Unlike storeExpiryDate, this also cancels and reschedules the alarm so that it follows the
     * new date.
     */
    public static void updateExpiryDate(String expiryDate){
        versionControlPreferencesEdit.putString("expiry_date",expiryDate);
        versionControlPreferencesEdit.apply();
        UpdateAlarmManager.startAlarm();
    }

    /**
     * The update alerts' channel (its id and name from NotificationConstants). High importance, as
     * the alerts are posted at priority 2 (max).
     */
    @androidx.annotation.RequiresApi(26)
    private static NotificationChannel createUpdateAlertChannel() {
        return new NotificationChannel(NotificationConstants.ChannelID.APP_UPDATE_ALERT,
                NotificationConstants.ChannelName.APP_UPDATE_ALERT_NAME, NotificationManager.IMPORTANCE_HIGH);
    }
}
