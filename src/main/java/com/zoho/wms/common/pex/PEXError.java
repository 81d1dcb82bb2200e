/*
 * Holds the code and message of an error reply to a PEX event.
 */
package com.zoho.wms.common.pex;

/**
 * An error reply from the server to a PEXEvent.
 */
public class PEXError {

    private final int code;
    private final String message;

    public PEXError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The code and message joined by ": ", so 101 with "No connection available" gives "101: No
     * connection available".
     */
    public String getString() {
        return code + ": " + message;
    }

    @Override
    public String toString() {
        return getString();
    }
}
