package com.zoho.salesiq.presentation.conversations.viewmodels

/**
 * Invokes the edit-success callback, if any.
 */
internal suspend fun notifyEditSuccess(onSuccess: (() -> Unit)?) {
    // With a null callback this does nothing and signals nothing else.
    onSuccess?.invoke()
}
