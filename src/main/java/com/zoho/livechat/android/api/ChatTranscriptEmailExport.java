/*
 * Runs on its own thread to send a POST asking the service to email a conversation's messages to
 * the given addresses. request() starts the thread. run() builds the URL from the service URL,
 * screen name and conversation id, adds the common headers, and writes the parameters as the body.
 * A 204 response sends a local "receivelivechat" broadcast carrying refreshchat, the chat id and
 * sentmail. Any other status reads the error stream, extracts an error code and passes it to the
 * callback. Exceptions report -1.
 */
package com.zoho.livechat.android.api;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;

public class ChatTranscriptEmailExport extends Thread {

    /**
     * Holds the error body, and is set only when the status is not 204.
     */
    private String response = "";

    private String chatID;
    private String conversationID;
    private ArrayList<String> emailList;
    private ApiResponseCallback apiResponseCallback;

    public ChatTranscriptEmailExport(String chatID, String conversationID, ArrayList<String> emailList, ApiResponseCallback apiResponseCallback) {
        this.chatID = chatID;
        this.conversationID = conversationID;
        this.emailList = emailList;
        this.apiResponseCallback = apiResponseCallback;
    }

    /**
     * Starts the thread, so a second call on the same instance throws IllegalThreadStateException,
     * because a Thread can only be started once.
     */
    public void request() {
        this.start();
    }

    @Override
    public void run() {
        try {
            String url = UrlUtil.getServiceUrl() + String.format("/visitor/v2/%1$s/conversations/%2$s/mail", LiveChatUtil.getScreenName(), this.conversationID);
            HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection = LiveChatUtil.getCommonHeaders(connection);
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            // The body is written below; java.net needs this before getOutputStream().
            connection.setDoOutput(true);
            HashMap<String, String> params = new HashMap<>();
            // Sends the list's toString form, so two entries a and b are sent as "[a, b]".
            params.put("to_address", emailList.toString());
            params.put("data", "messages");
            KotlinExtensionsKt.writeData(connection.getOutputStream(), params);
            if (connection.getResponseCode() == 204) {
                Intent intent = new Intent("receivelivechat");
                intent.putExtra("message", "refreshchat");
                intent.putExtra("chid", this.chatID);
                intent.putExtra("sentmail", true);
                LocalBroadcastManager.getInstance(MobilistenInitProvider.application()).sendBroadcast(intent);
            } else {
                response = KotlinExtensionsKt.toString(connection.getErrorStream());
                int errorCode = MobilistenNetworkResult.getErrorCode(response);
                // The callback may be null; in that case the failure is only logged.
                if (apiResponseCallback != null) {
                    apiResponseCallback.onError(chatID, errorCode);
                }
                LiveChatUtil.log("ChatTranscriptEmailExport | response | " + response);
            }
        } catch (Exception e) {
            // Network failures and other exceptions, such as an error body that is not JSON, are
            // logged and reported through the callback with code -1.
            LiveChatUtil.log(e);
            if (apiResponseCallback != null) {
                apiResponseCallback.onError(chatID, -1);
            }
        }
    }
}
