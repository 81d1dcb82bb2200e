package com.zoho.maps.zmaps_bean;

/**
 * Error codes of the maps service; each is matched against the error text the service sends.
 */
public enum ZMapsErrorCode {
    id_error("id_error");

    private final String description;

    ZMapsErrorCode(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
