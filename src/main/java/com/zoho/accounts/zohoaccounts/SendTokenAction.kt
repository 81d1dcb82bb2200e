/*
 * Hands the possibly null user, the token and the optional callback to the SDK's sendTokenToApp.
 */
package com.zoho.accounts.zohoaccounts

internal class SendTokenAction(
    private val impl: IAMOAuth2SDKImpl,
    private val user: UserData?,
    private val token: IAMToken,
    private val callback: IAMTokenCallback?
) {
    suspend operator fun invoke() {
        impl.sendTokenToApp(user, token, callback)
    }
}
