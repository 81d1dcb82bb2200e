/*
 * Presents lists of local message entities as a flow of domain transcript messages. Nothing runs
 * until collect is called. At that point it subscribes to the upstream flow and wraps the caller's
 * collector in a TranscriptMessagesCollector that carries this flow's settings, so the mapping
 * happens per emission.
 */
package com.zoho.salesiq.data.messages.repository

import androidx.compose.runtime.State
import com.zoho.salesiq.data.messages.datasource.local.entities.MessageEntity
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TranscriptMessagesFlow(
    private val upstream: Flow<List<MessageEntity>>,
    private val chatId: String,
    private val currentUserId: String,
    private val translationStatus: TranslationUtil.Status,
    private val isPageEndReached: State<Boolean>,
    private val chatType: Int?,
    private val repository: MessageRepository,
) : Flow<List<TranscriptMessage>> {
    /**
     * A new wrapper is built for each collection, so separate collectors share only the repository
     * and the State object passed in.
     */
    override suspend fun collect(collector: FlowCollector<List<TranscriptMessage>>) {
        upstream.collect(
            TranscriptMessagesCollector(
                collector = collector,
                chatId = chatId,
                currentUserId = currentUserId,
                translationStatus = translationStatus,
                isPageEndReached = isPageEndReached,
                chatType = chatType,
                repository = repository,
            )
        )
    }
}
