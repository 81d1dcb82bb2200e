package com.zoho.accounts.zohoaccounts

/**
 * Sends a token to the app through enhanceTokenCallback, which must already be set or this throws.
 */
internal suspend fun handleRedirection1SendToken(impl: IAMOAuth2SDKImpl, token: IAMToken) {
    impl.sendTokenToApp(token, IAMOAuth2SDKImpl.Companion.enhanceTokenCallback!!);


}
