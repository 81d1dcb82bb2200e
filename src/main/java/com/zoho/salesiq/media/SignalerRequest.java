/*
 * Posts the given parameters as a JSON body to a URL once an OAuth token is available. makeRequest
 * asks OAuthUtil for a token, and in its completion callback builds a Volley JsonObjectRequest
 * whose headers carry a User-Agent made from the app version and device, a JSON content type and
 * the token; the request then goes onto the shared VolleyController queue. The response and error
 * listeners have empty bodies, so the outcome is not acted on here, and the PEXEventHandler
 * methods are also empty.
 */
package com.zoho.salesiq.media;

import android.os.Build;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.salesiq.oauth.OAuthTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.util.VolleyController;
import com.zoho.wms.common.pex.PEXError;
import com.zoho.wms.common.pex.PEXEvent;
import com.zoho.wms.common.pex.PEXEventHandler;
import com.zoho.wms.common.pex.PEXResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalerRequest implements PEXEventHandler {

    /**
     * Target URL and body fields, both fixed at construction and read only by makeRequest.
     */
    private String url;
    private Map<String, String> params;

    public SignalerRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
    }

    public void makeRequest(){
        // Captured for the anonymous callback; the JSON body is built from this map only once the
        // token arrives, so changes made to the map before then are included.
        final Map<String, String> localaParams = params;

        OAuthUtil.getOAuthToken(new OAuthTokenCallback() {
            @Override
            public void onComplete(final String iamOauthToken) {
                int method = Request.Method.POST;
                // new JSONObject(map) makes each entry a string member, for example {"a": "1"} for
                // the pair a → 1.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(method, url, new JSONObject(localaParams), new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                }) {
                    @Override
                    public Map<String, String> getHeaders() {
                        // This local map shadows the params field and holds only headers.
                        Map<String, String> params = new HashMap<String, String>();
                        // Stays "1.0" if the package lookup throws, since the catch swallows the
                        // error.
                        String versionname = "1.0";
                        try {
                            versionname = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0).versionName;
                        }
                        catch(Exception e) {
                        }
                        String serviceName = SSOConstants.getServiceName()+"/"+versionname;
                        // With service name S and version 2.1 this gives "S/2.1(Android
                        // <release>,<model>)", with no space before the parenthesis.
                        params.put("User-Agent", serviceName+"(Android "+ Build.VERSION.RELEASE+","+ Build.MODEL+")");

                        params.put("Content-Type", "application/json;charset=UTF-8" );
                        // The token from this onComplete call is fixed per request; Volley reads
                        // these headers when it sends it.
                        params.put("Authorization","Zoho-oauthtoken "+iamOauthToken);

                        return params;
                    }
                };

                // The request is only queued here; sending and delivery are handled by the
                // VolleyController queue.
                VolleyController.getInstance().addToRequestQueue(jsObjRequest);
            }
        });
    }

    /**
     * The PEXEventHandler callbacks below have empty bodies, so PEX events routed to this object
     * have no effect.
     */
    @Override
    public void onComplete(PEXResponse pexResponse, boolean b) {

    }

    @Override
    public void onSuccess(PEXResponse pexResponse) {

    }

    @Override
    public void onBeforeSend(PEXEvent pexEvent) {

    }

    @Override
    public void onTimeOut(PEXEvent pexEvent) {

    }

    @Override
    public void onProgress(PEXResponse pexResponse) {

    }

    @Override
    public void onFailure(PEXError pexError) {

    }
}
