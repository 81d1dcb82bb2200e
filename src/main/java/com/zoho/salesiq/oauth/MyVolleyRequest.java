/*
 * Volley request that sends a map either as a JSON body or as form parameters, and returns the
 * reply to a VolleyRequestCallback as text. getBodyContentType and getBody both branch on
 * isParamsAttachToBody, so the declared type and the bytes sent always agree. parseNetworkResponse
 * decodes the reply bytes into a String, which deliverResponse passes on unchanged. Errors go to
 * the ErrorListener given to the Volley base class. getHeaders adds a User-Agent to the headers
 * map that getApiHeaders also returns.
 */
package com.zoho.salesiq.oauth;

import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zoho.salesiq.SalesIQApplication;
import com.zoho.salesiq.constants.SSOConstants;
import com.zoho.wms.common.HttpDataWraper;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MyVolleyRequest extends Request {

    private final VolleyRequestCallback volleyRequestCallback;
    /**
     * Kept on the instance, so the User-Agent that getHeaders puts here stays, and getApiHeaders
     * sees it only after that call.
     */
    final Map<String, String> headers = new HashMap();
    private final boolean isParamsAttachToBody;
    private final HashMap body;

    protected static final String PROTOCOL_CHARSET = "utf-8";
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/json; charset=%s", new Object[]{PROTOCOL_CHARSET});
    private final String mRequestBody;


    public MyVolleyRequest(int method, String url, HashMap body, boolean isParamsAttachToBody, VolleyRequestCallback volleyRequestCallback, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.volleyRequestCallback = volleyRequestCallback;
        this.body = body;
        // Serialized once here. Later changes to the map still reach getParams on the form path,
        // but they never reach this JSON text.
        this.mRequestBody = HttpDataWraper.getString(body);
        this.isParamsAttachToBody = isParamsAttachToBody;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse networkResponse) {
        String responseString;
        try {
            // parseCharset takes the charset from the Content-Type header, or Volley's default
            // when none is named. An unknown charset name falls back to the platform charset
            // below.
            responseString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            responseString = new String(networkResponse.data);
        }
        return Response.success(responseString, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    @Override
    protected void deliverResponse(Object response) {
        // The response is the text parseNetworkResponse made; written out again with HttpDataWraper it would come
        // back quoted as one JSON string, which the callers' HttpDataWraper.getObject would not read as the reply.
        this.volleyRequestCallback.onResponse((String) response);
    }

    @Override
    protected Map<String, String> getParams() {
        return this.body;
    }

    @Override
    public Map<String, String> getHeaders() {

        // Fallback shown in the User-Agent when the package lookup throws.
        String version = "2.11.0";
        try {
            version = SalesIQApplication.getAppContext().getPackageManager().getPackageInfo(SalesIQApplication.getAppContext().getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger.getGlobal().log(Level.SEVERE, e.getStackTrace().toString());
        }
        String serviceVersion = SSOConstants.getServiceName() + "/" + version;
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Prefix the model with the manufacturer unless it already starts with it
        if (!model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            // For example, manufacturer Foo with model X1 gives Foo X1, while model foo X1 stays
            // unchanged because the check ignores case.
            model = manufacturer + " " + model;
        }
        // Gives, for example, name/1.0(Android 13, Foo X1), with no space before the bracket. Each
        // call overwrites the previous value.
        this.headers.put("User-Agent", (serviceVersion + "(Android " + Build.VERSION.RELEASE + ", " + model + ")"));
        return this.headers;
    }

    public Map<String, String> getApiHeaders() {
        return this.headers;
    }

    @Override
    public String getBodyContentType() {
        if(isParamsAttachToBody) {
            return PROTOCOL_CONTENT_TYPE;
        }
        // On the form path, super.getBody encodes getParams with this same params charset.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        if(isParamsAttachToBody) {
            byte[] bodyBytes = null;
            try {
                String requestBody = this.mRequestBody;
                // A null JSON text sends no body at all rather than an empty one.
                return requestBody != null ? requestBody.getBytes(PROTOCOL_CHARSET) : bodyBytes;
            } catch (UnsupportedEncodingException e) {
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", this.mRequestBody, PROTOCOL_CHARSET);
                return null;
            }
        }else{
            return super.getBody();
        }
    }
}
