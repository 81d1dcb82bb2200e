/*
 * Background thread that fetches a visitor's chat transcript over HTTP and passes the parsed
 * messages to syncMessages under chid. run builds a GET URL from the stored annonid preference and
 * the constructor fields, then reads the whole response body. Only on HTTP 200 is the body parsed
 * with HttpDataWraper; any other status just logs the body. Call start() so the network call runs
 * off the caller's thread. Every exception is logged rather than thrown.
 */
package com.zoho.livechat.android.utils;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.config.LDChatConfig;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class GetVisitorTranscriptUtil extends Thread {
    private long fromtime;
    private String chid;
    private String visitorid;
    private String zldt;
    private boolean conversation;

    public GetVisitorTranscriptUtil(String chid, String visitorid, String zldt, long fromtime, boolean conversation) {
        this.chid = chid;
        this.visitorid = visitorid;
        this.zldt = zldt;
        this.fromtime = fromtime;
        this.conversation = conversation;
    }

    @Override
    public void run() {
        InputStream is = null;
        try {
            String uid = DeviceConfig.getPreferences().getString("annonid", null);
            // The query always carries a fixed tzoffset and the uid read from preferences,
            // appended as it stands.
            String url = UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/getvisitortranscript.ls?tzoffset=330&uid=" + uid;
            // The conversation flag picks between type=mobile and conversation=true, and later
            // also decides whether a JSON Accept header is sent.
            if(!conversation) {
                url = url + "&type=mobile";
            }else {
                url = url + "&conversation=true";
            }
            if (visitorid != null) {
                url = url + "&visitorid=" + visitorid;
            }
            if (zldt != null) {
                url = url + "&uvid=" + zldt;
            }
            // A fromtime of zero leaves ftime out of the request.
            if (fromtime != 0) {
                url = url + "&ftime=" + fromtime;
            }
            URL visitortranscript = new URL(url);
            HttpURLConnection connect = (HttpURLConnection) visitortranscript.openConnection();
            connect.setConnectTimeout(30 * 1000);
            connect.setReadTimeout(30 * 1000);
            connect.setInstanceFollowRedirects(true);
            int code;
            if(conversation) {
                connect.setRequestProperty("Accept", "application/json");
            }
            code = connect.getResponseCode();
            String content = "";
            LiveChatUtil.log("Visitor Transcript | code : " + code);
            // Non-200 replies are still read, from the error stream, so their body can be logged.
            if (code == HttpURLConnection.HTTP_OK) {
                is = connect.getInputStream();
            } else {
                is = connect.getErrorStream();
            }

            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine drops line breaks, so the body is joined into one string without newlines.
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            reader.close();
            content = builder.toString();
            if (code == HttpURLConnection.HTTP_OK) {
                LiveChatUtil.log("Visitor Transcript | response : "+content);
                // The parsed object must be an ArrayList; any other type throws
                // ClassCastException, which the catch below logs.
                ArrayList messages = (ArrayList) HttpDataWraper.getObject(content);
                if (messages != null) {
                    LDChatConfig.getPexUtil().syncMessages(chid, messages,false);
                }
            } else {
                LiveChatUtil.log("Visitor Transcript | response "+ content);
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }finally {
            // The stream is closed here even when reading or parsing failed partway.
            if(is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    LiveChatUtil.log(e);
                }
            }
        }

    }
}
