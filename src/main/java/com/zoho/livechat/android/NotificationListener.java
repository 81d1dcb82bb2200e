package com.zoho.livechat.android;

/**
 * The host app's listener for the visitor's unread count (ZohoLiveChat.notificationListener),
 * told each time LiveChatUtil.updateBadgeListener keeps a new count.
 */
public interface NotificationListener {
    void onBadgeChange(int count);
}
