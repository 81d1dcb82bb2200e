package com.zoho.wms.common.exception;

/**
 * A call to the wms server that could not be made or completed (bad address, write failure).
 */
public class WMSCommunicationException extends Exception {

    public WMSCommunicationException(String message) {
        super(message);
    }
}
