/*
 * Requests the visitor's device details only when a screen name is set, building the URL from the
 * service base URL and that name.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.api.GetWmsIdDetails;
import com.zoho.livechat.android.constants.UrlUtil;

public class ApiUtil {

    public static void getAnnonID(){; if (LiveChatUtil.getScreenName()!=null) {
        new GetWmsIdDetails(UrlUtil.getServiceUrl()+String.format("/visitor/v2/%1$s/sdkdevice", LiveChatUtil.getScreenName()),
                LiveChatUtil.getVisitorName()).request();
    }}
}
