/*
 * Single-method callback that receives a String result on completion.
 */
package com.zoho.salesiq.oauth;

public interface OAuthTokenCallback {
    void onComplete(String result);
}
