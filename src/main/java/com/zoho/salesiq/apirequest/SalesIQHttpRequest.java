/*
 * Wraps an API call in a Volley request and queues it, adding an OAuth header unless the request
 * is marked anonymous. performApiCall builds the MyVolleyRequest, passing successes straight to
 * the callback and turning error bodies into the "error" table. setController then takes that
 * request, adds headers to the map from getApiHeaders and puts it on the shared queue.
 * setAnonymous has to be called before setController for the header choice to take effect.
 */
package com.zoho.salesiq.apirequest;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zoho.salesiq.oauth.MyVolleyRequest;
import com.zoho.salesiq.oauth.OAuthTokenCallback;
import com.zoho.salesiq.oauth.OAuthUtil;
import com.zoho.salesiq.oauth.VolleyRequestCallback;
import com.zoho.salesiq.util.ApiUtil;
import com.zoho.salesiq.util.VolleyController;
import com.zoho.wms.common.HttpDataWraper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

@SuppressWarnings("rawtypes")
public class SalesIQHttpRequest {
    int method;
    String urlString;
    HashMap params;
    private boolean isAnonymous = false;
    Map<String,String> headers = new HashMap<String,String>();
    /**
     * Static, so it is reassigned from VolleyController.getInstance on every setController call
     * and shared by all instances.
     */
    private static VolleyController volleyController;
    MyVolleyRequest myVolleyRequest;

    public SalesIQHttpRequest(int method , String urlString , HashMap params){
        this.method = method;
        this.urlString = urlString;
        this.params = params;
    }

    private static VolleyController getVolleyController(){
        return VolleyController.getInstance();
    }

    public MyVolleyRequest performApiCall(boolean isParamsAttachToBody, final StringRequest.ApiRequestCallBack apiRequestCallBack){

        return new MyVolleyRequest( method, urlString, params, isParamsAttachToBody, new VolleyRequestCallback() {
            @Override
            public void onResponse(String response) {
                apiRequestCallBack.onStringResponse(response);
        }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The callback gets null when the error body cannot be read or parsed, for example
                // when the error carries no network response.
                Hashtable errorData = parseVolleyError(error);
                apiRequestCallBack.onErrorResponse(errorData);
            }
        });
    }

    private Hashtable parseVolleyError(VolleyError volleyError){
        try {
            String responseBody = new String(volleyError.networkResponse.data, "utf-8").trim();
            Hashtable response = (Hashtable) HttpDataWraper.getObject(responseBody);
            // The check compares against the string "403", so only a string ERRORCODE triggers
            // handleError403 before the error table is returned.
            if(response.containsKey("ERRORCODE") && response.get("ERRORCODE").equals("403")){
                ApiUtil.handleError403();
            }
            return (Hashtable) response.get("error");
        }
        catch (UnsupportedEncodingException e) {
            Log.e("SalesIQException", e.getLocalizedMessage(),e );
        }
        catch (Exception e) {
            Log.e("SalesIQException", e.getLocalizedMessage(),e );
        }

        return  null;
    }
    
    public void setController(final Request apiRequest) {
        volleyController = getVolleyController();
        // A request of any other type is ignored here and nothing is queued.
        if (apiRequest instanceof MyVolleyRequest) {
            myVolleyRequest = (MyVolleyRequest) apiRequest;
            headers = ((MyVolleyRequest) apiRequest).getApiHeaders();
            if (isAnonymous) {
                headers.put("Content-Type", "application/json");
                volleyController.addToRequestQueue(myVolleyRequest);
            } else {
                // The request is queued only inside the token callback, so an authenticated call
                // waits for getOAuthToken and is not sent unless onComplete is called.
                OAuthUtil.getOAuthToken(new OAuthTokenCallback() {
                    @Override
                    public void onComplete(String iamOauthToken) {
                        headers.put("Authorization", "Zoho-oauthtoken " + iamOauthToken);
                        volleyController.addToRequestQueue(myVolleyRequest);
                    }
                });
            }
        }
    }

    protected void setAnonymous() {
        this.isAnonymous = true; // The request does not have token
    }
}
