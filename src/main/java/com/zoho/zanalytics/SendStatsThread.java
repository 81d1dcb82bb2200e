/*
 * Background thread that posts one rating-prompt statistic. The constructor stores source, action,
 * impression and criteria id, and run builds the request URL from them through ApiBuilder. It then
 * sends headers with the API token and device id, plus a JSON body of device and session info,
 * through the engine's network stack. An email header is added only for a user marked
 * non-anonymous who has an email. The response is not read, and any exception is printed.
 */
package com.zoho.zanalytics;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Thread to sennd ratings uploading
 */
public class SendStatsThread extends Thread{

    /**
     * -2 marks a value as unset. run sends nothing when source or action is still -2. The
     * impression value is not checked.
     */
    int source=-2,action=-2,impression=-2;
    long criteriaId=0;

    public SendStatsThread(int source,int action,int impression,long criteriaId)
    {
        this.source =source;
        this.action =action;
        this.impression=impression;
        this.criteriaId=criteriaId;
    }

    @Override
    public void run() {
        // Thread.run with no Runnable does nothing, so all the work is in the body below.
        super.run();

        try {

            if(source!=-2&&action!=-2) {

                String requestURL = ApiBuilder.sendRateUsStats(source,action,impression,criteriaId);

                //headers
                HashMap<String, String> headers = new HashMap<>();
                headers.put("zak", Singleton.engine.getApiToken());
                headers.put("uuid", Utils.getDeviceUdId());


                JSONObject metaInfo = new JSONObject();
                JSONObject devInfo = BasicInfo.getDInfoJson();
                metaInfo.put("deviceinfo", devInfo);

                JSONObject sessionInfo = new JSONObject();
                // The screen name is empty when the engine has no current activity.
                sessionInfo.put("screenname", Singleton.engine.getActivity() != null ? Singleton.engine.getActivity().getClass().getCanonicalName() : "");
                sessionInfo.put("sessionstarttime", BasicInfo.getSessionStartTime());
                sessionInfo.put("edge", Utils.getEdgeStatus());
                sessionInfo.put("orientation", Utils.getOrientation());
                metaInfo.put("sessioninfo", sessionInfo);

                //setting json as body
                JSONRequest requestBase = new JSONRequest(metaInfo.toString());

                // The anonymous flag is a string, so only the exact text "false" adds the email
                // header.
                if (BasicInfo.getUInfo() != null) {
                    if (BasicInfo.getUInfo().getAnonymous().equals("false")) {

                        String mail = BasicInfo.getUInfo().getEmailId();
                        if (mail!=null && !mail.isEmpty()) {
                            headers.put("mam", mail);
                        }

                    }
                }

                //final network call to send the stats
                Singleton.engine.networkStack.performRequestWithHeader(requestURL, "POST", requestBase, headers,Singleton.engine.overridedUserAgent);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
