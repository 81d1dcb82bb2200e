/*
 * Fetches a single message entity from local storage, scoped to the portal and chat bound when the
 * loader is created.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal

internal class ChunkSyncMessageEntityLoaderAlt(
    private val repository: MessageRepository,
    private val portal: Portal,
    private val chatId: String,
) {

    suspend operator fun invoke(
        uid: String,
        clientMessageId: String,
        time: Long,
    ): MessageEntity? {
        // The portal's soid and the stored chat id come before the three per-call keys, and a null
        // result is passed straight back to the caller.
        return repository.localDataSource.getMessage(
            portal.soid,
            chatId,
            uid,
            clientMessageId,
            time
        )
    }
}
