package com.zoho.salesiq.presentation.conversations.viewmodels

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.TranslateMessagesUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncMessageBoardTranscriptUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationMessagesUseCase
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Drives transcript syncing for message-board chats and operator conversations. Both paths share
 * one in-flight guard, so only one sync of either kind runs at a time.
 */
class TranscriptViewModel(
    private val syncMessageBoardTranscript: SyncMessageBoardTranscriptUseCase,
    private val syncOperatorConversationMessages: SyncOperatorConversationMessagesUseCase,
    private val translateMessages: TranslateMessagesUseCase,
    private val appScope: CoroutineScope
) : ViewModel() {
    var question: TranscriptMessage.Message? = null
        private set

    var detectedLanguageCode: String? = null
        private set

    /**
     * ACTIVE when this is a demo widget or the transcript is already loaded. It is also ACTIVE
     * when a conversation exists and either every page has been fetched or its id is in the
     * complete-conversations cache. Otherwise the status comes from the translation setting and
     * the detected language.
     */
    val translationStatus: State<TranslationUtil.Status> = derivedStateOf {
        if (isDemoWidget || transcriptUiState.value.transcript.isDataLoaded) TranslationUtil.Status.ACTIVE
        else {
            if (conversation.value != null && (transcriptUiState.value.lazyLoad.isPageEndReached || SalesIQUtil.isInCompleteConversationsCache(
                    conversation.value?.id ?: 0
                ))
            ) TranslationUtil.Status.ACTIVE else getDetectedTranslationStatus(transcriptUiState.value.translation.isTranslationEnabled, detectedLanguageCode)
        }
    }

    /**
     * Calls made while a sync is running are dropped, not queued. The flag is cleared only at the
     * end of the launched coroutine.
     */
    private var isSyncing = false

    /**
     * When isFromBottom is true, it pages towards older messages from the stored lower bound. When
     * false, it fetches newer messages up to the stored upper bound.
     */
    fun syncMessageBoardTranscript(chatId: String, isFromBottom: Boolean, chatDetails: ChatDetails, onSuccess: (() -> Unit)? = null) {
        if (!isSyncing) {
            isSyncing = true
            appScope.launch {
                val preference = SalesIQApplication.getMessageBoardPreference()
                val portal = SalesIQUtil.getCurrentPortal()
                // Bounds are stored per portal soid. A value of 0 means no bound has been stored
                // yet.
                val syncFrom = preference.getLong(portal.soid + "_message_sync_from", 0)
                val syncTo = preference.getLong(portal.soid + "_message_sync_to", 0)

                // If no lower bound has been stored yet, the request is for the "bottom" position
                // instead of an epoch range.
                val result = syncMessageBoardTranscript(
                    portal = portal,
                    chatId = chatId,
                    oldestEpochMs = if (isFromBottom && syncFrom != 0L) syncFrom else null,
                    newestEpochMs = if (isFromBottom) null else {
                        if (syncTo != 0L) syncTo else null
                    },
                    position = if (isFromBottom && syncFrom == 0L) "bottom" else null
                )

                if (result.isSuccess) {
                    result.getOrNull()?.let { syncResult ->
                        if (syncResult.first > 0) {
                            // The question is inserted at most once, since it is skipped once
                            // question is set. It also needs the visitor's userId to be known.
                            if (chatDetails!!.question.orEmpty()
                                    .isNotEmpty() && question == null
                            ) {
                                val customerId = conversation.value?.visitor?.userId
                                customerId?.let {
                                    checkAndInsertQuestion(
                                        chatDetails,
                                        translationStatus.value
                                    )
                                }
                            }

                            // Check for page end (lazy loading)
                            val isPageEndReached =
                                SalesIQApplication.getMessageBoardPreference().getBoolean(
                                    "${SalesIQUtil.getCurrentSOID()}_is_page_end_reached", false
                                )
                            // Reads the page-end flag stored under the current SOID. It is false
                            // when absent.
                            setIsPageEndReached(isPageEndReached)

                            // Check for translation
                            if (chatDetails.cuid != 0L && transcriptUiState.value.translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE
                                && (chatDetails.chatstatus == 3 || chatDetails.isHistory)
                            ) {
                                // Translation runs only for a conversation with a non-zero cuid
                                // and translation enabled and ACTIVE. The chat must also have
                                // chatstatus 3 or be history.
                                translateMessages(
                                    chatId = chatId,
                                    languageCode = chatDetails.detectedLanguage,
                                    conversationId = chatDetails.cuid
                                )
                            }
                        } else if (chatDetails!!.question != null && chatDetails.question.length > 0) {
                            // When the result's first value is not positive, the question is
                            // handled by the message-count check instead.
                            checkMessageCountAndInsertQuestion(chatId, chatDetails)
                        }

                        // When the result's second value is false, the chat is marked in
                        // chatSyncStatusList. Language detection then runs once, only while no
                        // language has been detected.
                        if (!syncResult.second) {
                            SalesIQCache.getInstance().chatSyncStatusList[chatId] = true
                            if (chatDetails!!.cuid != 0L) {
                                if (detectedLanguageCode.isNullOrEmpty()) {
                                    checkAndDetectLanguage(
                                        chatDetails.cuid,
                                        chatId,
                                        chatDetails.translationStatus
                                    )
                                }
                            }
                        }

                        if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) {
                            SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.chatLoaded = true
                        }
                    }

                    // This is called for any successful result, even when it carries no value.
                    onSuccess?.invoke()
                }

                // The flag is reset whether or not the sync succeeded.
                isSyncing = false
            }
        }
    }

    fun syncOperatorConversationTranscript(conversationId: Long, chatId: String,
                                           isFromBottom: Boolean, chatDetails: ChatDetails,
                                           onSuccess: (() -> Unit)? = null) {
        if (!isSyncing) {
            isSyncing = true
            appScope.launch {
                val conversationDetails = getOperatorConversationDetails(chatId)
                // Older messages are paged from the stored oldest message id. Newer messages are
                // bounded by the stored newest id.
                val oldestMessageId = if (isFromBottom) conversationDetails.first else null
                val newestMessageId = if (isFromBottom) null else conversationDetails.second

                // With no stored oldest id, the request is for the "bottom" position.
                val result = syncOperatorConversationMessages(
                    portal = SalesIQUtil.getCurrentPortal(),
                    conversationId = conversationId,
                    chatId = chatId,
                    messageId = null,
                    oldestMessageId = oldestMessageId,
                    newestMessageId = newestMessageId,
                    position = if (isFromBottom && oldestMessageId == null) "bottom" else null
                )
                if (result.isSuccess) {
                    result.getOrNull()?.let { syncResult ->
                        if (syncResult.first > 0) {
                            if (chatDetails!!.question.orEmpty()
                                    .isNotEmpty() && question == null
                            ) {
                                val customerId = conversation.value?.visitor?.userId
                                customerId?.let {
                                    checkAndInsertQuestion(
                                        chatDetails,
                                        translationStatus.value
                                    )
                                }
                            }
                            val isPageEndReached = getIsOperatorMessagesPageEndReached(chatId)
                            // A null page-end result is treated as not reached.
                            setIsPageEndReached(isPageEndReached == true)

                            // Check for translation
                            if (chatDetails.cuid != 0L && transcriptUiState.value.translation.isTranslationEnabled && chatDetails.translationStatus == TranslationUtil.Status.ACTIVE
                                && (chatDetails.chatstatus == 3 || chatDetails.isHistory)
                            ) {
                                translateMessages(
                                    chatId = chatId,
                                    languageCode = chatDetails.detectedLanguage,
                                    conversationId = chatDetails.cuid
                                )
                            }
                        } else if (chatDetails!!.question != null && chatDetails.question.length > 0) {
                            checkMessageCountAndInsertQuestion(chatId, chatDetails)
                        }

                        if (!syncResult.second) {
                            SalesIQCache.getInstance().chatSyncStatusList[chatId] = true
                            if (chatDetails!!.cuid != 0L) {
                                if (detectedLanguageCode.isNullOrEmpty()) {
                                    checkAndDetectLanguage(
                                        chatDetails.cuid,
                                        chatId,
                                        chatDetails.translationStatus
                                    )
                                }
                            }
                        }

                        if (SalesIQCache.getInstance().chatModulesLoadInfo.containsKey(chatId)) {
                            SalesIQCache.getInstance().chatModulesLoadInfo[chatId]?.chatLoaded = true
                        }
                    }

                    onSuccess?.invoke()
                }

                isSyncing = false
            }
        }
    }
}
