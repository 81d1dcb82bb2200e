package com.zoho.accounts.zohoaccounts;

/**
 * A token as the library keeps it: value, absolute expiry (epoch millis), scopes, type ("AT", "RT",
 * "CS") and owner.
 */
class InternalIAMToken {
    private final String token;
    private final long expiry;
    private final String scopes;
    private final String type;
    private String zuid;
    private String apiDomain;

    InternalIAMToken(String token, long expiry, String scopes, String type) {
        this.token = token;
        this.expiry = expiry;
        this.scopes = scopes;
        this.type = type;
    }

    InternalIAMToken(String token, long expiry, String scopes, String type, String zuid, String apiDomain) {
        this(token, expiry, scopes, type);
        this.zuid = zuid;
        this.apiDomain = apiDomain;
    }

    String getToken() {
        return token;
    }

    long getExpiry() {
        return expiry;
    }

    String getScopes() {
        return scopes;
    }

    String getType() {
        return type;
    }

    String getApiDomain() {
        return apiDomain;
    }

    /**
     * An access token counts as expired from its (offset) expiry time on.
     */
    boolean hasExpired(boolean forWMS) {
        return System.currentTimeMillis() >= TokenUtil.offSetIfNeeded(expiry, forWMS);
    }
}
