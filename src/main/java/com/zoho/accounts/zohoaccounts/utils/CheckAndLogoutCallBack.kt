package com.zoho.accounts.zohoaccounts.utils

import com.zoho.accounts.zohoaccounts.IAMToken

/**
 * Result of checkAndLogout: the server refused the user's token (log out) or the user stays.
 */
interface CheckAndLogoutCallBack {
    fun logoutUser()

    fun retainUser(error: IAMToken)
}
