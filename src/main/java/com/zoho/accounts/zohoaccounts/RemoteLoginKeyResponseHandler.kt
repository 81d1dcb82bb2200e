/*
 * Maps a remote login key response to a callback: status "success" yields a token from
 * login_token, other bodies give remote_token_error, and request failures forward their error code
 * with the exception as trace.
 */
package com.zoho.accounts.zohoaccounts

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal fun IAMNetworkResponse.handleRemoteLoginKeyResponse(callback: IAMTokenCallback) {
    if (isSuccess) {
        val remoteTokenError = IAMErrorCodes.remote_token_error
        val response = response
        if (response.optString("status").equals("success")) {
            callback.onTokenFetchComplete(IAMToken(response.optString("login_token"), -1))
        } else {
            callback.onTokenFetchFailed(remoteTokenError)
        }
    } else {
        val errorCode = iamErrorCodes
        errorCode.trace = exception
        callback.onTokenFetchFailed(errorCode)
    }
}
