package com.zoho.wms.common.exception;

/**
 * A WmsEvent that can no longer be handled, for example one rerouted too often.
 */
public class WMSEventException extends Exception {

    public WMSEventException(String message) {
        super(message);
    }
}
