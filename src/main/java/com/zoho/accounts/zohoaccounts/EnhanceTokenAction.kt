/*
 * Suspend wrapper that passes the held token and callback to the SDK's enhance-token notification.
 */
package com.zoho.accounts.zohoaccounts

internal class EnhanceTokenAction(
    private val impl: IAMOAuth2SDKImpl,
    private val token: IAMToken,
    private val callback: EnhanceTokenCallback
) {
    suspend operator fun invoke() {
        impl.notifyEnhanceTokenToApp(token, callback)
    }
}
