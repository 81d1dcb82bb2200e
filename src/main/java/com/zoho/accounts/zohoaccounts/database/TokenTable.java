package com.zoho.accounts.zohoaccounts.database;

/**
 * A row of IAMOAuthTokens: a refresh token ("RT"), access token ("AT") or client secret ("CS") of a user.
 */
public class TokenTable {
    public String ZUID;
    public String token;
    public String scopes;
    public long expiry;
    public String type;
    public String apiDomain;
    public String state;

    public TokenTable() {
    }

    public TokenTable(String ZUID, String token, String scopes, long expiry, String type, String apiDomain) {
        this.ZUID = ZUID;
        this.token = token;
        this.scopes = scopes;
        this.expiry = expiry;
        this.type = type;
        this.apiDomain = apiDomain;
    }
}
