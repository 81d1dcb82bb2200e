/*
 * Runs when the update alarm fires and raises the alert that the stored type calls for. In each
 * case it records the alert kind with storeUpdateEnabled, sends a local broadcast so app screens
 * can react, then posts the notification. Type 3 becomes a force update once its expiry is
 * reached. Any other type does nothing.
 */
package com.zoho.salesiq.storeupdationalert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zoho.salesiq.SalesIQApplication;

import unnamed.AppUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
public class UpdateAlertReceiver extends BroadcastReceiver {
    private static LocalBroadcastManager versionControlBroadCastManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        versionControlBroadCastManager = LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext());
        if(AppUpdateUtil.getUpdateType() == 1){
            AppUpdateUtil.storeUpdateEnabled(1);
              Intent updateIntent = new Intent("SHOW_FORCE_UPDATE");
                versionControlBroadCastManager.sendBroadcast(updateIntent);
            AppUpdateUtil.showForceUpdateNotification();

        } else if(AppUpdateUtil.getUpdateType() == 2) {
                AppUpdateUtil.storeUpdateEnabled(2);
                Intent updateIntent = new Intent("SHOW_OPTIONAL_UPDATE");
                versionControlBroadCastManager.sendBroadcast(updateIntent);
            AppUpdateUtil.showOptionalUpdateNotification();

        } else if (AppUpdateUtil.getUpdateType() == 3){
                // A count of 0, the expiry day itself, already counts as expired here and stores
                // 1, the force kind.
                if(AppUtils.daysFromToday(AppUpdateUtil.getExpiryDate()) <= 0){
                    AppUpdateUtil.storeUpdateEnabled(1);
                    Intent updateIntent = new Intent("SHOW_FORCE_UPDATE");
                    versionControlBroadCastManager.sendBroadcast(updateIntent);
                    AppUpdateUtil.showForceUpdateNotification();
                }else{
                    AppUpdateUtil.storeUpdateEnabled(3);
                    Intent updateIntent = new Intent("SHOW_REMINDING_UPDATE");
                    versionControlBroadCastManager.sendBroadcast(updateIntent);
                        AppUpdateUtil.showRemindingUpdateNotification();
                }
        }
    }

}
