/*
 * Background thread that posts one log-only debug message carrying the given subject to the
 * portal's logdebuginfo.api endpoint, without retrying and ignoring the reply. Any exception
 * raised while building or sending the request is printed and swallowed, so the thread ends
 * quietly.
 */
package unnamed;

import com.zoho.salesiq.apirequest.StringRequest;

import java.util.HashMap;
import java.util.Hashtable;

public final class LogDebugInfoThread extends Thread {
    public final String subject;

    public LogDebugInfoThread(String subject) {
        this.subject = subject;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        super.run();
        try {
            HashMap hashMap = new HashMap();
            hashMap.put("logonly", "true");
            hashMap.put("subject", this.subject);
            // The base URL from buildBaseUrl(true) is followed directly by the default portal
            // screen name and then the API path.
            String url = ServerUrls.buildBaseUrl(true) + AppUtils.getDefaultPortalScreenName() + "/logdebuginfo.api";
            VolleyStringRequest volleyStringRequest = new VolleyStringRequest(1, url, hashMap);
            // Both outcomes are ignored, as in LogDebugInfoUtil (the same post).
            StringRequest.ApiRequestCallBack pexMessageHandler = new StringRequest.ApiRequestCallBack() {
                @Override
                public void onStringResponse(String response) {
                }

                @Override
                public void onErrorResponse(Hashtable error) {
                }
            };
            // Retrying is switched off before sending, so a failed post is simply dropped.
            volleyStringRequest.shouldRetry = false;
            volleyStringRequest.responseCallback = pexMessageHandler;
            volleyStringRequest.send();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
