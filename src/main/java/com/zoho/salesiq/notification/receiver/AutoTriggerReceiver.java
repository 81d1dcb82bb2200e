/*
 * Handles a broadcast carrying an "id" extra. It cancels that system notification, reads the
 * stored push row for the current SOID and that id, and decodes the row's DATA into a Hashtable.
 * If no customer chat exists locally for the row's UNIQUEID, it saves the data as a live chat with
 * status 3, calls pickupChat and adds opr "pickupchat" to the launch extras. Otherwise it keeps
 * the stored status. It then opens MainActivity with notificationType 7, the visitor id and that
 * status.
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
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class AutoTriggerReceiver extends BroadcastReceiver {

    Hashtable details;
    long visitorid;
    int id;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle b = intent.getExtras();
        // Without an "id" extra nothing happens and the notification stays.
        if (b != null && b.containsKey("id")) {
            id = b.getInt("id");
            // Cancelled before the lookup, so the notification is cleared even when the row is
            // missing or a later step fails.
            NotificationUtil.mNotificationManager.cancel(id);
            String sql = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"
                    + SalesIQUtil.getCurrentSOID() + "'" + " AND _id = '" + id
                    + "'";
            Cursor c = null;
            try {
                c = CursorUtility.INSTANCE.executeRawQuery(sql);
                // Only the first matching row is used. With no row, nothing is opened.
                if (c.moveToFirst()) {
                    visitorid = c.getLong(c.getColumnIndex("UNIQUEID"));
                    details = (Hashtable) HttpDataWraper
                            .getObject(c.getString(c.getColumnIndex("DATA")));
                    Intent mainActivityIntent;
                    mainActivityIntent = new Intent(SalesIQApplication.getAppContext(),
                            MainActivity.class);
                    int stat;
                    Bundle bundle = new Bundle();

                    bundle.putInt("notificationType",
                            7);
                    boolean isChatAvailable = ChatUtil
                            .isCustomerChatAvailable(visitorid);
                    if (!isChatAvailable) {
                        stat = 3;
                        // The status is written into the data before insertLiveChat, so the stored
                        // chat carries it.
                        details.put("status", stat);
                        CursorUtility.INSTANCE.insertLiveChat(
                                SalesIQApplication.getAppContentResolver(),
                                details, false);
                        ((AppComponent) SalesIQApplication.getAppContext().applicationInjector())
                                .getConversationsJavaHelper()
                                .pickupChat(visitorid, details);
                        bundle.putString("opr", "pickupchat");
                    } else {
                        stat = ChatUtil.getChatStatus(visitorid);
                    }
                    bundle.putInt("pos", 2);
                    bundle.putInt("type", 1);
                    bundle.putLong("cuid", visitorid);
                    bundle.putInt("status", stat);

                    mainActivityIntent.putExtras(bundle);
                    // NEW_TASK is needed to start an activity from a receiver's non-activity
                    // context. CLEAR_TOP reuses a MainActivity already in the task and finishes
                    // the activities above it.
                    mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Android 12 and later require a mutability flag. FLAG_UPDATE_CURRENT replaces
                    // the extras on a matching PendingIntent with request code 0.
                    PendingIntent contentIntent = PendingIntent.getActivity(
                            context, 0, mainActivityIntent,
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
