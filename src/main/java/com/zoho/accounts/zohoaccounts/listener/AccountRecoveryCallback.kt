package com.zoho.accounts.zohoaccounts.listener

import com.zoho.accounts.zohoaccounts.IAMErrorCodes

/**
 * Result of verifying an account recovery push: the server's message, or the error code.
 */
interface AccountRecoveryCallback {
    fun onSuccess(message: String)

    fun onFailure(errorCodes: IAMErrorCodes)
}
