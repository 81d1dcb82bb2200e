/*
 * Fetches the current user's token, throwing if currentUserData is not set.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirection5FetchToken(impl: IAMOAuth2SDKImpl): IAMToken {
    return AccountsHandler.getInstance(impl.mContext).internalGetToken(IAMOAuth2SDKImpl.currentUserData!!,true,false)

}
