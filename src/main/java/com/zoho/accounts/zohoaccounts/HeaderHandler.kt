package com.zoho.accounts.zohoaccounts

/**
 * Receives the headers that authorise a request (a fresh access token's, see HeaderTokenCallback), or
 * the error that kept the token from being fetched.
 */
interface HeaderHandler {
    fun onHeaderFetchComplete(headers: MutableMap<String, String>)

    fun onHeaderFetchFailed(errorCode: IAMErrorCodes)
}
