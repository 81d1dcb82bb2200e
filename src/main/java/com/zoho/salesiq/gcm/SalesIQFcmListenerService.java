/*
 * Handles each incoming Firebase push message: it updates the launcher badge, decodes the
 * serialized addInfo payload into a Hashtable, and acts on that payload. When the payload has a
 * module key, the code branches on the module to handle chat requests, visitor replies, missed,
 * picked-up, assigned, invited and transferred chats, call callbacks, visitor arrivals and
 * departures, and bot forwards. Without a module key, it clears notifications for cleaned chats or
 * files a chat message identified by rfid. Branches keep the push-notification, live-chat and
 * tracking-visitor tables current through CursorUtility, raise notifications through
 * NotificationUtil and tell open screens through local broadcasts. Flags gathered on the way are
 * sent to ApiUtil.logNotification when processing reaches the end.
 */
package com.zoho.salesiq.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zoho.salesiq.ChatRequestActivity;
import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.R;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.ChatUtil;
import com.zoho.salesiq.util.NotificationSettingsUtil;
import com.zoho.salesiq.util.SalesIQUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

/**
 * The service has no fields. All per-message state is held in locals of onMessageReceived, and
 * shared state lives in the database, preferences and static members reached through the utility
 * classes.
 */
public class SalesIQFcmListenerService extends FirebaseMessagingService {



