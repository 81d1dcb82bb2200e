/*
 * Handles a chat-request notification action. When "ignore" is set, it broadcasts an
 * ignorechatrequest locally for the visitor, then cancels the notification named by "id".
 */
package com.zoho.salesiq.notification.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.NotificationHelper;
import unnamed.CommonUtils2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ChatPickUpReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {
            boolean isIgnore = intent.getBooleanExtra("ignore", false);

            if (isIgnore) {
                Intent ignoreBroadcast = CommonUtils2.createIntentWithExtra("201", "operation", "ignorechatrequest");
                // A missing cuid is sent as visitor id 0.
                ignoreBroadcast.putExtra("visitorid", intent.getLongExtra("cuid", 0L));
                LocalBroadcastManager.getInstance(context).sendBroadcast(ignoreBroadcast);
            }

            int id = intent.getIntExtra("id", -1);
            // -1 means the intent had no id, so no notification is cancelled.
            if (id != -1) {
                NotificationHelper.getNotificationManager().cancel(null, id);
            }
        }

    }


}
