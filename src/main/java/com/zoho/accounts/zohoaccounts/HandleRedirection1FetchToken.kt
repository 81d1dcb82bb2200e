/*
 * Fetches the current user's token from the accounts handler built from the SDK context.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirection1FetchToken(impl: IAMOAuth2SDKImpl): IAMToken {
    return AccountsHandler.getInstance(impl.mContext).internalGetToken(IAMOAuth2SDKImpl.currentUserData,true,false)

}
