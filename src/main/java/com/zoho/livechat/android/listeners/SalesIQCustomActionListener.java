package com.zoho.livechat.android.listeners;

/**
 * What the host app's action handler calls when its action is done: success or failure, with the
 * text the action's button shows then.
 */
public interface SalesIQCustomActionListener {
    void onSuccess();

    void onFailure();

    void onSuccess(String responseMessage);

    void onFailure(String responseMessage);
}
