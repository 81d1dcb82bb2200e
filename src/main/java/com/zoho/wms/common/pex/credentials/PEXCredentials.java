package com.zoho.wms.common.pex.credentials;

import java.util.Hashtable;

/**
 * What a PEX connection signs in with: a key, its type and extra named values, all sent with the
 * connect request.
 */
public class PEXCredentials {

    private String key;
    private final int type;
    private final Hashtable<String, String> info = new Hashtable<>();

    public PEXCredentials(String key, int type) {
        this.key = key;
        this.type = type;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    /**
     * A null value is left out.
     */
    public void addInfo(String name, String value) {
        if (name != null && value != null) {
            info.put(name, value);
        }
    }

    public Hashtable<String, String> getInfo() {
        return info;
    }
}
