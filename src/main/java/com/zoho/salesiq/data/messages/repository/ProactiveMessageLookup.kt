/*
 * Looks up a stored proactive message by the portal's soid, chat id, uid, client message id and
 * time.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.domain.common.entities.Portal

internal suspend fun MessageRepository.getProactiveMessage(portal: Portal, chatId: String, uid: String, clientMessageId: String, time: Long) =
    localDataSource.getMessage(portal.soid, chatId, uid, clientMessageId, time)
