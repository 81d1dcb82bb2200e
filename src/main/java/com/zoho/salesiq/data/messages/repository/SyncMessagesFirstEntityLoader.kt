/*
 * Loads one local message entity for a fixed portal and reads the chat id from a shared mutable
 * reference when each call is made.
 */
package com.zoho.salesiq.data.messages.repository

import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.common.entities.Portal
import kotlin.jvm.internal.Ref

internal class SyncMessagesFirstEntityLoader(
    private val repository: MessageRepository,
    private val portal: Portal,
    private val chatId: Ref.ObjectRef<String>,
) {

    suspend operator fun invoke(
        uid: String,
        clientMessageId: String,
        time: Long,
    ): MessageEntity? {
        // Because chatId.element is read on every call, a change made to the reference after
        // construction is seen by the next lookup. The nullable result passes through as is.
        return repository.localDataSource.getMessage(
            portal.soid,
            chatId.element,
            uid,
            clientMessageId,
            time
        )
    }
}
