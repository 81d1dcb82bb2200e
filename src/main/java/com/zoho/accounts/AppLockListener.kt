package com.zoho.accounts

/**
 * Receives the outcome of [AppLockUtil.triggerAppLock]: success, or a failure with the prompt's error
 * code (or -1 for a rejected attempt) and its message.
 */
interface AppLockListener {
    fun onAuthenticationSuccess()

    fun onAuthenticationFailure(errorCode: Int, errorMessage: String)
}
