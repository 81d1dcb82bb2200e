/*
 * Reports a logout-or-retain decision to the shared token callback, and does nothing if no
 * callback is set.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal class HandleRedirection4Callback : CheckAndLogoutCallBack {
    override fun logoutUser() {
        // Logout completes the fetch with a close_account token rather than reporting a failure.
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchComplete(IAMToken(IAMErrorCodes.close_account))
    }

    override fun retainUser(error: IAMToken) {
        IAMOAuth2SDKImpl.tokenCallback?.onTokenFetchFailed(error.getStatus())
    }
}
