/*
 * Volley request for the IAM networking layer that delivers successful responses to a
 * SuccessListener callback, while errors follow the Volley error listener passed to the base
 * IAMRequest. The shorter constructor sends no body.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.android.volley.Response;

import java.util.Map;

public class IAMAsyncRequest extends IAMRequest {

    private SuccessListener successListener;

    public IAMAsyncRequest(int method, String url,
            Map<String, String> queryParams,
            Map<String, String> headers, byte[] body,
            Response.ErrorListener errorsListener,
            SuccessListener successListener) {
        super(method, url, queryParams, headers, body, errorsListener);
        this.successListener = successListener;
    }

    public IAMAsyncRequest(int method, String path,
            Map<String, String> queryParams,
            Map<String, String> headers,
            Response.ErrorListener errorsListener,
            SuccessListener successListener) {
        this(method, path, queryParams, headers, null, errorsListener, successListener);
    }

    @Override
    public void deliverIAMResponse(IAMResponse iamResponse) {
        // A null listener means a successful response is dropped without any callback.
        if (successListener != null)
            successListener.onSuccess(iamResponse);
    }

}
