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

}
