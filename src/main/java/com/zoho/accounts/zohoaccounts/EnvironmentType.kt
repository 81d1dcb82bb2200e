package com.zoho.accounts.zohoaccounts

/**
 * The accounts environment the supported data centres belong to.
 */
enum class EnvironmentType {
    LIVE
}
