package com.zoho.wms.common.pex;

/**
 * Thrown when a PEX call can not be carried out, for example with no connection (code 101).
 */
public class PEXException extends Exception {

    private final int code;

    public PEXException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
