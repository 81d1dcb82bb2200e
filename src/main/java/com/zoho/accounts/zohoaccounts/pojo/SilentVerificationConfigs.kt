package com.zoho.accounts.zohoaccounts.pojo

/**
 * What a silent scope enhancement sends for device verification: a nonce, when the app has one, and
 * the push token of this device.
 */
data class SilentVerificationConfigs(val nonce: String?, val fcmToken: String?)
