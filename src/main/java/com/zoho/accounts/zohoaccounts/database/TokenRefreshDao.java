/*
 * Keeps one token refresh record for each user and reason. Each record can be read, upserted,
 * deleted, or have its last refresh time updated, and all of a user's records can be dropped
 * together.
 */
package com.zoho.accounts.zohoaccounts.database;

import com.zoho.accounts.zohoaccounts.TokenRefreshInfo;

/**
 * Access to TokenRefreshInfo; implemented by TokenRefreshDao_Impl.
 */
public interface TokenRefreshDao {
    void insertOrUpdate(TokenRefreshInfo tokenRefreshInfo);

    void deleteTokenRefreshInfo(String zuid, String reason);

    void deleteAllForUser(String zuid);

    TokenRefreshInfo getTokenRefreshInfo(String zuid, String reason);

    void updateLastTokenRefreshTime(String zuid, String tokenRefreshReason, long lastTokenRefreshTime);
}
