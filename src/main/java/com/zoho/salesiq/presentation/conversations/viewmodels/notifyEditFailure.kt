package com.zoho.salesiq.presentation.conversations.viewmodels

/**
 * Invokes the edit-failure callback, if any.
 */
internal suspend fun notifyEditFailure(onFailure: (() -> Unit)?) {
    // With no callback, the failure goes unreported, because nothing else signals it.
    onFailure?.invoke()
}
