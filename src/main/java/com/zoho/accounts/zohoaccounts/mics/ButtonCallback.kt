package com.zoho.accounts.zohoaccounts.mics

/**
 * Hears which link or button of an in-app notice the user pressed (the link's URL).
 */
interface ButtonCallback {
    fun onButtonClick(url: String)
}
