/*
 * Holds the raw body bytes and response headers; NetworkingUtil turns them into JSON.
 */
package com.zoho.accounts.zohoaccounts.networking;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The raw answer of the accounts server: body and headers.
 */
public class IAMResponse {
    private final byte[] data;
    private final Map<String, String> header;

    public IAMResponse(byte[] data, Map<String, String> header) {
        this.data = data;
        this.header = header;
    }

    public String getStringResponse() {
        // A null body yields an empty string. JSONObject rejects that, so NetworkingUtil reports
        // it as invalid_json_response.
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    public Map<String, String> getHeader() {
        return header;
    }
}
