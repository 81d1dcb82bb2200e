package com.zoho.wms.common.pex.credentials;

/**
 * Credentials of an app's visitor: the app's access key, with the app's bundle id, the device's
 * user agent and the visitor's user and display names.
 */
public class PEXAuthToken extends PEXCredentials {

    public static final int TYPE = 1;

    public PEXAuthToken(String accessKey) {
        super(accessKey, TYPE);
    }

    public void setBundleId(String bundleId) {
        addInfo("bundleid", bundleId);
    }

    public void setUserAgent(String userAgent) {
        addInfo("useragent", userAgent);
    }

    public void setUserName(String userName) {
        addInfo("uname", userName);
    }

    public void setDisplayName(String displayName) {
        addInfo("dname", displayName);
    }
}
