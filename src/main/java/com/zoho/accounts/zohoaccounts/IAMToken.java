package com.zoho.accounts.zohoaccounts;

import java.util.HashMap;

/**
 * What the app gets for a token request: the access token and its expiry time (epoch millis), or the
 * status code telling why there is none.
 */
public class IAMToken {
    private String token;
    private long expiresIn = -1;
    private IAMErrorCodes status;

    public IAMToken(IAMErrorCodes status) {
        this.status = status;
    }

    public IAMToken(String token, IAMErrorCodes status) {
        this.token = token;
        this.status = status;
    }

    public IAMToken(String token, long expiresIn) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.status = IAMErrorCodes.OK;
    }

    public IAMToken(InternalIAMToken token) {
        this(token.getToken(), token.getExpiry());
    }

    /**
     * A stored access token; for the real-time channel the expiry is moved earlier by the WMS offset.
     */
    public IAMToken(InternalIAMToken token, boolean forWMS, String zuid) {
        this(token.getToken(), TokenUtil.offSetIfNeeded(token.getExpiry(), forWMS));
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public IAMErrorCodes getStatus() {
        return status;
    }

    /**
     * The headers that authorise a request to the accounts and app servers.
     */
    public HashMap<String, String> getRequiredHeaderTokens() {
        HashMap<String, String> headers = new HashMap<>();
        if (token != null) {
            headers.put("Authorization", "Zoho-oauthtoken " + token);
        }
        return headers;
    }
}
