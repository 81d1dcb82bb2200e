/*
 * Sends Spotlight registration and tracking calls as blocking HTTP POSTs, which Register and Track
 * make from their own threads. makeRequestPost serialises the parameter table through
 * HttpDataWraper, writes it as the request body and returns true only for a 200 reply whose body
 * is not blank. The connection is instrumented for Firebase Performance monitoring, and any
 * exception is printed and turns into false.
 */
package com.zoho.salesiq.analytics.spotlight;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.wms.common.HttpDataWraper;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;

public class SpotlightApi {

    public static final String REGISTER = "https://api.spotlight.example/usage/v1/customer.json";
    /**
     * A prefix only: Track appends the user id and "/track.json" to form each request URL.
     */
    public static final String TRACK = "https://api.spotlight.example/usage/v1/customer/";
    public static final String TOKEN_KEY = "YOUR_SPOTLIGHT_TOKEN";

    public static void init(String id, String name, String email, String screenname) {
        new Register(id, name, email, screenname);
    }

    public static boolean makeRequestPost(String requestURL, Hashtable parameters) {
        InputStream in = null;
        boolean status = false;
        try {
            URL url = new URL(requestURL);
            HttpURLConnection httpclient = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            httpclient.setDoOutput(true);
            httpclient.setRequestMethod("POST");
            httpclient.setConnectTimeout(30000);
            httpclient.setReadTimeout(30000);
            // The body length is fixed before writing, so the text printed below must match it;
            // both come from converting the same table.
            httpclient.setFixedLengthStreamingMode(HttpDataWraper.getString(parameters).getBytes().length);
            httpclient.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            PrintWriter out = new PrintWriter(httpclient.getOutputStream());
            out.print(HttpDataWraper.getString(parameters));
            out.flush();
            out.close();
            // Waits for the server; connect and read each time out after 30000 ms, and a timeout
            // is caught and gives false.
            int n = httpclient.getResponseCode();
            if (n == HttpURLConnection.HTTP_OK) {
                in = httpclient.getInputStream();
                BufferedReader read = new BufferedReader(new InputStreamReader(in));
                String line;
                String result = "";
                while ((line = read.readLine()) != null) {
                    result += line;
                }
                // For example, a 200 reply with an empty or whitespace-only body still returns
                // false.
                if (result.trim().length() > 0) {
                    status = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return status;
    }
}
