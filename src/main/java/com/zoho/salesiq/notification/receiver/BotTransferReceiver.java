/*
 * Handles an action from a chat-transfer notification. It loads the stored push-notification row
 * whose _id is the "id" extra for the default soid. For TYPE_JOIN it cancels that notification,
 * stores the chat locally with status 3 and asks the server to accept the forward. Every type that
 * gets past the row lookup then opens MainActivity on the chat. The fields id, chid, cuid and
 * details are written in onReceive and read by the request callbacks after onReceive has returned.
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
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.wms.common.HttpDataWraper;

import java.util.HashMap;
import java.util.Hashtable;

import unnamed.NotificationHelper;
import com.zoho.salesiq.util.ChatDetails;
import unnamed.AppUtils;
import unnamed.MultiStrategyHolder;
import unnamed.StringRequestCallback;
import unnamed.ServerUrls;
import unnamed.VolleyStringRequest;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BotTransferReceiver extends BroadcastReceiver {

    /**
     * Only this type sends the accept request; other types just open MainActivity.
     */
    public static final int TYPE_JOIN = 1;
    public static final int AUTO_JOIN = 2;
    ChatDetails chatDetails = new ChatDetails();
    /**
     * Set from the incoming extras and the stored row, then shared with the asynchronous response
     * callbacks.
     */
    int id;
    String chid;
    Long cuid;
    Hashtable details;

    @Override
    public void onReceive(final Context context, Intent intent) {

        try {

            Bundle bundle = intent.getExtras();
            // Without extras or a "type" key, nothing happens: no dialogs are closed and no
            // activity opens.
            if (bundle == null || !bundle.containsKey("type")) {
                return;
            }
            // Closes the notification shade and system dialogs so the activity opened below is
            // visible.
            context.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
            id = bundle.getInt("id");
            int type = bundle.getInt("type");
            chid = bundle.getString("chid");

            // Picks at most one row: the notification whose _id is the incoming id, for the
            // default soid.
            String selectQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + AppUtils.getDefaultSoid() + "' AND _id" + " = '" + id + "'";
            Cursor cursor = null;
            try {
                cursor = CursorUtility.INSTANCE.executeRawQuery(selectQuery);
                // With no matching row the method returns here, and the finally block still closes
                // the cursor.
                if (cursor.moveToFirst()) {
                    cuid = cursor.getLong(cursor.getColumnIndex("UNIQUEID"));
                    String data = cursor.getString(cursor.getColumnIndex("DATA"));
                    // The DATA column is deserialized into the Hashtable that is later written
                    // back as the live-chat record.
                    details = (Hashtable) HttpDataWraper.getObject(data);
                } else {
                    // no stored notification for this id
                    return;
                }
            } catch (Exception e) {
                // A failure while reading is only logged, and processing continues with whatever
                // the fields already hold.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            if (type == TYPE_JOIN) {
                // The notification id is the same value as the row _id used in the query.
                NotificationHelper.getNotificationManager().cancel(null, id);
                // Status 3 is stored locally before the server call. On success it is stored
                // again, along with chid, attender and participants. On error the previous status
                // is stored back.
                final Object previousStatus = details.get("status");
                details.put("status", 3);
                // Adds the logged-in user id to the participants of the chatDetails held by this
                // receiver.
                chatDetails.participants.add("" + AppUtils.getLoggedInUserId());
                CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
                HashMap map = new HashMap();
                // The request URL is the base URL, then the resolved portal chat path, then the
                // cuid from the row, then "/acceptforward".
                String json = ServerUrls.buildBaseUrl(true) + ApiConstants.resolvePortalUrl("api/v2/%1$s/chat/") + cuid + "/acceptforward";
                VolleyStringRequest request = new VolleyStringRequest(2, json, map);
                StringRequestCallback responseCallback = new StringRequestCallback() {
                    @Override
                    public void onStringResponse(String response) {
                        try {
                            Hashtable attenderDetails = new Hashtable();
                            // The participants map keys the row's wmsid and the logged-in user id,
                            // both with empty values, and is stored in serialized form.
                            attenderDetails.put(AppUtils.toUnescapedString(details.get("wmsid")), "");
                            attenderDetails.put("" + AppUtils.getLoggedInUserId(), "");
                            details.put("status", 3);
                            details.put("chid", chid);
                            details.put("attender", AppUtils.getLoggedInUserId());
                            details.put("participants", HttpDataWraper.getString(attenderDetails));
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
                            // Tells in-app listeners (module "113", type 1) that this cuid's
                            // forward was accepted.
                            Intent acceptedBroadcast = new Intent("SALESIQRECEIVER");
                            acceptedBroadcast.putExtra("module", "113");
                            acceptedBroadcast.putExtra("type", 1);
                            acceptedBroadcast.putExtra("operation", "acceptforward");
                            acceptedBroadcast.putExtra("cuid", cuid);
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(acceptedBroadcast);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // On an error, the local row gets back the status it had before the request.
                    @Override
                    public void onErrorResponse(Hashtable errorDetails) {
                        try {
                            // A missing status is removed rather than put back, because Hashtable
                            // rejects null values.
                            if (previousStatus != null) {
                                details.put("status", previousStatus);
                            } else {
                                details.remove("status");
                            }
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), details, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                };

                // The callback is set before send so the response has somewhere to go.
                request.responseCallback = responseCallback;
                request.send();
            }
            // Opens the chat in MainActivity with notificationType 13, pos 2 and status 3,
            // whatever the type.
            Intent mainIntent = new Intent(SalesIQApplication.getAppContext(), MainActivity.class);
            Bundle extras = new Bundle();
            extras.putInt("notificationType", 13);
            extras.putInt("pos", 2);
            extras.putInt("type", 1);
            extras.putLong("cuid", cuid);
            extras.putInt("status", 3);
            mainIntent.putExtras(extras);
            MultiStrategyHolder.putToken(mainIntent);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // Request code 0 with FLAG_UPDATE_CURRENT: a matching earlier PendingIntent gets
                // these extras.
                PendingIntent.getActivity(context, 0, mainIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT).send();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            // Any failure in the whole flow is only logged.
            e.printStackTrace();
        }
    }
}
