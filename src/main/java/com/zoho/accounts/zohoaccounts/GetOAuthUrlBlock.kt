/*
 * Returns whatever string the handler's getOAuthTokenForGoogleNative produces for the given
 * activity and auth token.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

class GetOAuthUrlBlock(
    private val handler: AccountsHandler,
    private val activity: Activity,
    private val authToken: String,
) {
    suspend operator fun invoke(): String {
        return handler.getOAuthTokenForGoogleNative(activity, authToken)
    }
}
