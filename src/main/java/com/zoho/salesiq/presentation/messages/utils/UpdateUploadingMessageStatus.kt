/*
 * Sets the given status on uploading messages for the current portal, with no chat or message id
 * narrowing the call.
 */
package com.zoho.salesiq.presentation.messages.utils

import com.zoho.salesiq.domain.messages.entities.MessageStatus
import unnamed.AppUtils

suspend fun updateUploadingMessageStatus(status: MessageStatus) {
    val portal = AppUtils.getCurrentPortal()

    MessagesUtil.messagesUtil.updateUploadingMessageStatus(portal, status)
}
