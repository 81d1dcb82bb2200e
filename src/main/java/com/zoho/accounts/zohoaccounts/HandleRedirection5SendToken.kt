/*
 * Passes the token and currentUserData to the app's shared token callback.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirection5SendToken(impl: IAMOAuth2SDKImpl, token: IAMToken) {


    impl.sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, token, IAMOAuth2SDKImpl.tokenCallback);

}
