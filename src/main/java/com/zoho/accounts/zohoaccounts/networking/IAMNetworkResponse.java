/*
 * Carries the result of one server call, built by one of two constructors. On success, the error
 * code is OK and the exception is null. On failure, success is false and the error code and
 * exception are kept.
 */
package com.zoho.accounts.zohoaccounts.networking;

import com.zoho.accounts.zohoaccounts.IAMErrorCodes;

import org.json.JSONObject;

import java.util.Map;

/**
 * The outcome of a call to the accounts server: the JSON answer, or the error code and exception of a
 * failed call.
 */
public class IAMNetworkResponse {
    private final boolean success;
    private final JSONObject response;
    private final Map<String, String> headers;
    private final IAMErrorCodes iamErrorCodes;
    private final Exception exception;

    IAMNetworkResponse(JSONObject response, Map<String, String> headers) {
        this.success = true;
        this.response = response;
        this.headers = headers;
        this.iamErrorCodes = IAMErrorCodes.OK;
        this.exception = null;
    }

    IAMNetworkResponse(IAMErrorCodes iamErrorCodes, Exception exception) {
        this.success = false;
        // On failure the body is an empty JSONObject rather than null, so optString on it returns
        // a default value instead of throwing.
        this.response = new JSONObject();
        // Headers exist only on success; callers must null-check getHeaders after a failed call.
        this.headers = null;
        this.iamErrorCodes = iamErrorCodes;
        this.exception = exception;
    }

    public boolean isSuccess() {
        return success;
    }

    public JSONObject getResponse() {
        return response;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public IAMErrorCodes getIamErrorCodes() {
        return iamErrorCodes;
    }

    public Exception getException() {
        return exception;
    }
}
