/*
 * Converts a flow of stored message entities into domain transcript messages, serving as the
 * collector that the upstream entity flow emits into. Each emitted list is mapped using the chat,
 * user, translation and page settings fixed at construction, then forwarded to the wrapped
 * downstream collector.
 */
package com.zoho.salesiq.data.messages.repository

import androidx.compose.runtime.State
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.data.messages.mapper.toDomainEntity
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import kotlinx.coroutines.flow.FlowCollector

internal class TranscriptMessagesCollector(
    private val collector: FlowCollector<List<TranscriptMessage>>,
    private val chatId: String,
    private val currentUserId: String,
    private val translationStatus: TranslationUtil.Status,
    private val isPageEndReached: State<Boolean>,
    private val chatType: Int?,
    private val repository: MessageRepository,
) : FlowCollector<List<MessageEntity>> {
    /**
     * Runs once per upstream emission. The application context and Gson instance are fetched from
     * the repository on every call and are not kept in fields here.
     */
    override suspend fun emit(value: List<MessageEntity>) {
        val context = repository.daggerApplication.applicationContext
        // isPageEndReached is passed as the State object itself, not as a value read here.
        val result = value.toDomainEntity(
            chatId = chatId,
            currentUserId = currentUserId,
            translationStatus = translationStatus,
            isPageEndReached = isPageEndReached,
            chatType = chatType,
            context = context,
            gson = repository.gson,
        )
        // Emission suspends until the downstream collector returns, which keeps backpressure on
        // the upstream. The list is passed on as built, with its null "more pages" marker.
        @Suppress("UNCHECKED_CAST")
        collector.emit(result as List<TranscriptMessage>)
    }
}
