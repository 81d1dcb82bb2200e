package com.zoho.accounts.zohoaccounts.constants

/**
 * Why the app forces a token check; the name is kept as the refresh reason.
 */
enum class ForceTokenReason {
    INVALID_OAUTH_TOKEN
}
