package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.SalesIQCustomAction;

/**
 * The host app's handler of its client actions (ZohoLiveChat.ChatActions.setListener): called with
 * the action a visitor tapped on a bot's card; it answers through the given listener.
 */
public interface SalesIQActionListener {
    void handleCustomAction(SalesIQCustomAction customAction, SalesIQCustomActionListener listener);
}
