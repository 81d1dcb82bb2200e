package com.zoho.accounts.zohoaccounts

/**
 * Result of the privacy policy dialog shown on its own (PrivacyPolicyDialogFragment.getInstance with
 * this callback): accepted or rejected, then dismissed on every close.
 */
interface PrivacyPolicyScreenCallback {
    fun onAccepted()

    fun onRejected()

    fun onDismissed()
}
