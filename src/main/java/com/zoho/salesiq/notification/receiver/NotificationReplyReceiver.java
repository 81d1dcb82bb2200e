/*
 * Sends a reply typed inline into a chat notification. The text is read from the RemoteInput
 * results under "key_text_reply". The reply is routed by the chat type parsed from the "chid"
 * extra: type 1 goes through translation when a language was detected, type 3 goes to the message
 * board, and type 2 goes to the operator conversation. Other types send nothing.
 */
package com.zoho.salesiq.notification.receiver;

import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;

import com.zoho.salesiq.presentation.messages.utils.MessagesUtil;
import com.zoho.salesiq.provider.CursorUtility;

import unnamed.ChatDbQueries;
import unnamed.AppUtils;
import unnamed.TranslationManager;


public class NotificationReplyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        try {

            String chatId = intent.getStringExtra("chid");
            CharSequence messageText = getMessageText(intent);

            // A missing chat id, missing text, or text that is empty after trimming sends nothing.
            if (chatId == null || messageText == null || messageText.toString().trim().length() <= 0) {
                return;
            }
            int chatType = ChatDbQueries.parseChatType(chatId);
            if (chatType == 1) {
                String languageCode = TranslationManager.Companion.getDetectedLanguage(chatId, true);
                // One server time serves as both the message id string and the timestamp; a time
                // of 12345 gives id "12345".
                long messageTund = AppUtils.getServerTime();
                // An empty detected-language code sends the text untranslated.
                if (!languageCode.isEmpty()) {
                    TranslationManager.Companion.translateAndSendMessage(0L, chatId, messageText.toString(), "" + messageTund, messageTund, languageCode);
                } else {
                    MessagesUtil.sendMessage(0L, chatId, messageText.toString(), "" + messageTund, messageTund, null, null, null);
                }
            } else if(chatType == 3){
                MessagesUtil.sendMessageToMessageBoard(chatId,messageText.toString(), AppUtils.getServerTime());
            } else if (chatType == 2) {
                // 0 is passed on when no conversation id is stored for this chat.
                long conversationId = getConversationIdFromDb(chatId);
                MessagesUtil.sendMessageToOperatorConversation(chatId, conversationId, messageText.toString(), AppUtils.getServerTime());
            }

        } catch (Exception e) {
            // a reply that fails to send is dropped
            Log.e("NotificationReplyReceiver", "Failed to send inline reply", e);
        }

    }

    private CharSequence getMessageText(Intent intent) {
        // Null when the intent carries no RemoteInput results, so the reply is treated as missing.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            return remoteInput.getCharSequence("key_text_reply");
        }
        return null;
    }

    /**
     * The operator chat's conversation id (SIQ_USER_CHATS.CONVERSATIONID), 0 when not stored.
     */
    private static long getConversationIdFromDb(String chatId) {
        // The soid and chat id are bound as arguments, and try-with-resources closes the cursor on
        // every path.
        try (Cursor cursor = CursorUtility.INSTANCE.executeRawQuery("SELECT CONVERSATIONID FROM SIQ_USER_CHATS WHERE SOID = ? AND CHID = ?", new String[]{String.valueOf(AppUtils.getDefaultSoid()), chatId})) {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        }
    }
}
