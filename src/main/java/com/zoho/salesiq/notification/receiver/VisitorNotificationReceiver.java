/*
 * Handles the action buttons of a visitor notification. It copies the visitor extras into fields,
 * cancels the notification, then takes one of two actions. View-info looks up the visitor in the
 * tracking table and opens the live info screen if AVAILABILITY is 1, or the history screen
 * otherwise. Proactive-chat opens MainActivity on position 0 with chat flags. The system dialogs
 * are closed at the end whichever path runs. The helper methods read the fields, so these must be
 * filled before either helper is called.
 */
package com.zoho.salesiq.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.zoho.salesiq.MainActivity;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.util.SalesIQUtil;

public class VisitorNotificationReceiver extends BroadcastReceiver {

    /**
     * Set at the start of each onReceive and read by openLiveVisitorInfo and openVisitorHistory.
     */
    private Context context;
    private String uvid;
    private String uuid;
    private String name;
    private String organization;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        // Both flags default to false. If both are true, view_info wins because it is checked
        // first; if neither is set, only the cancel and the dialog close happen.
        boolean view_info = intent.getBooleanExtra("view_info", false);
        boolean proactive_chat = intent.getBooleanExtra("proactive_chat", false);
        uvid = intent.getStringExtra("uvid");
        uuid = intent.getStringExtra("uuid");
        name = intent.getStringExtra("name");
        organization = intent.getStringExtra("organization");
        // Falls back to id 10 when the intent has no notify_id.
        NotificationUtil.cancelVisitorNotification(intent.getIntExtra("notify_id", 10),uvid);

        if (view_info) {

            // escape single quotes so the uvid extra cannot break out of the SQL literal
            String safeUvid = uvid == null ? null : uvid.replace("'", "''");
            // A null uvid concatenates as the text null inside the quotes.
            String querySearch = "SELECT * FROM SIQ_TRACKING_VISITORS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UVID = '" + safeUvid + "'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(querySearch);
                if (cursor.moveToFirst()) {
                    // Only an AVAILABILITY of exactly 1 opens live info; any other value, or no
                    // row at all, opens history.
                    if (cursor.getInt(cursor.getColumnIndex("AVAILABILITY")) == 1) {
                        openLiveVisitorInfo();
                    } else {
                        openVisitorHistory();
                    }
                } else {
                    openVisitorHistory();
                }
            } catch (Exception e) {
                // On an exception neither screen opens, but the dialog close below still runs.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

        } else if (proactive_chat) {

            Intent notificationIntent = new Intent(context, MainActivity.class);
            notificationIntent.putExtra("pos", 0);
            notificationIntent.putExtra("proactivechat", true);
            notificationIntent.putExtra("uvid", uvid);
            notificationIntent.putExtra("uuid", uuid);
            notificationIntent.putExtra("name", name);
            notificationIntent.putExtra("show_proactive_chat", true);
            notificationIntent.putExtra("show_visitor_action", true);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A unique action per call stops the system from treating this as equal to an earlier
            // pending intent with request code 10.
            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
            );
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        // Reached on every path, including after the exceptions caught above.
        context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    /**
     * Opens position 0 with the live visitor flag and the uvid, uuid and name from the current
     * broadcast.
     */
    private void openLiveVisitorInfo() {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", 0);
        bundle.putBoolean("livevisitorinfo", true);
        bundle.putString("uvid", uvid);
        bundle.putString("uuid", uuid);
        bundle.putString("name", name);
        bundle.putBoolean("show_proactive_chat", true);
        bundle.putBoolean("show_visitor_action", true);
        notificationIntent.putExtras(bundle);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens position 1 for visitor history. It passes uuid, name and organization, but not uvid.
     */
    private void openVisitorHistory() {
        Intent notificationIntent = new Intent(context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("pos", 1);
        bundle.putBoolean("visitorhistoryinfo", true);
        bundle.putString("uuid", uuid);
        bundle.putString("name", name);
        bundle.putString("organization", organization);
        notificationIntent.putExtras(bundle);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
        );
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }
}
