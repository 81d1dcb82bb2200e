/*
 * Called by handleRedirection3 on the IO dispatcher to fetch the current user's token.
 */
package com.zoho.accounts.zohoaccounts

internal suspend fun handleRedirection3FetchToken(impl: IAMOAuth2SDKImpl): IAMToken {
    return AccountsHandler.getInstance(impl.mContext).internalGetToken(IAMOAuth2SDKImpl.currentUserData!!,true,false)
}
