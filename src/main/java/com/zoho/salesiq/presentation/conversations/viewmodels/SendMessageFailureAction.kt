/*
 * Passes the stored error to the optional failure callback; without a callback, execute does
 * nothing.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.domain.common.result.SiqError

class SendMessageFailureAction(
    private val onFailure: ((error: SiqError) -> Unit)?,
    private val error: SiqError
) {

    fun execute() {
        onFailure?.invoke(error)
    }
}
