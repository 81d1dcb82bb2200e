/*
 * Passes an authorization code to the handler's Google-native auth-token request and returns that
 * network response unchanged.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

class GoogleNativeAuthTokenRequest(
    private val handler: AccountsHandler,
    private val authCode: String,
) {
    suspend operator fun invoke(): IAMNetworkResponse {
        return handler.getAuthTokenForGoogleNative(authCode)
    }
}
