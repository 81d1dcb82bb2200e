/*
 * Suspend wrapper that forwards a non-null user and its token to the SDK's launch sync.
 */
package com.zoho.accounts.zohoaccounts

internal class LaunchSyncAction(
    private val impl: IAMOAuth2SDKImpl,
    private val user: UserData,
    private val token: IAMToken,
) {
    suspend operator fun invoke() {
        impl.launchSync(user, token)
    }
}
