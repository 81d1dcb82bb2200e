/*
 * Looks up a stored transcript message through the same local getMessage call, keyed by the
 * portal's soid.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.domain.common.entities.Portal

internal suspend fun MessageRepository.getTranscriptMessage(portal: Portal, chatId: String, uid: String, clientMessageId: String, time: Long) =
    localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)
