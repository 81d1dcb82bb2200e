/*
 * Suspend wrapper that hands a launch sync network response, together with its context, token and
 * user, to the SDK's response handler.
 */
package com.zoho.accounts.zohoaccounts

import android.content.Context

import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

internal class LaunchSyncResponseAction(
    private val impl: IAMOAuth2SDKImpl,
    private val context: Context,
    private val response: IAMNetworkResponse,
    private val token: IAMToken,
    private val user: UserData
) {
    suspend operator fun invoke() {
        impl.handleIAMNetWorkResponse(context, response, token, user)
    }
}
