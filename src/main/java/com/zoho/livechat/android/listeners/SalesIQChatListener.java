package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.models.SalesIQChat;

/**
 * The host app's listener of the visitor's chat events (ZohoSalesIQ.Chat.setListener): the event's
 * name (SalesIQConstants.Listener, such as CHAT_RATING and CHAT_FEEDBACK) and the chat it is of. ChatFeedbackTask and LiveChatUtil.triggerChatListener call it.
 */
public interface SalesIQChatListener {
    void handleChatEvent(String event, SalesIQChat chat);
}