    /**
     * Result flags start as false or null and are set only by the branch that reaches the matching
     * step. A message whose module matches no branch therefore still reaches the final log with
     * every flag off. The mtype 114 message path returns early and is never logged here.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // addInfo and rfid are read as plain Objects so later code can test them for null and, in
        // the case of rfid, for being a String.
        Map<String, String> extras = message.getData();
        Object extra = extras.get("addInfo");
        Object rfid = extras.get("rfid");

        // The badge is applied before any payload decoding, so the count is set even when addInfo
        // is absent or decodes to nothing.
        if (extras.containsKey("badge")){
            int count = SalesIQUtil.getInteger(extras.get("badge"));
            NotificationUtil.setBadge(SalesIQApplication.getAppContext(), count);
        }

        // The foreground state is sampled once. newchat, missedassign, inviteuser, chattransfer,
        // AV_NRSCALLBACK, newvisitor, returningvisitor, visitorleft and the rfid message path act
        // only when the app is in the background. visitorreply, missedchat, pickupchat,
        // acceptforward, forwardsupport and cleanedchids run in either state.
        boolean appInForeground = SalesIQApplication.isAppInForeground();
        boolean bannerShown = false;
        boolean systemBarShown = false;
        // String.valueOf turns a missing payload into the text "null", so every push is logged,
        // even one without addInfo.
        logAddinfo(extra);
        boolean chatRequestExpired = false;
        boolean isExistingNotification = false;
        boolean isNotificationTurnedOn = false;
        String errorMessage = null;
        // Without addInfo, the only work done is the badge update and the final log call.
        if (extra != null) {
            // The payload string is decoded into a table keyed by field name. An empty or
            // undecodable payload skips all module handling.
            Hashtable<String, Object> data = (Hashtable<String, Object>) HttpDataWraper.getObject((String) extra);
            if (data != null && !data.isEmpty()) {
                // The user's locale code is lowercased before use, so "EN" becomes "en".
                Configuration conf = new Configuration();
                if (Build.VERSION.SDK_INT >= 24) {
                    conf.setLocale(new Locale(SalesIQUtil.getUserLocale().toLowerCase()));
                } else {
                    // Below API 24, the locale field is set and the configuration is applied to
                    // the application Resources, so later getString calls resolve in the user's
                    // language.
                    conf.locale = new Locale(SalesIQUtil.getUserLocale().toLowerCase());
                    Resources res = SalesIQApplication.getAppContext().getResources();
                    res.updateConfiguration(conf, res.getDisplayMetrics());
                }
                String module;
                // A payload with a module key goes through the module branches below. A payload
                // without one is handled by the cleanedchids and rfid code in the else branch.
                if (data.containsKey("module")) {
                    module = SalesIQUtil.getString(data.get("module"));
                    // Most branches compare soid with the current SOID so that pushes for another
                    // portal are ignored. AV_NRSCALLBACK, acceptforward and forwardsupport do not
                    // check it.
                    long soid = SalesIQUtil.getLong(data.get("soid"));
                    if("newchat".equals(module) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                        // The other-user test runs only when an attender is present and the push
                        // is not a broadcast. For example, attender "42" with current user 42
                        // gives false and the request goes ahead. Attender "17" gives true, which
                        // skips the notification, but the live-chat row is still inserted.
                        boolean isOtherPortalUserAttend = false;
                        if (data.containsKey("attender")) {
                            if (!SalesIQUtil.getBoolean(data.get("isbroadcast"))) {
                                isOtherPortalUserAttend = !(SalesIQUtil.getString(data.get("attender")).equals(SalesIQUtil.getCurrentPortalUserID() + ""));
                            }
                        }

                        // The live-chat row is written before the notification setting is checked,
                        // so the chat list is updated even when notifications are turned off. A
                        // visitor who already has a chat is not inserted twice.
                        if(!ChatUtil.isCustomerChatAvailable(visitorId)) {
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(),data,false);
                        }

                        // Setting 3 also gates the visitorreply, missedchat, missedassign,
                        // inviteuser, chattransfer and forwardsupport branches.
                        NotificationSetting setting = NotificationSettingsUtil.getNotificationSetting(3);
                        if(!isOtherPortalUserAttend && setting.getStatus()) {
                            Cursor c = null;

                            // The lookup has no TYPE filter, so an existing push row of any type
                            // for this visitor suppresses the new request.
                            String notificationQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "'";
                            try {
                                c = CursorUtility.INSTANCE.executeRawQuery(notificationQuery);

                                if(c.getCount() != 0) { //already notification exists for the same visitor. discard this notification
                                    isExistingNotification = true;
                                }else{
                                    // The id returned for the new push row is also used as the
                                    // notification id. The missedchat and pickupchat branches rely
                                    // on this when they cancel a notification using a row's _id.
                                    int pushId = CursorUtility.INSTANCE.insertPush(3, data, visitorId);
                                    Hashtable meta = setting.getMeta();
                                    // If meta is null or its type cannot be read, the exception is
                                    // swallowed and the type stays 0, which selects the banner
                                    // path.
                                    int notificationType = 0;
                                    try {
                                        notificationType = SalesIQUtil.getInteger(meta.get("type"));
                                    } catch(Exception e) {
                                        // if the number format not valid for some reason, send the notification
                                        e.printStackTrace();
                                    }
                                    bannerShown = notificationType == 0 && !SalesIQUtil.isTablet();// banner only for notification type 0 on phones
                                    // From API 23, a Do Not Disturb filter other than
                                    // INTERRUPTION_FILTER_ALL turns the banner off and records
                                    // that only the status-bar notification was used. For example,
                                    // the priority-only filter gives bannerShown false and
                                    // systemBarShown true.
                                    if(bannerShown && Build.VERSION.SDK_INT >= 23) {
                                        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                                        int currentFilter;
                                        currentFilter = mNotifyMgr.getCurrentInterruptionFilter();
                                        if(currentFilter != NotificationManager.INTERRUPTION_FILTER_ALL) {
                                            bannerShown = false;
                                            systemBarShown = true;
                                        }
                                    }
                                    isNotificationTurnedOn = true;
                                    // The last argument is the inverse of bannerShown. It is true
                                    // exactly when no banner activity will be started below.
                                    NotificationUtil.chatRequestNotification(SalesIQApplication.getAppContext(), pushId, SalesIQUtil.getString(data.get("question")),SalesIQUtil.getString(data.get("name")),!bannerShown);
                                    if(bannerShown) {
                                        // The banner activity gets the visitor id and the whole
                                        // payload, serialized again, so it can show the request
                                        // without querying the database.
                                        Intent pushNotificationIntent = new Intent(SalesIQApplication.getAppContext(),ChatRequestActivity.class);
                                        pushNotificationIntent.putExtra("visitorid",visitorId);
                                        pushNotificationIntent.putExtra("details",HttpDataWraper.getString(data));
                                        pushNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        // A unique action per launch stops this PendingIntent from
                                        // matching an earlier one with request code 0. Without it,
                                        // FLAG_UPDATE_CURRENT would reuse that earlier intent and
                                        // replace its extras.
                                        pushNotificationIntent.setAction(Long.toString(System.currentTimeMillis()));
                                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is
                                        // started from a service context rather than an activity.
                                        pushNotificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        // FLAG_IMMUTABLE states the required mutability on newer
                                        // Android versions. The intent is sent at once rather than
                                        // being attached to a notification.
                                        PendingIntent sendIntent = PendingIntent.getActivity(getBaseContext(), 0, pushNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                                        try {
                                            // If the PendingIntent has been cancelled, send
                                            // throws. The error is only printed, and the
                                            // status-bar notification posted above remains.
                                            sendIntent.send();
                                        } catch (PendingIntent.CanceledException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                                // Expiry is worked out from intime and lsid whether the request
                                // was new or a duplicate, and it is used only for the final log.
                                // If an earlier step throws, it is skipped.
                                chatRequestExpired = ChatUtil.isChatRequestExpired(SalesIQUtil.getLong(data.get("intime")),SalesIQUtil.getLong(data.get("lsid")));
                            } catch (Exception e) {
                                // The exception message is kept for the log. The visitorreply and
                                // missedchat branches print their errors but leave errorMessage
                                // null.
                                errorMessage = e.getMessage();
                                e.printStackTrace();
                            } finally {
                                // The cursor is closed in finally, so it is released on success,
                                // on a duplicate and on any exception.
                                if(c != null) {
                                    c.close();
                                }
                            }
                        }
                    }else if("visitorreply".equals(module) && soid == SalesIQUtil.getCurrentSOID()) {
                        long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                        String uniqueId = SalesIQUtil.getString(data.get("uvid"));

                        // Participants are keyed by the sender's wmsid and the current user's id,
                        // each with an empty value. They are put into data before insertLiveChat
                        // so a newly created row carries both.
                        Hashtable<String,Object> participants = new Hashtable<String,Object>();
                        participants.put(SalesIQUtil.getString(data.get("wmsid")),"");
                        participants.put(SalesIQUtil.getString(SalesIQUtil.getCurrentPortalUserID()),"");
                        data.put("participants",participants);

                        if(!ChatUtil.isCustomerChatAvailable(visitorId)) {
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(),data,false);
                        }
                        if (NotificationSettingsUtil.getNotificationSetting(3).getStatus()) {
                            Cursor c = null;
                            String notificationQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "'";
                            try {
                                c = CursorUtility.INSTANCE.executeRawQuery(notificationQuery);

                                if (c.getCount() != 0) { //already notification exists for the same visitor. discard this notification
                                    isExistingNotification = true;
                                } else {
                                    // Status 3 has two outcomes. If the transcript screen is
                                    // showing this visitor, the screen is told through a broadcast
                                    // instead of posting a notification. Otherwise a push row of
                                    // type 6 is written. Any other status writes type 7.
                                    if (SalesIQUtil.getInteger(data.get("status")) == 3) {
                                        String chid = SalesIQUtil.getString(data.get("chid"));
                                        // The length check prevents a match when both the current
                                        // UVID and the payload's uvid are empty strings, which
                                        // would otherwise compare equal.
                                        if (ChatTranscriptFragment.getCurrentUVID().equals(uniqueId) && uniqueId.length() > 0) {
                                            // currentviewchid is set before the broadcast so the
                                            // receiver already sees the new chat id when the
                                            // addvisitor operation arrives.
                                            ChatTranscriptFragment.currentviewchid = chid;
                                            Intent i = new Intent("SALESIQRECEIVER");
                                            i.putExtra("module", "113");
                                            i.putExtra("type",1);
                                            i.putExtra("operation", "addvisitor");
                                            i.putExtra("uvid", uniqueId);
                                            i.putExtra("cuid", visitorId);
                                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
                                        } else {
                                            isNotificationTurnedOn = true;
                                            int pushId = CursorUtility.INSTANCE.insertPush(6, data, visitorId);
                                            // The notification text comes from the top-level "msg"
                                            // field of the push data, not from the decoded
                                            // payload.
                                            String dnameAvl = SalesIQUtil.getString(extras.get("msg"));
                                            NotificationUtil.triggerNotification(SalesIQApplication.getAppContext(), pushId, dnameAvl, false, true);
                                        }
                                    } else {
                                        isNotificationTurnedOn = true;
                                        int pushId = CursorUtility.INSTANCE.insertPush(7, data, visitorId);
                                        String dnameAvl = SalesIQUtil.getString(extras.get("msg"));
                                        // This call differs from the status-3 notification only in
                                        // the push type and in the third argument, which is true
                                        // here.
                                        NotificationUtil.triggerNotification(SalesIQApplication.getAppContext(), pushId, dnameAvl, true, true);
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

                    }else if("missedchat".equalsIgnoreCase(module) && soid == SalesIQUtil.getCurrentSOID()) {
                        long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                        String visitorName = SalesIQUtil.getString(data.get("question"));
                        Cursor liveChatCursor = null;
                        String liveChatQuery = "SELECT * FROM SIQ_LIVE_CHATS WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND CUID = '" + visitorId + "'";
                        try{
                            liveChatCursor = CursorUtility.INSTANCE.executeRawQuery(liveChatQuery);
                            if(liveChatCursor.moveToFirst()){
                                // Only the first matching live-chat row is examined. Its STATUS
                                // changes from 2 to -1 only if it was 2, and only then are the
                                // three refresh broadcasts sent.
                                if(liveChatCursor.getInt(liveChatCursor.getColumnIndex("STATUS")) == 2){
                                    Uri liveChatURI = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                                    ContentValues liveChatContentValues = new ContentValues();
                                    liveChatContentValues.put("STATUS",-1);
                                    CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(),liveChatURI ,liveChatContentValues,"SOID=? AND CUID =? ",new String[]{SalesIQUtil.getCurrentSOID()+"",visitorId+""});

                                    // Three broadcasts follow: module 113 with operation
                                    // missedvisitor and the visitor id, then modules 100 and 109
                                    // with no other extras.
                                    Intent liveChatCartReceiver = new Intent("SALESIQRECEIVER");
                                    liveChatCartReceiver.putExtra("module", "113");
                                    liveChatCartReceiver.putExtra("type",1);
                                    liveChatCartReceiver.putExtra("operation", "missedvisitor");
                                    liveChatCartReceiver.putExtra("cuid",visitorId);
                                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(liveChatCartReceiver);

                                    Intent chatSession = new Intent("SALESIQRECEIVER");
                                    chatSession.putExtra("module","100");
                                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(chatSession);

                                    Intent trackVisitor = new Intent("SALESIQRECEIVER");
                                    trackVisitor.putExtra("module","109");
                                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(trackVisitor);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            if(liveChatCursor != null){
                                liveChatCursor.close();
                            }
                        }

                        //Missed Notification Code
                        Cursor c = null;
                        // An id of 0 doubles as "no push row found", and a type of 0 as "no type".
                        // Both stay 0 if the query fails.
                        int notificationID = 0;
                        int notificationType = 0;
                        String notificationQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "'";
                        try {
                            c = CursorUtility.INSTANCE.executeRawQuery(notificationQuery);
                            if(c.moveToFirst()) {
                                notificationID = c.getInt(c.getColumnIndex("_id"));
                                notificationType = c.getInt(c.getColumnIndex("TYPE"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                        // A row that already has type 4, the type this branch writes, counts as a
                        // duplicate. Otherwise a new type-4 row is inserted, or the existing row
                        // is reused. For example, an existing type-3 row with _id 57 has
                        // notification 57 cancelled, is rewritten as type 4 with the new data, and
                        // the missed notification is posted under id 57.
                        if(notificationType != 4) {
                            if(NotificationSettingsUtil.getNotificationSetting(3).getStatus()){
                                if(notificationID == 0){
                                    notificationID = CursorUtility.INSTANCE.insertPush(4, data, visitorId);
                                }else{
                                    NotificationUtil.mNotificationManager.cancel(notificationID);
                                    Uri URI = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put("TYPE",4);
                                    contentValues.put("DATA",HttpDataWraper.getString(data));
                                    CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), URI, contentValues, "_id =? ", new String[]{notificationID + ""});
                                }
                                // Action "201" tells listeners that this visitor's chat was
                                // missed, before the missed notification is shown.
                                Intent i = new Intent("201");
                                i.putExtra("operation", "missedchat");
                                i.putExtra("visitorid", visitorId);
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(i);
                                NotificationUtil.chatMissedNotification(SalesIQApplication.getAppContext(), notificationID, visitorName);
                                isNotificationTurnedOn = true;
                            }
                        } else {
                            isExistingNotification = true;
                        }
                    } else if("pickupchat".equals(module) && soid == SalesIQUtil.getCurrentSOID()) {
                        long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                        String unhandledCQcheckQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "' AND ( TYPE = '3' OR TYPE = '7' OR TYPE = '6') ";
                        Cursor c = null;
                        try {
                            c = CursorUtility.INSTANCE.executeRawQuery(unhandledCQcheckQuery);
                            if(c.moveToFirst()) {
                                int pushId = c.getInt(c.getColumnIndex("_id"));
                                NotificationUtil.mNotificationManager.cancel(pushId);
                                // The attender id is read as a number and then converted to a
                                // string key in the participants table, next to the visitor's wms
                                // id.
                                long attenderId = SalesIQUtil.getLong(data.get("attender"));

                                // The status is forced to 3 and participants are attached before
                                // insertLiveChat, so the stored chat reflects the pickup.
                                data.put("status",3);
                                Hashtable<String,String> participants = new Hashtable<String,String>();
                                participants.put(SalesIQUtil.getVisitorWmsID(visitorId),"");
                                participants.put(SalesIQUtil.getString(attenderId),"");
                                data.put("participants",participants);
                                CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(),data,false);

                                // The broadcast carries the chat id, attender and visitor id so
                                // open screens can switch the chat to its picked-up state.
                                Intent pickupChatIntent = new Intent("201");
                                pickupChatIntent.putExtra("operation", "pickupsupport");
                                pickupChatIntent.putExtra("chid", SalesIQUtil.getString(data.get("chid")));
                                pickupChatIntent.putExtra("attender", attenderId);
                                pickupChatIntent.putExtra("visitorid", visitorId);
                                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(pickupChatIntent);
                            }
                        } catch (Exception e) {
                            errorMessage = e.getMessage();
                            e.printStackTrace();
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                    } else if("missedassign".equals(module) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        // The displayed name comes from the top-level "msg" field, as in the
                        // visitorreply branch.
                        long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                        long attenderId = SalesIQUtil.getLong(data.get("attender"));
                        String dnameMissed = SalesIQUtil.getString(extras.get("msg"));
                        String unhandledCQcheckQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "'";
                        Cursor c = null;
                        try {
                            c = CursorUtility.INSTANCE.executeRawQuery(unhandledCQcheckQuery);
                            // If a push row exists and the assignee is the current user, the row
                            // becomes type 4 and the missed notification reuses its id, provided
                            // setting 3 is on. If the assignee is someone else, only the visible
                            // notification is cancelled and the row is kept.
                            if(c.moveToFirst()) {
                                int pushId = c.getInt(c.getColumnIndex("_id"));
                                Uri pushNotificationURI = SalesIQContract.PushNotificationImpl.CONTENT_URI;
                                if(attenderId == SalesIQUtil.getCurrentPortalUserID()) {
                                    NotificationSetting settings = NotificationSettingsUtil.getNotificationSetting(3);
                                    if(settings.getStatus()) {
                                        ContentValues values = new ContentValues();
                                        values.put("TYPE",4);
                                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), pushNotificationURI, values, "_id =? ", new String[]{pushId + ""});
                                        NotificationUtil.chatMissedNotification(SalesIQApplication.getAppContext(), pushId, dnameMissed);
                                        isNotificationTurnedOn = true;
                                    }
                                } else {
                                    NotificationUtil.mNotificationManager.cancel(pushId);
                                }
                            } else {
                                // With no existing row, a new type-4 row and notification are
                                // created only when the assignee is the current user and setting 3
                                // is on. Any other assignee leaves nothing behind.
                                if(attenderId == SalesIQUtil.getCurrentPortalUserID() && NotificationSettingsUtil.getNotificationSetting(3).getStatus()) { // if currentuser is the assignee and the notification is not yet received
                                    int pushId = CursorUtility.INSTANCE.insertPush(4, data, visitorId);
                                    NotificationUtil.chatMissedNotification(SalesIQApplication.getAppContext(), pushId, dnameMissed);
                                    isNotificationTurnedOn = true;
                                }
                            }
                        } catch (Exception e) {
                            errorMessage = e.getMessage();
                            e.printStackTrace();
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }

                    } else if("inviteuser".equals(module) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        if (NotificationSettingsUtil.getNotificationSetting(3).getStatus()) {
                            long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                            long msgCreator = SalesIQUtil.getLong(data.get("creator"));
                            String question = SalesIQUtil.getString(data.get("question"));
                            String notes = SalesIQUtil.getString(data.get("notes"));
                            String dnameInvite = SalesIQUtil.getString(extras.get("msg"));
                            int pushId = CursorUtility.INSTANCE.insertPush(5, data, visitorId);
                            NotificationUtil.chatInviteNotification(SalesIQApplication.getAppContext(), pushId, notes.isEmpty() ? question : notes, dnameInvite, msgCreator);
                            isNotificationTurnedOn = true;
                        }
                    } else if("chattransfer".equals(module) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        if (NotificationSettingsUtil.getNotificationSetting(3).getStatus()) {
                            long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                            long senderId = SalesIQUtil.getLong(data.get("sender"));
                            String question = SalesIQUtil.getString(data.get("question"));
                            String note = SalesIQUtil.getString(data.get("note"));
                            String dnameInvite = SalesIQUtil.getString(extras.get("msg"));
                            int pushId = CursorUtility.INSTANCE.insertPush(8, data, visitorId);
                            NotificationUtil.chatTransferNotification(SalesIQApplication.getAppContext(), pushId, note.isEmpty() ? question : note, dnameInvite, senderId);
                            isNotificationTurnedOn = true;
                        }
                    } else if ("AV_NRSCALLBACK".equalsIgnoreCase(module) && !appInForeground) {
                        Hashtable<String, Object> callback = (Hashtable<String, Object>) HttpDataWraper.getObject(SalesIQUtil.getString(data.get("msg")));
                        String cbtype = SalesIQUtil.getString(callback.get("cbtype"));
                        Log.i(SSOConstants.getServiceName(), "cbtype: " + cbtype);
                        String callID = SalesIQUtil.getString(data.get("call_id"));
                        CursorUtility.INSTANCE.insertPush(12, callback, callID);
                        SalesIQUtil.handleAudioCallFrom29(cbtype, callback, true);
                    } else if(("newvisitor".equalsIgnoreCase(module) || "returningvisitor".equalsIgnoreCase(module)) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        String dnameVisitor = SalesIQUtil.getString(data.get("notifytitle"));
                        String msgVisitor = SalesIQUtil.getString(data.get("notifycontent"));
                        boolean isNewVisitor = "newvisitor".equalsIgnoreCase(module);
                        CursorUtility.INSTANCE.syncTrackingVisitors(getContentResolver(),data,true);
                        NotificationUtil.createVisitorNotification(getApplicationContext(), dnameVisitor, msgVisitor, data, isNewVisitor);
                    } else if("visitorleft".equalsIgnoreCase(module) && soid == SalesIQUtil.getCurrentSOID() && !appInForeground) {
                        // The visitor's uuid is passed on as the image argument of the
                        // visitor-left notification.
                        String uvid = SalesIQUtil.getString(data.get("uvid"));
                        String image = SalesIQUtil.getString(data.get("uuid"));
                        Uri visitorURI = SalesIQContract.TrackingVisitorsImpl.CONTENT_URI;
                        ContentValues visitorContentValues = new ContentValues();
                        // Only AVAILABILITY is changed, and only for the row matching the current
                        // SOID and this uvid.
                        visitorContentValues.put("AVAILABILITY",0);
                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(),visitorURI,visitorContentValues,"SOID =? AND UVID=?",new String[]{SalesIQUtil.getCurrentSOID()+"",uvid});
                        NotificationUtil.handleVisitorLeftNotification(getApplicationContext(),soid,uvid,image);
                    } else if (module.equals("acceptforward")) {
                        long visitorId = SalesIQUtil.getLong(data.get("visitorid"));
                        Hashtable opUser = (Hashtable) data.get("opuser");
                        Hashtable exUser = (Hashtable) data.get("exuser");
                        long operatorId = SalesIQUtil.getLong(opUser.get("lsuid"));
                        String chatId = SalesIQUtil.getString(data.get("chid"));
                        data.put("status",3);
                        // Participants here form a list, not a table. The list holds the visitor's
                        // wms id and the new operator's id, and then loses the first entry equal
                        // to the previous user's lsuid, if one matches.
                        ArrayList<String> participants = new ArrayList<>();
                        participants.add(""+SalesIQUtil.getVisitorWmsID(visitorId));
                        participants.add(""+SalesIQUtil.getString(operatorId));
                        participants.remove(exUser.get("lsuid"));
                        data.put("participants",participants);
                        data.put("attender",operatorId);
                        Uri URI = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("PARTICIPANTS", HttpDataWraper.getString(participants));
                        contentValues.put("ATTENDER", operatorId+"");
                        contentValues.put("BOTFORWARD",0);
                        // The existing live-chat row is updated by CUID alone with the new
                        // participants and attender, and its BOTFORWARD is reset to 0.
                        // insertLiveChat is then called with true, using the updated data.
                        CursorUtility.INSTANCE.update(SalesIQApplication.getAppContentResolver(), URI, contentValues, "CUID=?", new String[]{visitorId+""});
                        CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(),data,true);
                        Cursor pushNotificationCursor = null;
                        // This cursor is not closed here. It stays open so the auto-join block
                        // below can read its count, and it is closed after that block.
                        String notificationQuery = "SELECT * FROM SIQ_PUSHNOTIFICATION WHERE SOID = '" + SalesIQUtil.getCurrentSOID() + "' AND UNIQUEID = '" + visitorId + "' AND TYPE = '13'";
                        try {
                            // Any earlier type-13 notification for this visitor is cancelled. Its
                            // row is kept, and the open cursor is reused below to check whether
                            // one existed.
                            pushNotificationCursor = CursorUtility.INSTANCE.executeRawQuery(notificationQuery);
                            if (pushNotificationCursor.moveToFirst()) {
                                int pushId = pushNotificationCursor.getInt(pushNotificationCursor.getColumnIndex("_id"));
                                NotificationUtil.mNotificationManager.cancel(pushId);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Intent botForActionIntent = new Intent("SALESIQRECEIVER");
                        botForActionIntent.putExtra("module", "113");
                        botForActionIntent.putExtra("type", 1);
                        botForActionIntent.putExtra("operation", "acceptforward");
                        botForActionIntent.putExtra("cuid", visitorId);
                        botForActionIntent.putExtra("chid", chatId);
                        LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(botForActionIntent);

                        // notify the current operator when the forwarded chat was auto-joined to them
                        if (SalesIQUtil.getBoolean(data.get("isautojoin"))) {
                            // A new type-13 row and bot-transfer notification are created only
                            // when the chat was auto-joined to the current user and no type-13 row
                            // existed. The body is the accept text followed directly by the
                            // visitor name. If the earlier query failed, the cursor is null, and
                            // the exception is caught here without posting anything.
                            if (operatorId == SalesIQUtil.getCurrentPortalUserID()) {
                                try {
                                    if (pushNotificationCursor.getCount() == 0) {
                                        int pushId = CursorUtility.INSTANCE.insertPush(13, data, visitorId);
                                        NotificationUtil.bottransferNotification(SalesIQApplication.getAppContext(), pushId, chatId, getResources().getString(R.string.chat_options_botforward), getResources().getString(R.string.chat_options_botaccept) + data.get("visitorname"), SalesIQUtil.getBoolean(data.get("isautojoin")));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    if (pushNotificationCursor != null) {
                                        pushNotificationCursor.close();
                                    }
                                }
                            }
                        }
                        // The isClosed check stops the cursor being closed a second time after the
                        // auto-join block's finally has already closed it.
                        if (pushNotificationCursor != null && !pushNotificationCursor.isClosed()) {
                            pushNotificationCursor.close();
                        }
                    } else if (module.equals("forwardsupport")) {
                        if (NotificationSettingsUtil.getNotificationSetting(3).getStatus()) {
                            long visitorId = SalesIQUtil.getLong(data.get("cuid"));
                            CursorUtility.INSTANCE.insertLiveChat(SalesIQApplication.getAppContentResolver(), data, false);
                            int pushId = CursorUtility.INSTANCE.insertPush(13, data, visitorId);
                            String chatId = SalesIQUtil.getString(data.get("chid"));
                            NotificationUtil.bottransferNotification(getApplicationContext(), pushId, chatId, getResources().getString(R.string.chat_options_botforward), getResources().getString(R.string.chat_options_botforwardnotification), false);
                        }
                    }

                } else {
                    // The portal id is taken from the cleaned chat ids, so notifications are
                    // cleared only for chats in the current portal.
                    if (data.containsKey("cleanedchids")) {
                        String cleanedChids = (String) data.get("cleanedchids");
                        long portalid = SalesIQUtil.getPortalID(cleanedChids);
                        if (portalid == SalesIQUtil.getCurrentSOID()) {
                            NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), cleanedChids);
                        }
                    } else if (rfid instanceof String && !appInForeground) {
                        // For mtype 114, an audio call is handed to the call handler from the
                        // decoded rmsg. The method then returns, so the push is not logged and no
                        // message is stored.
                        int mtype = NotificationUtil.getMtypeFromRFID(rfid + "");

                        if (mtype == 114) {
                            if(NotificationUtil.isAudioCall(data)){
                                Object msg = SalesIQUtil.getString(data.get("rmsg"));
                                SalesIQUtil.handleAudioCallFrom114((Hashtable<String, Object>) HttpDataWraper.getObject((String) msg));
                            }
                            return;
                        }
                        String dname = (String) data.get("dname");
                        // t is the message time, used as the stored and displayed timestamp. lt is
                        // compared with the last stored message time below.
                        long ct = SalesIQUtil.getLong(data.get("t"));
                        long lt = SalesIQUtil.getLong(data.get("lt"));
                        Hashtable<String, Object> rfidData = (Hashtable<String, Object>) HttpDataWraper.getObject((String) rfid);
                        if (rfidData != null && !rfidData.isEmpty()) {
                            String chId = (String) rfidData.get("chid");
                            String sender = (String) data.get("sender");
                            String title = (String) data.get("title");
                            String type = null;
                            // chId is checked for null first. The preference default is "", so an
                            // unset board id never matches a real chat id.
                            if (chId != null && chId.equals(SalesIQApplication.getSharedPref().getString("msgboardid", ""))) {
                                type = SalesIQApplication.getAppContext().getString(R.string.chat_title_msgboard);
                            }
                            String name = null;

                            // The title becomes the name when it is set, otherwise the
                            // message-board label is used, and dname is used only when neither is
                            // present.
                            if (title != null || type != null) {
                                name = title != null ? title : type;
                            } else {
                                name = dname;
                            }
                            String notificationName = "";
                            String msgStr = "";
                            // actualType -1 means nothing will be stored locally. A payload
                            // without om is text (type 1). An om table is an attachment: type 3
                            // when it has dim and type 4 otherwise. An om of any other kind keeps
                            // -1.
                            int actualType = -1;
                            if (!data.containsKey("om")) {
                                msgStr = (String) data.get("rmsg");
                                Hashtable<String, Object> lastMessage = new Hashtable();
                                lastMessage.put("msg", msgStr);
                                lastMessage.put("dname", dname);
                                lastMessage.put("sender", sender);
                                // The last-message summary is stored as a serialized table of msg,
                                // dname and sender, with the message time t.
                                CursorUtility.INSTANCE.insertLastMessageInfo(chId,HttpDataWraper.getString(lastMessage),SalesIQUtil.getLong(data.get("t")));
                                actualType = 1;
                            } else if (data.get("om") instanceof Hashtable) {
                                Hashtable mt = (Hashtable) data.get("om");
                                // For attachments, notificationName holds the serialized om table.
                                // It is what insertMessage stores, while msgStr keeps the
                                // localized image or file label for display.
                                notificationName = HttpDataWraper.getString(mt);
                                if (mt.containsKey("dim")) {
                                    msgStr = getApplicationContext().getString(R.string.notification_msg_image);
                                    actualType = 3;
                                } else {
                                    msgStr = getApplicationContext().getString(R.string.notification_msg_file);
                                    actualType = 4;
                                }
                                Hashtable<String, Object> lastMessage = new Hashtable();
                                lastMessage.put("msg", mt);
                                lastMessage.put("dname", dname);
                                lastMessage.put("sender", sender);
                                CursorUtility.INSTANCE.insertLastMessageInfo(chId,HttpDataWraper.getString(lastMessage),SalesIQUtil.getLong(data.get("t")));
                            } else {
                                msgStr = SalesIQUtil.getString(data.get("rmsg"));
                            }
                            // The message is appended only when the chat's stored last-message
                            // time equals lt. For example, a stored time of 1000 and an lt of 1000
                            // inserts the message with unread count 1. A stored time of 900 skips
                            // the insert.
                            if (ChatUtil.getLastMsgTime(chId) == lt && actualType != -1) {
                                int unreadCount = 1;
                                CursorUtility.INSTANCE.insertMessage(actualType == 1 ? msgStr : notificationName, chId, dname, sender, ct, actualType, ct, unreadCount);
                            }
                            // A message whose sender is the current user's own wms id raises no
                            // notification, and that chat's notifications are cleared instead.
                            if (!sender.equals(SalesIQUtil.getCurrentPortalUserWmsID())) {
                                // Chat type 1 is governed by setting 4 and writes push type 1.
                                // Every other chat type is governed by setting 5 and writes push
                                // type 2. A missing setting counts as off.
                                int chatType = ChatUtil.getChatType(chId);
                                NotificationSetting operatorNoti = NotificationSettingsUtil.getNotificationSetting(4);
                                NotificationSetting visitorNoti = NotificationSettingsUtil.getNotificationSetting(5);
                                boolean isNotificationON = false;

                                if (chatType == 1) {
                                    if ((operatorNoti != null && operatorNoti.getStatus())) {
                                        // show notification
                                        isNotificationON = true;
                                    }
                                } else {
                                    if (visitorNoti != null && visitorNoti.getStatus()) {
                                        isNotificationON = true;
                                    }
                                }
                                if(isNotificationON){
                                    int pushType = 1;
                                    if(chatType != 1)
                                        pushType = 2;
                                    CursorUtility.INSTANCE.insertPushMessage(pushType,chId,sender, dname, name, msgStr, ct);
                                    // The name and message are unescaped from HTML only for
                                    // display. The push row keeps the raw values.
                                    NotificationUtil.createMessageNotification(SalesIQApplication.getAppContext(), chId, SalesIQUtil.unescapeHtml(name), sender, SalesIQUtil.unescapeHtml(msgStr), true, true);
                                }

                                // The unread status is updated for every message from someone
                                // else, even when its notification is turned off.
                                ChatUtil.updateUnreadStatus(chId,1);
                            } else {
                                NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chId);
                            }
                        }
                    }
                }
            }
        }
        // The raw payload is logged with the collected flags. This is reached after every module
        // branch and after the cleanedchids and rfid paths, but not after the mtype 114 return or
        // an uncaught exception.
        ApiUtil.logNotification(extra, appInForeground, chatRequestExpired, bannerShown, isExistingNotification, errorMessage, systemBarShown, isNotificationTurnedOn);
    }

    /**
     * The payload is passed to the push log as text, so a null payload is recorded as "null"
     * rather than skipped.
     */
    private void logAddinfo(Object info) {
        String addInfo = String.valueOf(info);
        SalesIQUtil.logPushNotification(addInfo);
    }

}
