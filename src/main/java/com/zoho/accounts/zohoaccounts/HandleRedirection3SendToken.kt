/*
 * Run by handleRedirection3 on the main dispatcher, after the fetch, to hand the token to
 * tokenCallback.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirection3SendToken(impl: IAMOAuth2SDKImpl, token: IAMToken) {

    impl.sendTokenToApp(IAMOAuth2SDKImpl.currentUserData, token, IAMOAuth2SDKImpl.tokenCallback);

}
