/*
 * Invoking delivers the token to the callback, and does nothing when the callback is null.
 */
package com.zoho.accounts.zohoaccounts

internal class HandleSuccessTokenCallbackAction(
    private val callback: IAMTokenCallback?,
    private val token: IAMToken
) {
    suspend operator fun invoke() {
        callback?.onTokenFetchComplete(token)
    }
}
