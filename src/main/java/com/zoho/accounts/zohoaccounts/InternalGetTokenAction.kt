/*
 * Fetches a user's token on the IO dispatcher, runs a launch sync for a non-null user, then
 * delivers the token on the main dispatcher, in that order.
 */
package com.zoho.accounts.zohoaccounts

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InternalGetTokenAction(
    private val user: UserData?,
    private val accountsHandler: AccountsHandler,
    private val impl: IAMOAuth2SDKImpl,
    private val callback: IAMTokenCallback?
) {
    suspend operator fun invoke() {

        val token = withContext(Dispatchers.IO) {
            FetchTokenAction(accountsHandler, user)()
        }

        // With a null user the sync step is skipped.
        user?.let {
            withContext(Dispatchers.IO) {
                LaunchSyncAction(impl, it, token)()
            }
        }

        withContext(Dispatchers.Main) {
            SendTokenAction(impl, user, token, callback)()
        }
    }
}
