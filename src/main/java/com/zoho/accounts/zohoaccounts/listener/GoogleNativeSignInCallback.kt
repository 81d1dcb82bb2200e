package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

/**
 * Hears of a Google native sign-in that failed before the accounts server's page could take over.
 */
interface GoogleNativeSignInCallback {
    fun onTokenFetchFailed(errorCode: IAMErrorCodes)
}
