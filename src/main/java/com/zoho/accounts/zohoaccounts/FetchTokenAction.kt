/*
 * Suspend wrapper that returns the handler's token for the given user, which may be null.
 */
package com.zoho.accounts.zohoaccounts

internal class FetchTokenAction(
    private val accountsHandler: AccountsHandler,
    private val user: UserData?,
) {
    suspend operator fun invoke(): IAMToken {
        return accountsHandler.internalGetToken(user, false, false)
    }
}
