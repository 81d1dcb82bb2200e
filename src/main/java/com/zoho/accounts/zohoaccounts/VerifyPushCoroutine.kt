/*
 * Runs a push verification request on the IO dispatcher, then hands its response and the callback
 * to the SDK's recovery handler on the main dispatcher.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.listener.AccountRecoveryCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun verifyPushCoroutine(
    accountsHandler : AccountsHandler,
    context: Context,
    iamToken: IAMToken,
    num: Int,
    sessionToken: String,
    pushType: String,
    user: UserData,
    oAuth2SDK: IAMOAuth2SDKImpl,
    callback: AccountRecoveryCallback
) {
    val iamNetworkResponse = withContext(Dispatchers.IO) {
        accountsHandler.verifyPush(
            context,
            iamToken,
            num,
            sessionToken,
            pushType,
            user
        )
    }

    // Switching back to Main lets the handler and callback touch UI state.
    withContext(Dispatchers.Main) {
        oAuth2SDK.handleRecoveryIAMNetworkResponse(iamNetworkResponse, callback)
    }
}
