/*
 * Reports push verification as success, failure with a code, or dismissal.
 */
package com.zoho.accounts.zohoaccounts

interface OnVerifyPushListener {
    fun onVerifySuccess()

    fun onVerifyFailed(iamErrorCodes: IAMErrorCodes)

    fun onDismiss()
}
