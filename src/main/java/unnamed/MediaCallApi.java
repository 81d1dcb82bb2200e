/*
 * Posts media call state changes to the server. cancelCall, endCall, rejectCall and missCall each
 * build a URL from the base URL, the default portal screen name and the current media session id.
 * Each then sends that URL through sendRequest with no parameters.
 */
package unnamed;

import com.zoho.salesiq.media.MediaSession;
import com.zoho.salesiq.media.ui.MediaService;

import java.util.HashMap;

public final class MediaCallApi {
    public MediaService listener;

    public static void sendRequest(String url, HashMap params) {
        // shouldRetry is set on every request, and the null callback means callers never see the
        // response.
        VolleyStringRequest request = new VolleyStringRequest(1, url, params);
        request.shouldRetry = true;
        request.responseCallback = null;
        request.send();
    }

    public static void cancelCall() {
        // Path is api/v2/<screen name>/media/<session id>/cancel; the other three methods differ
        // only in the last segment.
        String finalUrl = ServerUrls.buildBaseUrl(true)+"api/v2/"+ AppUtils.getDefaultPortalScreenName()+"/media/"+ MediaSession.getInstance().getId()+"/cancel";
        sendRequest(finalUrl, null);
    }

    public static void endCall() {
        String finalUrl = ServerUrls.buildBaseUrl(true)+"api/v2/"+ AppUtils.getDefaultPortalScreenName()+"/media/"+ MediaSession.getInstance().getId()+"/end";
        sendRequest(finalUrl, null);
    }

    public static void rejectCall() {
        String finalUrl = ServerUrls.buildBaseUrl(true)+"api/v2/"+ AppUtils.getDefaultPortalScreenName()+"/media/"+ MediaSession.getInstance().getId()+"/reject";
        sendRequest(finalUrl, null);
    }

    public static void missCall() {
        String finalUrl = ServerUrls.buildBaseUrl(true)+"api/v2/"+ AppUtils.getDefaultPortalScreenName()+"/media/"+ MediaSession.getInstance().getId()+"/miss";
        sendRequest(finalUrl, null);
    }
}
