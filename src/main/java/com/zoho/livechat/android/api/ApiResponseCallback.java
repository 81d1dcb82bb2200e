/*
 * Receives the chat id and error code when an API request fails.
 */
package com.zoho.livechat.android.api;

public interface ApiResponseCallback {
    public void onError(String chatId, int errorCode);
}
