package com.zoho.accounts.zohoaccounts.listener

/**
 * Told when the stored accounts data can no longer be read by this build (the user is signed out).
 */
interface SsoKitAbiErrorListener {
    fun onAbiFailed()
}
