/*
 * Runs one deferred action chosen by an int code. For code 2, it sends the payload string as the
 * subject of a debug log request, built from the server base URL and the portal name.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.utils.LiveChatUtil;

import com.zoho.salesiq.apirequest.StringRequest;

import java.util.HashMap;
import java.util.Hashtable;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import com.zoho.livechat.android.config.DeviceConfig;

/**
 * Action 2 posts debug info (RemoteLogger's task). Every other action does nothing.
 */
public final class LiveChatTask implements Runnable {
    public final int action;
    public final String payload;

    public LiveChatTask(String payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        String payload = this.payload;
        switch (action) {
            case 2:
                RemoteLogger.Companion companion = RemoteLogger.Companion;
                // Any exception while building or sending the request is logged as a warning and
                // swallowed, so run() does not throw for this action.
                try {
                    // The endpoint is the base URL with the default portal screen name and the log
                    // path appended; a null screen name would be concatenated as the text null.
                    String url = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/logdebuginfo.api";
                    // logonly is always the text true, and the payload becomes the subject
                    // parameter, so an empty payload sends an empty subject.
                    HashMap<String, String> params = MapsKt.hashMapOf(new Pair<>("logonly", "true"), new Pair<>("subject", payload));
                    VolleyStringRequest volleyStringRequest = new VolleyStringRequest(1, url, params);
                    volleyStringRequest.shouldCache = false;
                    // Both outcomes are ignored, as in LogDebugInfoUtil (the same post).
                    volleyStringRequest.responseCallback = new StringRequest.ApiRequestCallBack() {
                        @Override
                        public void onStringResponse(String response) {
                        }

                        @Override
                        public void onErrorResponse(Hashtable error) {
                        }
                    };
                    volleyStringRequest.send();
                } catch (Exception e) {
                    // The warning gives the exception class and message and repeats the subject,
                    // so a failed post can be matched to its payload in the log.
                    AppLogger3.logWithLevel(Log.WARN, "LogDebugInfoLogger", "Failed to post debug info | " + e.getClass().getSimpleName() + ": " + e.getMessage() + " | subject=" + payload);
                }
                return;
        }
    }

    /**
     * Always builds an action 2 task; the RemoteLogger argument is not stored.
     */
    public LiveChatTask(RemoteLogger remoteLogger, String payload) {
        this.action = 2;
        this.payload = payload;
    }
}
