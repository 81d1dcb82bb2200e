package com.zoho.accounts.zohoaccounts.constants

/**
 * Identity providers the accounts server's sign-in page can sign a user in through.
 */
enum class IDPProvider {
    GOOGLE
}
