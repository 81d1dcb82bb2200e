/*
 * Helpers for the check-and-logout and device-verification flows: fetching the token, recording a
 * successful refresh, and reporting the token to the app through sendTokenToAppForCheckAndLogout
 * with a reason label, which is either close_account or a ForceTokenReason name.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.constants.ForceTokenReason
import com.zoho.accounts.zohoaccounts.utils.CheckAndLogoutCallBack

internal fun IAMOAuth2SDKImpl.updateTokenForCheckAndLogout(
    token: IAMToken,
    user: UserData,
    callback: CheckAndLogoutCallBack
) {
    // Update timestamp in database
    if (token.status == IAMErrorCodes.OK) {
        // Only a token with OK status updates the refresh time, which is stored per zuid under the
        // same close_account label that is sent as the reason below.
        DBHelper.getInstance(mContext).updateLastTokenRefreshTime(
            user.zuid,
            "close_account",
            System.currentTimeMillis()
        )
    }

    // Send result back to the app
    sendTokenToAppForCheckAndLogout(user, token, callback, "close_account")
}

internal fun AccountsHandler.getTokenForCheckAndLogout(user: UserData): IAMToken {
    return internalGetToken(user, true, false)
}

internal fun IAMOAuth2SDKImpl.sendForcedTokenForCheckAndLogout(
    user: UserData,
    token: IAMToken,
    callback: CheckAndLogoutCallBack,
    forceTokenReason: ForceTokenReason
) {
    sendTokenToAppForCheckAndLogout(
        user,
        token,
        callback,
        forceTokenReason.name
    )
}

internal fun retainUserForCheckAndLogout(callback: CheckAndLogoutCallBack) {
    // The user is kept by passing retainUser a token built from an OK status alone.
    callback.retainUser(IAMToken(IAMErrorCodes.OK))
}

/**
 * Fetches the user's token while checking the device verification status.
 */
internal suspend fun IAMOAuth2SDKImpl.getTokenForDeviceVerification(
    userData: UserData
): IAMToken = getToken(userData)
