package com.zoho.livechat.android.listeners;

/**
 * Result of registering a visitor id.
 */
public interface RegisterListener {
    void onSuccess();

    void onFailure(int code, String message);
}
