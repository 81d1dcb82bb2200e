package com.zoho.wms.common;

/**
 * The WMS product a connection or a PEX request belongs to, named by its product id (the app's
 * product id from SSOConstants, or "LD").
 */
public class WmsService {

    private final String prdId;

    public WmsService(String prdId) {
        this.prdId = prdId;
    }

    public String getPrdId() {
        return prdId;
    }

    @Override
    public String toString() {
        return prdId;
    }
}
