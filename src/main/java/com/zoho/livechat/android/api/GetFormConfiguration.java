/*
 * Fetches a visitor's form configuration from the live-chat service on a background thread and
 * stores the result in SalesIQCache. A caller builds it with the two ids, optionally sets a
 * listener, then calls request, which starts the thread only when both ids are non-null. The
 * thread builds the URL, reads a 200 response, parses it, fills blank meta messages from string
 * resources, and caches either the last message or the whole form. The listener is then posted to
 * the application handler; a non-200 code or any exception is only logged, so the listener is not
 * called in those cases.
 */
package com.zoho.livechat.android.api;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.livechat.android.constants.UrlUtil;
import com.zoho.wms.common.HttpDataWraper;
import com.zoho.livechat.android.models.SalesIQForm;
import com.zoho.livechat.android.models.SalesIQFormMessage;
import com.zoho.livechat.android.provider.MobilistenInitProvider;
import com.zoho.livechat.android.utils.LiveChatUtil;
import com.zoho.livechat.android.utils.SalesIQCache;
import com.zoho.salesiqembed.ktx.KotlinExtensionsKt;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

public class GetFormConfiguration extends Thread {

    private String avuid;
    private String lsid;

    private OnCompleteListener onCompleteListener;

    public GetFormConfiguration(String avuid, String lsid) {
        this.avuid = avuid;
        this.lsid = lsid;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        this.onCompleteListener = onCompleteListener;
    }

    /**
     * Because this object is itself the Thread, it can be started at most once; calling request a
     * second time makes start throw IllegalThreadStateException.
     */
    public void request() {
        if (avuid != null && lsid != null) {
            start();
        }
    }

    @Override
    public void run() {
        String urlString = UrlUtil.getServiceUrl() + "/" + LiveChatUtil.getScreenName() + "/fetchvisitorconfigurations.ls";
        urlString += "?avuid=" + avuid + "&lsid=" + lsid;
        // The clear_context flag is appended only while no form context has been started yet.
        if (!LiveChatUtil.isFormContextStarted()) {
            urlString += "&clear_context=true";
        }
        LiveChatUtil.log("Form: API url: " + urlString);
        try {
            URL url = new URL(urlString);
            // Common headers are applied to a connection wrapped for Firebase Performance network
            // tracing; connect and read each time out after 30 seconds.
            HttpURLConnection urlConnection = LiveChatUtil.getCommonHeaders((HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()));
            urlConnection.setConnectTimeout(30000);
            urlConnection.setReadTimeout(30000);
            urlConnection.setInstanceFollowRedirects(true);
            int responseCode = urlConnection.getResponseCode();
            LiveChatUtil.log("Form: API resp code: " + responseCode);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                String response = KotlinExtensionsKt.toString(urlConnection.getInputStream());
                LiveChatUtil.log("Form: API resp: " + response);

                // The response is expected to be a list whose first element holds the
                // configuration under "objString"; any other shape throws and ends in the catch
                // below.
                ArrayList mainData = (ArrayList) HttpDataWraper.getObject(response);

                Hashtable configObject = (Hashtable) ((Hashtable) mainData.get(0)).get("objString");

                Hashtable<String, Object> formHashTable = (Hashtable<String, Object>) configObject.get("form");
                // Only a present but empty form marks the cache as having no fields; every other
                // value, null included, goes to the form branch.
                if (formHashTable != null && formHashTable.isEmpty()) {
                    SalesIQCache.setNoFormFields(true);
                } else {
                    SalesIQCache.setNoFormFields(false);
                    SalesIQForm form = new SalesIQForm(formHashTable);
                    ArrayList<SalesIQFormMessage> messageList = form.getMsglist();
                    for (SalesIQFormMessage message : messageList) {
                        // Messages that have meta but blank text take their text from an Android
                        // string resource, or the empty string when no resource id resolves.
                        if (message.getMeta() != null && message.getMessage().trim().length() == 0) {
                            message.loadMessageStringResourceId();
                            message.setMessage(message.getStringResourceId() != null ? MobilistenInitProvider.application().getString(message.getStringResourceId()) : "");
                        }
                    }
                    // Conversation forms cache only their last message, while any other form type
                    // caches the whole form.
                    if (form.getFormType().equalsIgnoreCase("conversation")) {
                        SalesIQCache.setCurrentSalesIQFormMessage(messageList.get(messageList.size() - 1));
                    } else {
                        SalesIQCache.setFormConfiguration(form);
                    }
                }
                // Posting to the handler runs the listener on the handler's thread instead of this
                // worker thread.
                ZohoLiveChat.getApplicationManager().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete();
                        }
                    }
                });
            }
        } catch (Exception e) {
            LiveChatUtil.log(e);
        }
    }

    /**
     * The callback carries no data, so listeners read the results from SalesIQCache.
     */
    public static interface OnCompleteListener {
        public void onComplete();
    }
}
