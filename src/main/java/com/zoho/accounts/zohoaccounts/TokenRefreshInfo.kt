/*
 * Records why a user's token was refreshed, with the time defaulting to 0.
 */
package com.zoho.accounts.zohoaccounts

data class TokenRefreshInfo (val zuid: String, val tokenRefreshReason: String, val lastTokenRefreshTime: Long = 0L)
