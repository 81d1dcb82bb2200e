package com.zoho.livechat.android.listeners;

import com.zoho.livechat.android.SalesIQCustomAction;

/**
 * The host app's handler of its client actions (ZohoLiveChat.ChatActions.setListener): called with
 * the action a visitor tapped on a bot's card; it answers through the given listener. No file names
 * this type: written from its callers (the links, articles and multiple-product rows).
 */
public interface SalesIQActionListener {
    void handleCustomAction(SalesIQCustomAction customAction, SalesIQCustomActionListener listener);
}
