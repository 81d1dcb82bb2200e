package com.zoho.livechat.android.listeners;

/**
 * Result of ZohoSalesIQ.init: onFailure gets the server's error code and message.
 */
public interface InitListener {
    void onSuccess();

    void onFailure(int code, String message);
}
