/*
 * Hands a network response from native Google sign-in to the accounts handler, together with the
 * activity and the sign-in callback; the block only keeps its inputs until it is invoked.
 */
package com.zoho.accounts.zohoaccounts

import android.app.Activity

import com.zoho.accounts.zohoaccounts.listener.GoogleNativeSignInCallback
import com.zoho.accounts.zohoaccounts.networking.IAMNetworkResponse

class GoogleNativeResponseBlock(
    private val handler: AccountsHandler,
    private val activity: Activity,
    private val callback: GoogleNativeSignInCallback,
    private val iamNetworkResponse: IAMNetworkResponse,
) {
    suspend operator fun invoke() {
        handler.handleIAMNetworkResponse(activity, callback, iamNetworkResponse)
    }
}
