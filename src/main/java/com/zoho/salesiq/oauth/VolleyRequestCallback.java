/*
 * Single-method callback that MyVolleyRequest calls with each decoded reply text.
 */
package com.zoho.salesiq.oauth;

public interface VolleyRequestCallback {
    void onResponse(String response);
}
