package com.zoho.livechat.android.constants;

/**
 * Base of the library's REST calls. The server comes from the setting "salesiq.service.url"
 * (a run points it at this machine); without it, the default server is used.
 */
public class UrlUtil {

    private static final String DEFAULT_SERVICE_URL = "https://salesiq.vendor.example";

    public static String getServiceUrl() {
        return System.getProperty("salesiq.service.url", DEFAULT_SERVICE_URL);
    }

    /**
     * The picture of an operator or a bot (the path is inferred).
     */
    public static String getOperatorImageUrl(String senderId, boolean isBot) {
        return getServiceUrl() + "/visitor/v2/" + com.zoho.livechat.android.utils.LiveChatUtil.getScreenName() + (isBot ? "/bots/" : "/operators/") + senderId + "/photo";
    }

}
