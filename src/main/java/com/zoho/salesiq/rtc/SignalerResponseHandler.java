/*
 * Callback pair through which SignalerRequest reports success or failure.
 */
package com.zoho.salesiq.rtc;

public interface SignalerResponseHandler {

    void onSuccess();

    void onFailure();

}
