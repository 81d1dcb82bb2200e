/*
 * Fetches this device's visitor ids from the server and stores them in the library's preferences.
 * A caller builds it with the endpoint URL and an optional visitor name, then calls request off
 * the main thread, since it blocks on the network, which Android forbids there. read turns the
 * reply body into a string for HttpDataWraper to parse.
 */
package com.zoho.livechat.android.api;

import android.content.SharedPreferences;

import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * Registers this device as a visitor of the app's screen: the reply's data gives the visitor's
 * annonid and the wms server (wms_server_url), both kept in the library's preferences.
 */
public class GetWmsIdDetails {

    private final String url;
    private final String visitorName;

    public GetWmsIdDetails(String url, String visitorName) {
        this.url = url;
        this.visitorName = visitorName;
    }

    /**
     * Runs on the calling thread. True when the visitor's ids were stored.
     */
    public boolean request() {
        HttpURLConnection conn = null;
        try {
            // A name is sent URL-encoded, so "Ann Lee" gives ?name=Ann+Lee; a null name adds no
            // query.
            String query = visitorName != null ? "?name=" + URLEncoder.encode(visitorName, "UTF-8") : "";
            conn = (HttpURLConnection) new URL(url + query).openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("x-appkey", LiveChatUtil.getAppkey());
            conn.setRequestProperty("x-accesskey", LiveChatUtil.getAccesskey());
            // Only 200 is accepted; any other status is logged and gives false without the body
            // being read.
            if (conn.getResponseCode() != 200) {
                LiveChatUtil.log("sdkdevice failed: " + conn.getResponseCode());
                return false;
            }
            Object response = HttpDataWraper.getObject(read(conn.getInputStream()));
            // The body must be a table holding a data table, such as {data:{annonid:...}};
            // anything else gives false.
            if (!(response instanceof Hashtable) || !(((Hashtable) response).get("data") instanceof Hashtable)) {
                return false;
            }
            Hashtable data = (Hashtable) ((Hashtable) response).get("data");
            SharedPreferences preferences = DeviceConfig.getPreferences();
            // An annonid is required. wms_server_url is optional, and when it is absent the stored
            // value is kept.
            if (preferences == null || data.get("annonid") == null) {
                return false;
            }
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("annonid", LiveChatUtil.getString(data.get("annonid")));
            if (data.get("wms_server_url") != null) {
                editor.putString("wms_server_url", LiveChatUtil.getString(data.get("wms_server_url")));
            }
            // commit writes synchronously, so the ids can be read as soon as request returns true.
            editor.commit();
            return true;
        } catch (Exception e) {
            LiveChatUtil.log(e);
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Collects the whole stream in memory, 4096 bytes per read, then closes it and decodes it as
     * UTF-8.
     */
    static String read(InputStream stream) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = stream.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        stream.close();
        return out.toString("UTF-8");
    }
}
