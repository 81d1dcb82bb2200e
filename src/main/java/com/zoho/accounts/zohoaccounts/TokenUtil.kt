package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.content.Context

/**
 * Token helpers shared by TokenHandler and the SDK.
 */
internal object TokenUtil {
    /**
     * The real-time channel reconnects with the token it holds, so it is given an expiry ten minutes
     * early: it asks for a new token before the server drops the old one.
     */
    private const val WMS_EXPIRY_OFFSET = 10 * 60 * 1000L

    @JvmStatic
    fun offSetIfNeeded(expiry: Long, forWMS: Boolean): Long = if (forWMS) expiry - WMS_EXPIRY_OFFSET else expiry

    /**
     * The AccountManager account of an SSO user: an account of the SSO account type named by the
     * user's email.
     */
    @JvmStatic
    fun getAccountFromAccountManager(context: Context, user: UserTable): Account? =
        android.accounts.AccountManager.get(context).getAccountsByType(Util.SSO_ACCOUNT_TYPE).firstOrNull { it.name == user.email }

    /**
     * Drops the user and all its rows, and forgets its cached token.
     */
    @JvmStatic
    fun deleteAndRemoveUser(context: Context, zohoUser: ZohoUser) {
        IAMOAuth2SDKImpl.getInstance(context).removeUser(zohoUser.user.ZUID)
    }
}
