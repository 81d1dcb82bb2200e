package com.zoho.wms.common.pex;

/**
 * Callbacks for one PEXEvent: before it is sent, its reply (progressive parts, success, completion),
 * an error reply, or no reply within the event timeout.
 */
public interface PEXEventHandler {
    void onBeforeSend(PEXEvent event);

    void onComplete(PEXResponse response, boolean status);

    void onFailure(PEXError error);

    void onProgress(PEXResponse response);

    void onSuccess(PEXResponse response);

    void onTimeOut(PEXEvent event);
}
