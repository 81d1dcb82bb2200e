/*
 * Fetches the article stylesheet from the given URL on a background thread, sending the common
 * LiveChatUtil headers. If the server answers with HTTP 200 and a body that is not blank, the
 * trimmed body is saved under "article_css" in the app preferences. A failed request, another
 * status code, an empty body or missing preferences leaves any stored value as it was. Exceptions
 * are logged and not rethrown, so callers get no signal of the outcome.
 */
package com.zoho.livechat.android.utils;

import android.content.SharedPreferences;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.config.DeviceConfig;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GetArticleCSSUtil extends Thread {
    private final String url;

    public GetArticleCSSUtil(String url) {
        this.url = url;
    }
    public void run() {
        try {
            URL url = new URL(this.url);
            HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            urlConnection = LiveChatUtil.getCommonHeaders(urlConnection);
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            if (urlConnection.getResponseCode() == 200) {
                InputStream inputStream = urlConnection.getInputStream();
                String response = KotlinExtensionsKt.toString(inputStream);
                if (response.trim().length() > 0) {
                    if (DeviceConfig.getPreferences() != null) {
                        SharedPreferences.Editor ed = DeviceConfig.getPreferences().edit();
                        ed.putString("article_css", response.trim());
                        // apply writes the preference in the background, so run may return before
                        // the value reaches disk.
                        ed.apply();
                    }
                }
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }
}
