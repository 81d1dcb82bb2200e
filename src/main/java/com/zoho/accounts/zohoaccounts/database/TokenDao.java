/*
 * Lets callers read and write a user's token rows by ZUID and token type, one row at a time or as
 * lists. Callers can also delete them all, delete them by type, or move them to another ZUID.
 */
package com.zoho.accounts.zohoaccounts.database;

import java.util.List;

/**
 * Access to IAMOAuthTokens; implemented by TokenDao_Impl.
 */
public interface TokenDao {
    void insert(TokenTable token);

    void delete(TokenTable token);

    void update(String zuid, String scopes, String type, String token, long expiry, String apiDomain);

    void updateTempToken(String zuid, String scopes, String type, String token, long expiry, String apiDomain, String state);

    void deleteAllOf(String ZUID);

    void deleteAllOfForType(String ZUID, String type);

    TokenTable get(String ZUID, String type);

    List<TokenTable> getTokens(String ZUID, String type);

    List<TokenTable> getAll();

    void changeZuid(String ZUID, String newZUID);
}
