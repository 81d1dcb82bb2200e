/*
 * Handles the update notifications' buttons and delete intents, chosen by the
 * PUSHNOTIFICATION_ACTION extra. Update opens the store page. Ignore clears enabled_update,
 * cancels the alarm, tells in-app listeners by local broadcast and removes the notification.
 * Remind me does the same but keeps the alarm. Whenever the extra is present, the notification
 * shade is then collapsed.
 */
package com.zoho.salesiq.storeupdationalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;

import com.zoho.salesiq.SalesIQApplication;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class UpdateAlertPushNotificationActionReceiver extends BroadcastReceiver {
    private static LocalBroadcastManager versionControlBroadCastManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        versionControlBroadCastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
        BaseBundle extras = intent.getExtras();
        if(extras != null && extras.containsKey("PUSHNOTIFICATION_ACTION")) {
            if(extras.get("PUSHNOTIFICATION_ACTION").equals("UPDATE_ACTION")){
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.zoho.salesiq"));
                // A receiver has no activity task to start in, so FLAG_ACTIVITY_NEW_TASK is
                // needed.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                context.startActivity(i);

            }else if(extras.get("PUSHNOTIFICATION_ACTION").equals("IGNORE_ACTION")){
                AppUpdateUtil.clearEnabledUpdate();
                UpdateAlarmManager.resetRepeatingAlarm();
                Intent ignoreIntent = new Intent("IGNORE_ACTION");
                versionControlBroadCastManager.sendBroadcast(ignoreIntent);
                AppUpdateUtil.clearUpdatePushNotification();
            }else if(extras.get("PUSHNOTIFICATION_ACTION").equals("REMINDME_ACTION")){
                AppUpdateUtil.clearEnabledUpdate();
                Intent remindme = new Intent("REMINDME_ACTION");
                versionControlBroadCastManager.sendBroadcast(remindme);
                AppUpdateUtil.clearUpdatePushNotification();

            }
            // Runs for any value of the extra, whether it matched a branch or not.
            Intent closeSystemDailogIntent = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            context.sendBroadcast(closeSystemDailogIntent);
        }

    }

}
