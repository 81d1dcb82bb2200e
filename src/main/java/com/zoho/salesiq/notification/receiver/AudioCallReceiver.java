/*
 * Handles the "operation" extra of a call notification action. It first relays the operation to
 * in-app listeners as a local CALL_MESSAGES broadcast. When the operation is
 * "notification_accept", it also opens the call screen for the current media session and asks that
 * screen to accept the call.
 */
package com.zoho.salesiq.notification.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.media.MediaMode;
import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.media.ui.MediaActivity;
import com.zoho.salesiq.media.ui.OperatorCallActivity;

import unnamed.CommonUtils2;
import unnamed.ServerUrls;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AudioCallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = null;
        BaseBundle extras = intent.getExtras();
        if (extras != null)
            operation = extras.getString("operation");

        // Without extras or an "operation" string, the receiver does nothing.
        if (operation != null) {
            // Every operation is relayed before the accept check, so local listeners also get
            // "notification_accept".
            Intent callMsgLocalIntent = CommonUtils2.createIntentWithExtra("CALL_MESSAGES", "operation", operation);
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(callMsgLocalIntent);
            if (operation.equalsIgnoreCase("notification_accept")) {
                Intent activityIntent;
                // A VISITOR-mode session opens MediaActivity, and any other mode opens
                // OperatorCallActivity.
                if (MediaSession.getInstance().getMode() == MediaMode.VISITOR) {
                    activityIntent = new Intent(context, MediaActivity.class);
                } else {
                    activityIntent = new Intent(context, OperatorCallActivity.class);
                }
                activityIntent.putExtra("initiated_by_me", false);
                // The chat id comes from the shared session info and is cast to String.
                activityIntent.putExtra("chid", (String) MediaSession.getInstance().getSessionInfo().get("chid"));
                activityIntent.putExtra("accept_call", true);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                // A time-based action makes each intent differ by filterEquals, so each accept
                // builds its own PendingIntent instead of matching an earlier one with request
                // code 100.
                activityIntent.setAction(Long.toString(System.currentTimeMillis()));
                PendingIntent contentIntent = PendingIntent.getActivity(SalesIQApplication.getAppContext(), 100, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    contentIntent.send();
                } catch (PendingIntent.CanceledException e) {
                    String tag = ServerUrls.TAG;
                }
            }
        }
    }

    private static String getCanceledMessage(PendingIntent.CanceledException e) {
        return e.getMessage();
    }

}
