/*
 * Passes a send error to the failure callback if one is given; with a null callback the error is
 * dropped.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.common.result.SiqError

suspend internal fun sendMessageFailure(onFailure: ((SiqError) -> Unit)?, error: SiqError) {
    if (onFailure != null) {
        onFailure(error)
    }
}
