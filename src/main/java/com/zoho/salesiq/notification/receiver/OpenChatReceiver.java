/*
 * Opens the chat behind a push notification when its broadcast arrives with an "id" extra. It
 * cancels that notification, loads the stored push row for the current SOID, and takes the status
 * from the broadcast's "status" extra, unless a customer chat for the row's UNIQUEID already
 * exists locally, in which case the stored status is used. An unknown chat is first saved with the
 * extra's status. With status 2 on a device that is not a tablet, it starts
 * FullScreenNotificationActivity muted with the serialized data. Otherwise it opens MainActivity
 * with notificationType 3.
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
import com.zoho.salesiq.notification.ui.FullScreenNotificationActivity;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.Hashtable;

public class OpenChatReceiver extends BroadcastReceiver {

    Hashtable details;
    long visitorid;
    int id;
    int chatstatus;

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle b = intent.getExtras();
        if (b != null && b.containsKey("id")) {
            id = b.getInt("id");
            NotificationUtil.mNotificationManager.cancel(id);
            String sql = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '"
                    + SalesIQUtil.getCurrentSOID() + "'" + " AND _id = '" + id
                    + "'";

            Cursor c = null;
            try {
                c = CursorUtility.INSTANCE.executeRawQuery(sql);
                if (c.moveToFirst()) {
                    visitorid = c.getLong(c.getColumnIndex("UNIQUEID"));
                    details = (Hashtable) HttpDataWraper.getObject(c
                            .getString(c.getColumnIndex("DATA")));
                    // getInt returns 0 when "status" is absent, so a missing extra stores and
                    // routes the chat as status 0.
                    chatstatus = b.getInt("status");
                    boolean isChatAvailable = ChatUtil
                            .isCustomerChatAvailable(visitorid);
                    // An unknown chat is saved with the broadcast's status, so it exists locally
                    // before either activity opens.
                    if (!isChatAvailable) {
                        details.put("status", chatstatus);
                        CursorUtility.INSTANCE.insertLiveChat(
                                SalesIQApplication.getAppContentResolver(),
                                details, false);
                    } else {
                        chatstatus = ChatUtil.getChatStatus(visitorid);
                    }

                    NotificationUtil.mNotificationManager.cancel(id);
                    // Example: extra status 2 for a new chat on a phone opens the full-screen
                    // activity. The same chat on a tablet, or one stored locally with status 1,
                    // opens MainActivity.
                    if (chatstatus == 2 && !SalesIQUtil.isTablet()) {
                        Intent fullScreenIntent = new Intent(
                                SalesIQApplication.getAppContext(),
                                FullScreenNotificationActivity.class);

                        fullScreenIntent.putExtra("visitorid", visitorid);
                        fullScreenIntent.putExtra("details",
                                HttpDataWraper.getString(details));
                        fullScreenIntent.putExtra("mute", true);
                        // setFlags replaces all flags, so it must come before addFlags, or
                        // NEW_TASK would be lost.
                        fullScreenIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                        // A unique action for each launch makes this Intent unequal to earlier
                        // ones, so each send gets its own PendingIntent instead of matching an
                        // older one with request code 0.
                        fullScreenIntent.setAction(Long
                                .toString(System.currentTimeMillis()));
                        fullScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent contentIntent = PendingIntent.getActivity(
                                context, 0, fullScreenIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        try {
                            contentIntent.send();
                        } catch (PendingIntent.CanceledException e) {

                            e.printStackTrace();
                        }
                    } else {
                        Intent mainActivityIntent = new Intent(
                                SalesIQApplication.getAppContext(),
                                MainActivity.class);
                        Bundle bundle = new Bundle();

                        bundle.putInt("notificationType",
                               3);
                        bundle.putInt("pos", 2);
                        bundle.putInt("type", 1);
                        bundle.putLong("cuid", visitorid);
                        bundle.putInt("status", chatstatus);
                        mainActivityIntent.putExtras(bundle);

                        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PendingIntent contentIntent = PendingIntent
                                .getActivity(context, 0, mainActivityIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                        try {
                            contentIntent.send();
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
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
