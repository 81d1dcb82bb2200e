package com.zoho.accounts.zohoaccounts

import android.content.Context
import com.zoho.accounts.zohoaccounts.database.TokenTable

/**
 * A user row together with its token rows (the relation UserDao.getUserWithToken loads).
 */
class ZohoUser(val user: UserTable, val tokenTable: List<TokenTable>) {

    fun getUserData(): UserData = UserData(user)

    /**
     * Accounts that came from the companion authenticator (SSO) may not use this app: it never turns
     * SSO sign-in on, so such a row cannot get tokens here.
     */
    fun isRestrictedUser(context: Context): Boolean = user.isSsoAccount

    fun getRefreshToken(context: Context): String? = tokenTable.firstOrNull { it.type == "RT" }?.token
}
