/*
 * Gates chat translation on portal feature 16 and the portal "translate" mode, and calls the
 * portal translations endpoint in two modes, "detect" and "translate". Each request method posts
 * form data and handles the reply asynchronously in a callback. The callback updates stored
 * messages or live-chat rows through CursorUtility, hands per-chat translation status and language
 * to the conversations helper from the application injector, and notifies the UI with local
 * broadcasts on "SALESIQRECEIVER". Error replies are ignored, so a failed request leaves stored
 * data and chat state as they were.
 */
package com.zoho.salesiq.util;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zoho.salesiq.ChatTranscriptFragment;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.constants.ApiConstants;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.constants.SalesIQConstants;
import com.zoho.salesiq.di.AppComponent;
import com.zoho.salesiq.model.NotificationSetting;
import com.zoho.salesiq.notification.NotificationUtil;
import com.zoho.salesiq.provider.CursorUtility;
import com.zoho.salesiq.provider.SalesIQContract;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class TranslationUtil {

    /**
     * Translation states used both for the portal-wide "translate" mode and for each chat's stored
     * status; detectLanguage sets NOAUTOTRANS on a chat when it finds nothing to translate.
     */
    public static final int INACTIVE = 0;
    public static final int ACTIVE = 1;
    public static final int STOPED = 2;
    public static final int NOAUTOTRANS = 3;

    /**
     * Returns true only when feature 16 is available and the portal mode is ACTIVE or STOPED;
     * INACTIVE, NOAUTOTRANS or any other integer gives false.
     */
    public static boolean isTranslationEnabled() {
        boolean isEnabled = false;
        if (ChatUtil.getPortalFeaturesAvailability(16)) {
            int mode = SalesIQUtil.getInteger(SalesIQUtil.getPortalConfig("translate"));
            if (ACTIVE==mode|| STOPED==mode) {
                isEnabled = true;
            }
        }
        return isEnabled;
    }

    /**
     * Returns the raw portal mode, which may be any integer the config holds, or INACTIVE when
     * feature 16 is unavailable.
     */
    public static int getTranslationMode() {

        if (ChatUtil.getPortalFeaturesAvailability(16)) {
            return SalesIQUtil.getInteger(SalesIQUtil.getPortalConfig("translate"));
        }
        return INACTIVE;
    }

    /**
     * Asks the server for msg's language. With a null autoMessage the result is stored as the
     * chat's language, or the chat is marked NOAUTOTRANS, and a "langdetected" broadcast follows.
     * With a non-null autoMessage, detection only decides whether autoMessage is sent right away.
     */
    public static void detectLanguage(String msg, final long operatorChatId, final String chId, final String autoMessage) {

        HashMap<String, String> postData = new  HashMap<>();

        // Every request method in this class posts to this same endpoint and tells the operations
        // apart by the "mode" field.
        String customUrl = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/translations");

        postData.put("mode", "detect");
        postData.put("text", msg);

        StringRequest newApiRequest = new StringRequest(1, customUrl, postData);
        newApiRequest.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(response);
                // A reply without a data table is taken as no language detected.
                dataTable = dataTable != null && dataTable.get("data") instanceof Hashtable ? (Hashtable) dataTable.get("data") : new Hashtable();
                String detectedLang = SalesIQUtil.getString(dataTable.get("detected_language"));

                // Three results count as nothing to translate: no language, the user's own locale,
                // or a code missing from SalesIQConstants.LANGUAGES. For example, "fr" detected
                // for a user whose locale is "fr" takes this branch.
                if(detectedLang == null || detectedLang.equals(SalesIQUtil.getUserLocale()) || !SalesIQConstants.LANGUAGES.containsKey(detectedLang)) {

                    if(autoMessage!=null){

                        AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();
                        appComponent.getConversationsJavaHelper().sendMessage(operatorChatId, chId, autoMessage, SalesIQUtil.getCurrentTime());
                    }else {
                        changeTranslationStatus(operatorChatId, NOAUTOTRANS);
                    }
                }else {
                    // When autoMessage is set and a translatable language was found, this method
                    // neither sends nor stores anything.
                    if(autoMessage==null) {
                        insertDetectLanguage(detectedLang, operatorChatId);
                    }
                }

                // The broadcast carries detectedLang as returned, even when it is null or equals
                // the user's locale.
                if(autoMessage == null){
                    Intent intent = new Intent("SALESIQRECEIVER");
                    intent.putExtra("module", "113");
                    intent.putExtra("type", 1);
                    intent.putExtra("operation", "langdetected");
                    intent.putExtra("chid", chId);
                    intent.putExtra("lang", detectedLang);
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);
                }
            }

            @Override
            public void onErrorResponse(Hashtable errorTable) {}
        });
        newApiRequest.process();
    }

    /**
     * Translates a batch from srcLang into the user's locale. Each reply item's "id" is matched
     * against the stored message TIME for the current SOID and chId, so an item updates a row only
     * when its id equals that row's time.
     */
    public static void translateMessages(final ArrayList msgs, final String srcLang, final String chId){

        HashMap<String, String> postData = new  HashMap<>();

        postData.put("mode", "translate");
        postData.put("query", HttpDataWraper.getString(msgs));
        postData.put("source", srcLang);
        postData.put("target", SalesIQUtil.getUserLocale());

        String customUrl = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/translations");

        StringRequest newApiRequest = new StringRequest(1, customUrl, postData);
        newApiRequest.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(response);
                // A reply without "data" ends here, with no database change and no broadcast.
                if(dataTable == null || !dataTable.containsKey("data")) {
                    return;
                }

                ArrayList transMgs = (ArrayList) dataTable.get("data");
                if(transMgs == null) {
                    return;
                }

                CursorUtility cursor = CursorUtility.INSTANCE;

                Uri MSG_URI = SalesIQContract.MessagesImpl.CONTENT_URI;
                // Ids that match no stored row make their update affect nothing, and the loop
                // carries on.
                for(int msgCount = 0; msgCount<transMgs.size();msgCount++) {

                    ContentValues dataValues = new ContentValues();

                    Hashtable transMsg = (Hashtable) transMgs.get(msgCount);
                    String transTxt = SalesIQUtil.getString(transMsg.get("translated_text"));
                    long msgId = SalesIQUtil.getLong(transMsg.get("id"));

                    dataValues.put("TRANSMSG", transTxt);
                    cursor.update(SalesIQApplication.getAppContentResolver(), MSG_URI, dataValues, "SOID =? AND CHID =? AND TIME =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), chId, msgId + ""});
                }

                // chId is escaped with sqlEscapeString because this query is built as raw SQL
                // rather than with selection arguments.
                String query = "SELECT LASTMSGINFO FROM SIQ_LIVE_CHATS WHERE CHID = " + DatabaseUtils.sqlEscapeString(String.valueOf(chId)) + " AND SOID = " + SalesIQUtil.getCurrentSOID();

                Uri LIVECHATS_CONTENT_URI = SalesIQContract.LiveChatsImpl.CONTENT_URI;
                ContentValues values = new ContentValues();
                Cursor lastMsgCursor = cursor.executeRawQuery(query);

                // The last reply item is treated as the chat's latest message.
                if(lastMsgCursor!=null && lastMsgCursor.getCount() != 0 && lastMsgCursor.moveToFirst()) {

                    String lastMsg = lastMsgCursor.getString(lastMsgCursor.getColumnIndex("LASTMSGINFO"));
                    // When LASTMSGINFO holds JSON, the translation is added to it under
                    // "transmsg". When it is empty, the translation goes into the QUESTION column
                    // instead.
                    if(lastMsg!=null && lastMsg.trim().length() > 0) {

                        Hashtable lastMsgInfo = (Hashtable) HttpDataWraper.getObject(lastMsg);
                        lastMsgInfo.put("transmsg",SalesIQUtil.getString(((Hashtable)transMgs.get(transMgs.size()-1)).get("translated_text")));
                        values.put("LASTMSGINFO", HttpDataWraper.getString(lastMsgInfo));
                        cursor.update(SalesIQApplication.getAppContentResolver(), LIVECHATS_CONTENT_URI, values, "SOID =? AND CHID =? " , new String[]{"" + SalesIQUtil.getCurrentSOID(), chId + ""});
                    }else {
                        String questionTrans = SalesIQUtil.getString(((Hashtable)transMgs.get(transMgs.size()-1)).get("translated_text"));
                        ContentValues questionValue = new ContentValues();
                        questionValue.put("QUESTION", questionTrans);
                        cursor.update(SalesIQApplication.getAppContentResolver(), LIVECHATS_CONTENT_URI, questionValue, "SOID =? AND CHID =? " , new String[]{"" + SalesIQUtil.getCurrentSOID(), chId + ""});
                    }
                }

                // Closed on every path once the row has been read, whether or not a row was found.
                if(lastMsgCursor!=null) {
                    lastMsgCursor.close();
                }

                // Sent after the updates even when no row matched, so the transcript reloads from
                // the database.
                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "113");
                intent.putExtra("type", 1);
                intent.putExtra("operation", "updatetranscript");
                intent.putExtra("chid", chId);
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

            }

            @Override
            public void onErrorResponse(Hashtable errorTable) {}
        });
        newApiRequest.process();
    }

    /**
     * Translates one incoming message into the user's locale. The message time is sent as the id
     * so the reply maps back to the row with that TIME. The method then stores TRANSMSG and
     * broadcasts "insertmessage". For messages from others it also records last-message info and
     * may show a notification. Finally it refreshes the conversation list.
     */
    public static void translateReceivedMessage(String msg, final String srcLang, long time, final String chId, final String sender, final String name, final boolean offlineTrialConversation) {

        // Captured for the callback, which uses it as the last-message time and the notification
        // time.
        final long msgTime = time;

        HashMap<String, String> postData = new  HashMap<>();
        ArrayList msgs = new ArrayList<>();

        Hashtable messageData = new Hashtable();
        messageData.put("text", msg);
        messageData.put("id", time);
        msgs.add(messageData);

        postData.put("mode", "translate");
        postData.put("query", HttpDataWraper.getString(msgs));
        postData.put("source", srcLang);
        postData.put("target", SalesIQUtil.getUserLocale());

        String customUrl = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/translations");

        StringRequest newApiRequest = new StringRequest(1, customUrl, postData);
        newApiRequest.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(response);
                if(dataTable == null || !dataTable.containsKey("data")) {
                    return;
                }

                ArrayList transMgs = (ArrayList) dataTable.get("data");

                // Only the first reply item is used, because exactly one message was sent.
                Hashtable transMsg = (Hashtable) transMgs.get(0);
                String transTxt = SalesIQUtil.getString(transMsg.get("translated_text"));

                long msgId = SalesIQUtil.getLong(transMsg.get("id"));

                Uri MSG_URI = SalesIQContract.MessagesImpl.CONTENT_URI;
                ContentValues dataValues = new ContentValues();
                dataValues.put("TRANSMSG", transTxt);

                CursorUtility cursor = CursorUtility.INSTANCE;
                cursor.update(SalesIQApplication.getAppContentResolver(), MSG_URI, dataValues, "SOID =? AND CHID =? AND TIME =? ", new String[]{"" + SalesIQUtil.getCurrentSOID(), chId, msgId + ""});

                Intent intent = new Intent("SALESIQRECEIVER");
                intent.putExtra("module", "113");
                intent.putExtra("operation", "insertmessage");
                intent.putExtra("chid", chId);
                intent.putExtra("sender", sender);

                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent);

                // Messages from the current user are skipped here. For others, the stored
                // last-message text is the translation, not the original.
                if (!sender.equals(SalesIQUtil.getCurrentPortalUserWmsID())) {
                    Hashtable lastMsgInfo = new Hashtable();
                    lastMsgInfo.put("msg", transTxt);
                    lastMsgInfo.put("dname", name);
                    lastMsgInfo.put("sender", sender);
                    String lastMsgInfoStr = HttpDataWraper.getString(lastMsgInfo);
                    CursorUtility.INSTANCE.insertLastMessageInfo(chId, lastMsgInfoStr, SalesIQUtil.getLong(msgTime));
                }

                // Notifies only when this chat is not the one open in the transcript and the
                // sender is someone else. Unread status is set before the settings are checked, so
                // it is set even when notifications are off.
                if (!ChatTranscriptFragment.getCurrentCHID().equals(chId) && !sender.equals(SalesIQUtil.getCurrentPortalUserWmsID())) {

                    boolean shouldShowNotification = false;

                    int chatType = ChatUtil.getChatType(chId);
                    ChatUtil.updateUnreadStatus(chId, 1);

                    // Chat types 1, 2 and 3 are checked against settings 4, 9 and 10 respectively.
                    // Any other chat type, or a missing or disabled setting, shows no
                    // notification.
                    NotificationSetting individualSetting = NotificationSettingsUtil.getNotificationSetting(4);
                    NotificationSetting groupSetting = NotificationSettingsUtil.getNotificationSetting(9);
                    NotificationSetting instantSetting = NotificationSettingsUtil.getNotificationSetting(10);

                    if (chatType == 1 && individualSetting != null && individualSetting.getStatus())
                        shouldShowNotification = true;
                    if (chatType == 2 && groupSetting != null && groupSetting.getStatus())
                        shouldShowNotification = true;
                    if (chatType == 3 && instantSetting != null && instantSetting.getStatus())
                        shouldShowNotification = true;

                    if (shouldShowNotification) {
                        // On API 21 and above the push message is stored and the notification is
                        // built here. Older versions broadcast action "200" with the raw name and
                        // text, for a receiver to handle.
                        if (Build.VERSION.SDK_INT >= 21) {
                            // push message type: 1 for individual, 2 for group, 14 otherwise
                            CursorUtility.INSTANCE.insertPushMessage((chatType == 1) ? 1 : (chatType == 2) ? 2 : 14, chId, sender, name, name, transTxt, msgTime);
                            NotificationUtil.createMessageNotification(SalesIQApplication.getAppContext(), chId, SalesIQUtil.unescapeHtml(name), sender, SalesIQUtil.unescapeHtml(transTxt), true, false);
                        } else {
                            Intent newintent = new Intent("200");
                            newintent.putExtra("chid", chId);
                            newintent.putExtra("name", name);
                            newintent.putExtra("message", transTxt);
                            newintent.putExtra("time", msgTime);
                            newintent.putExtra("sender", sender);
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(newintent);
                        }
                    }
                }

                // Sent after every reply that has "data", including messages from the current
                // user, so the conversation list refreshes.
                Intent conversationListIntent = new Intent("SALESIQRECEIVER");
                conversationListIntent.putExtra("module", "106");
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(conversationListIntent);
            }

            @Override
            public void onErrorResponse(Hashtable errorTable) {}
        });
        newApiRequest.process();
    }

    /**
     * Translates in the reverse direction, from the user's locale into srcLang, and sends only the
     * translated text. The id from the reply becomes the sent message id, so msgId comes back as
     * the message's identifier.
     */
    public static void translateAndSendMessage(String msg, final String srcLang, final long operatorChatId, final String chId, long msgId) {

        HashMap<String, String> postData = new  HashMap<>();
        ArrayList msgs = new ArrayList<>();

        Hashtable messageData = new Hashtable();
        messageData.put("text", msg);
        messageData.put("id", msgId);
        msgs.add(messageData);

        postData.put("mode", "translate");
        postData.put("query", HttpDataWraper.getString(msgs));
        postData.put("source", SalesIQUtil.getUserLocale());
        postData.put("target", srcLang);

        String customUrl = SSOConstants.getServiceUrl() + ApiConstants.resolvePortalUrl("api/v2/%1$s/translations");

        StringRequest newApiRequest = new StringRequest(1, customUrl, postData);
        newApiRequest.setCallback(true, new StringRequest.ApiRequestCallBack() {
            @Override
            public void onStringResponse(String response) {

                Hashtable dataTable = (Hashtable) HttpDataWraper.getObject(response);
                if (dataTable == null || !dataTable.containsKey("data")) {
                    return;
                }

                ArrayList transMgs = (ArrayList) dataTable.get("data");

                final Hashtable transMsg = (Hashtable) transMgs.get(0);
                final String transTxt = SalesIQUtil.getString(transMsg.get("translated_text"));

                long msgId = SalesIQUtil.getLong(transMsg.get("id"));

                final AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();

                appComponent.getConversationsJavaHelper().sendMessage(operatorChatId, chId, transTxt, msgId);
            }

            @Override
            public void onErrorResponse(Hashtable errorTable) {}
        });
        newApiRequest.process();
    }

    /**
     * Stores the detected language on the operator chat through the conversations helper.
     */
    private static void insertDetectLanguage(String detectLang, long operatorChatId){

        AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();
        appComponent.getConversationsJavaHelper().updateTranslationLanguage(operatorChatId, detectLang);

    }

    /**
     * Persists a status such as ACTIVE or NOAUTOTRANS for one operator chat.
     */
    public static void changeTranslationStatus(long operatorChatId, int status){

        AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();
        appComponent.getConversationsJavaHelper().updateTranslationStatus(operatorChatId, status);

    }

    /**
     * True only for a stored status of ACTIVE; STOPED, NOAUTOTRANS and INACTIVE all give false.
     */
    public static boolean isTranslationActive(String chid){

        AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();
        return appComponent.getConversationsJavaHelper().getTranslationStatus(chid) == ACTIVE;

    }

    /**
     * Returns the language stored by insertDetectLanguage for the chat.
     */
    public static String getDetectLang(String chid){

        AppComponent appComponent = (AppComponent) SalesIQApplication.getAppContext().applicationInjector();
        return appComponent.getConversationsJavaHelper().getTranslationLanguage(chid);
    }
}
