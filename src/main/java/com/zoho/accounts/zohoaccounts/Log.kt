package com.zoho.accounts.zohoaccounts

/**
 * Debug log of the accounts library, under one tag.
 */
object Log {
    private const val TAG = "IAMOAuth2SDK"

    @JvmStatic
    fun d(message: String) {
        android.util.Log.d(TAG, message)
    }

    @JvmStatic
    fun networkLog(message: String) {
        android.util.Log.d("$TAG-network", message)
    }
}
