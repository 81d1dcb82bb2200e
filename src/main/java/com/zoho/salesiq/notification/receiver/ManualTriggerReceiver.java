/*
 * Handles a broadcast carrying an "id" extra by opening the matching chat without picking it up.
 * It cancels that notification and loads the stored push row for the current SOID and id. If no
 * customer chat exists locally for the row's UNIQUEID, it stores the decoded DATA as a live chat
 * with status 3; otherwise it reads the stored status. It then opens MainActivity with
 * notificationType 6, the visitor id and that status, with no "opr" extra.
 */
package com.zoho.salesiq.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class ManualTriggerReceiver extends BroadcastReceiver {

    Hashtable details;
    long visitorid;
    int id;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        if (b != null && b.containsKey("id")) {
            id = b.getInt("id");
            // The notification is cleared first, whatever the lookup below finds.
            NotificationUtil.mNotificationManager.cancel(id);
            String sql = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"
                    + SalesIQUtil.getCurrentSOID() + "'" + " AND _id = '" + id
                    + "'";
            Cursor c = null;
            try {
                c = CursorUtility.INSTANCE.executeRawQuery(sql);
                // No row means no activity launch. Only the first row is read.
                if (c.moveToFirst()) {
                    visitorid = c.getLong(c.getColumnIndex("UNIQUEID"));
                    details = (Hashtable) HttpDataWraper.getObject(c
                            .getString(c.getColumnIndex("DATA")));
                    int stat;
                    boolean isChatAvailable = ChatUtil
                            .isCustomerChatAvailable(visitorid);
                    if (!isChatAvailable) {
                        stat = 3;
                        // Put into the data before the insert, so the new local chat is saved with
                        // status 3 and the launch extras carry the same value.
                        details.put("status", stat);
                        CursorUtility.INSTANCE.insertLiveChat(
                                SalesIQApplication.getAppContentResolver(),
                                details, false);
                    } else {
                        stat = ChatUtil.getChatStatus(visitorid);
                    }
                    Intent i = new Intent(SalesIQApplication.getAppContext(),
                            MainActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("notificationType",
                            6);

                    bundle.putInt("pos", 2);
                    bundle.putInt("type", 1);
                    bundle.putLong("cuid", visitorid);
                    bundle.putInt("status", stat);

                    i.putExtras(bundle);
                    // NEW_TASK allows the start from a receiver context. CLEAR_TOP brings an
                    // existing MainActivity forward and drops the activities above it.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Request code 0 with FLAG_UPDATE_CURRENT refreshes the extras of any matching
                    // PendingIntent. FLAG_IMMUTABLE meets the mutability requirement of newer
                    // Android versions.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            context, 0, i,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    try {
                        contentIntent.send();
                    } catch (Exception e) {

                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
            }

        }
    }

}
