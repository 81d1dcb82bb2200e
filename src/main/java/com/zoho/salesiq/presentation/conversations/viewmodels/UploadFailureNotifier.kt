/*
 * Binds an SiqError to an optional callback for later delivery. Invoking it does nothing when no
 * callback is set.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.common.result.SiqError

internal class UploadFailureNotifier(
    private val onFailure: ((SiqError) -> Unit)?,
    private val error: SiqError
) {
    operator fun invoke() = onFailure?.invoke(error)
}
