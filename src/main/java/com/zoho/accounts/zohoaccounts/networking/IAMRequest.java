/*
 * Base for IAM network requests built on Volley. At construction it builds the final URL,
 * appending query parameters only for GET and logging method and URL. It then fixes a 60-second
 * timeout with no retries. Headers, parameters and an optional raw body are merged in at send
 * time, with the body sent Base64-encoded. Every parsed network response is wrapped in an
 * IAMResponse and passed to the subclass's deliverIAMResponse, while a null response is turned
 * into an error.
 */
package com.zoho.accounts.zohoaccounts.networking;

import android.net.Uri;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDKImpl;
import com.zoho.accounts.zohoaccounts.Log;

import java.util.HashMap;
import java.util.Map;


/**
 * Class with prepared request for a URL. Handles parsing and delivering of responses
 */
abstract class IAMRequest extends Request<IAMResponse> {

    /**
     * 60 s per attempt; MAX_RETRIES of 0 means a single attempt with no resend on timeout.
     */
    public static final int REQUEST_TIMEOUT_MS = 60 * 1000;
    public static final int MAX_RETRIES = 0;

    private JsonObjectRequest requestBody;
    private final Map<String, String> headers;
    private final Map<String, String> params;
    private byte[] body;

    public IAMRequest(int method, String url,
            Map<String, String> queryParams, Map<String, String> headers,
            JsonObjectRequest requestBody,
            Response.ErrorListener errorListener) {
        // The URL is finalised before super runs because Volley takes it in the Request
        // constructor.
        super(method, buildUrl(method, url, queryParams), errorListener);
        this.headers = headers;
        this.params = queryParams;
        this.requestBody = requestBody;

        setPolicies();
    }

    public IAMRequest(int method, String url,
            Map<String, String> queryParams, Map<String, String> headers,
            byte[] body,
            Response.ErrorListener errorListener) {
        super(method, buildUrl(method, url, queryParams), errorListener);
        this.headers = headers;
        this.params = queryParams;
        this.body = body;

        setPolicies();
    }

    public IAMRequest(int method, String url,
            Map<String, String> queryParams, Map<String, String> headers,
            byte[] body,
            RequestFuture<IAMResponse> future) {
        // The future acts as Volley's error listener, so a failed request completes it with the
        // error.
        super(method, buildUrl(method, url, queryParams), future);
        this.headers = headers;
        this.params = queryParams;
        this.body = body;

        setPolicies();
    }

    private static String buildUrl(int method, String url, Map<String, String> queryParams) {

        Uri uri = Uri.parse(url);
        // Only GET puts query params in the URL; for other methods the URL is left unchanged and
        // params go through getParams.
        if (method == Method.GET && queryParams != null && !queryParams.isEmpty()) {
            uri = IAMOAuth2SDKImpl.Companion.appendParamMap(uri, queryParams);
        }

        String urlWithQueryString = uri.toString();
        Log.networkLog(getMethodAsString(method) + " - " + urlWithQueryString);
        return urlWithQueryString;
    }

    private static String getMethodAsString(int method) {
        switch (method) {
            case Method.GET:
                return "GET";
            case Method.DELETE:
                return "DELETE";
            case Method.POST:
                return "POST";
            case Method.PUT:
                return "PUT";
        }
        // Unknown codes are logged as the number plus a marker, e.g. 7 becomes "7???? ".
        return method + "???? ";
    }

    private void setPolicies() {
        setRetryPolicy(new DefaultRetryPolicy(
                REQUEST_TIMEOUT_MS,
                MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Server error responses are not retried either, matching the zero-retry policy.
        setShouldRetryServerErrors(false);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public  byte[] getBody() throws AuthFailureError {
        // A raw body is sent Base64-encoded without line wrapping, not as raw bytes, e.g. the
        // bytes of "hi" go out as "aGk=". Without a body, Volley's default body is used.
        if(body != null) {
            byte[] utf8Bytes = Base64.encode(body, Base64.NO_WRAP);
            Log.networkLog(new String(utf8Bytes));
            return utf8Bytes;
        } else {
            return super.getBody();
        }
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Starts from a copy of the base headers; caller headers then overwrite any key with the
        // same name. They are logged only when custom headers exist.
        Map<String, String> headers = new HashMap<>(super.getHeaders());

        if (this.headers != null && !this.headers.isEmpty()) {
            headers.putAll(this.headers);

            Log.networkLog("REQUEST HEADERS:\n" + headers);
        }

        return headers;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        // Starts from a copy of the base-class header map, then the stored query params are added
        // on top, replacing same-named keys.
        Map<String, String> params = new HashMap<>(super.getHeaders());

        if (this.params != null && !this.params.isEmpty()) {
            Log.networkLog("PARAMS:\n" + this.params);
            params.putAll(this.params);
        }

        return params;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }

    @Override
    public Response<IAMResponse> parseNetworkResponse(NetworkResponse response) {
        // Every network response parses successfully here; the raw bytes and headers are wrapped
        // as-is, and interpreting them is left to IAMResponse.
        return Response.success(
                new IAMResponse(response.data, response.headers),
                getCacheEntry());
    }

    @Override
    public void deliverResponse(IAMResponse response) {

        // A null response is reported as an invalid_json_response error instead of reaching the
        // subclass.
        if (response != null) {
            Log.networkLog("RESPONSE " + response.getStringResponse());
            Log.networkLog("RESPONSE HEADER:\n" + response.getHeader());
            deliverIAMResponse(response);
        } else {
            deliverError(new VolleyError(IAMErrorCodes.invalid_json_response.name()));
        }

    }

    /**
     * Subclasses decide how a non-null response is handed on, e.g. IAMAsyncRequest passes it to
     * its SuccessListener.
     */
    public abstract void deliverIAMResponse(IAMResponse response);
}
