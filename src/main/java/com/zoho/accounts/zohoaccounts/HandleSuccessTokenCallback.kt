/*
 * Passes a token to googleNativeSIgnInCallback as a completed fetch, and does nothing when it is
 * null.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleSuccessTokenCallback(iamToken: IAMToken) {


    IAMOAuth2SDKImpl.googleNativeSIgnInCallback?.onTokenFetchComplete(iamToken)
}
