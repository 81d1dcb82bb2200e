/*
 * Runs on its own thread to post a log-only debug entry with the given subject to logdebuginfo.api
 * for the current screen name. Both result callbacks are empty, and any exception is printed and
 * swallowed, so starting the thread reports nothing back.
 */
package com.zoho.salesiq.util;

import com.zoho.salesiq.apirequest.StringRequest;
import com.zoho.salesiq.constants.SSOConstants;

import java.util.HashMap;
import java.util.Hashtable;

public class LogDebugInfoUtil extends Thread {

    private String subject;

    public LogDebugInfoUtil(String subject) {
        this.subject = subject;
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was passed to the constructor.
        super.run();
        try {
            HashMap param = new HashMap();
            param.put("logonly", "true");
            param.put("subject", subject);

            String url = SSOConstants.getServiceUrl() + SalesIQUtil
                    .getCurrentScreenName() + "/logdebuginfo.api";
            // 1 is the POST method
            StringRequest logviastringrequest = new StringRequest(1, url, param);
            logviastringrequest.setCallback(false, new StringRequest.ApiRequestCallBack() {
                @Override
                public void onStringResponse(String response) {

                }

                @Override
                public void onErrorResponse(Hashtable errorCodeAndMessageDetails) {

                }
            });
            logviastringrequest.process();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
