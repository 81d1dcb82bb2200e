/*
 * Keeps a conversation's thread list and per-thread summary state for Compose. Setup reads the
 * portal's summary mode and checks in the background whether the OpenAI integration is enabled.
 * getConversationThreads collects stored threads into the observable state.
 * syncConversationThreadSummary then reads that state to decide whether to sync and whether to
 * show a loading placeholder, while syncConversationThreads passes the summary mode along.
 * Text-to-speech engines are kept by key and released together in stopSpeech.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import android.speech.tts.TextToSpeech
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.domain.conversations.entities.ConversationThread
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import kotlinx.coroutines.launch
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import unnamed.AiIntegration
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import unnamed.ConversationSummaryUseCase
import unnamed.ConversationThreadsUseCase
import unnamed.IntegrationFetcher
import androidx.compose.runtime.MutableState
import unnamed.SyncConversationThreadsUseCase
import unnamed.SyncThreadSummaryUseCase

class ConversationSummaryViewModel(
    private val syncConversationThreads: SyncConversationThreadsUseCase,
    private val getConversationThreads: ConversationThreadsUseCase,
    private val syncConversationThreadSummary: SyncThreadSummaryUseCase,
    private val updateConversationThreadSummary: ConversationSummaryUseCase,
    private val getIntegration : IntegrationFetcher,
) : ViewModel() {
    
    private val conversationThreadsMutableState: MutableState<List<ConversationThread>?> = mutableStateOf(null)
    var conversationId : Long?=null
    var conversationStatusCode : Int?=null
    val conversationThreads : State<List<ConversationThread>?> = conversationThreadsMutableState
    /**
     * Stays OFF when any part of the portal configuration path is null. Otherwise init replaces it
     * synchronously, so later calls see the configured mode.
     */
    var summaryGenerateMode : PortalConfigurations.Mode = PortalConfigurations.Mode.OFF
    var textToSpeechInstances : MutableMap<Int,TextToSpeech > = mutableMapOf()
    var isOpenAiEnabled : Boolean = false

    init {
        AppUtils.getPortalConfigurations()?.chatWindow?.conversationSummary?.status?.let { status ->
            summaryGenerateMode = PortalConfigurations.Mode.from(status)
        }
        viewModelScope.launch {
            // Reads as false until this fetch finishes, and stays false if the fetch fails or
            // returns no integration.
            isOpenAiEnabled = getIntegration.fetchIntegration(portal = AppUtils.getCurrentPortal(), integrationName = AiIntegration.OPEN_AI)
                .getOrNull()?.enabled == true
        }
    }

    /**
     * Each engine is stopped and then shut down; the map is cleared so no shut-down engine is used
     * again.
     */
    fun stopSpeech() {
        textToSpeechInstances.forEach {
            it.value.stop()
            it.value.shutdown()
        }
        textToSpeechInstances.clear()
    }
    
    fun syncConversationThreadSummary(
        id: Int,
        threadId: String,
        conversationId: Long,
        isRegenerate: Boolean,
        showLoader: Boolean
    ) {

        // If threads have not been collected yet or the id is absent, the state is null. Null
        // passes the check below and lets the sync run.
        val summaryState = conversationThreads.value?.firstOrNull {
            it.id == id
        }?.summary?.state
        // Unless regenerating, skip threads whose summary already succeeded or whose sync is not completed
        if (isRegenerate || (summaryState != SummaryState.Success && summaryState != SummaryState.SyncNotCompleted)) {
            viewModelScope.launch {
                // Offline, no loader is shown; the NoNetworkError summary is written through the
                // update use case instead of the local state.
                if (AppUtils.isNetworkConnected()) {
                    if (showLoader) {
                        // Only the local copy changes: for id 2 in threads [1, 2, 3], thread 2
                        // gets an empty Loading summary and the rest are kept. A null list stays
                        // null.
                        conversationThreadsMutableState.value = conversationThreadsMutableState.value?.map {
                            if (it.id == id) {
                                it.copy(summary = Summary(null, SummaryState.Loading))
                            } else {
                                it
                            }
                        }
                    }
                    syncConversationThreadSummary.syncThreadSummary(
                        threadIndex = id,
                        threadId = threadId,
                        chatId = conversationId,
                        portal = AppUtils.getCurrentPortal()
                    )
                } else {
                    updateConversationThreadSummary.updateSummary(
                        portal = AppUtils.getCurrentPortal(),
                        threadIndex = id,
                        threadId = threadId,
                        chatId = conversationId,
                        summary = Summary(null, SummaryState.NoNetworkError)
                    )
                }

            }
        }
    }
    
    fun syncConversationThreads(conversationId : Long){
        viewModelScope.launch {
            syncConversationThreads.syncConversationThreads(
                portal = AppUtils.getCurrentPortal(),
                chatId = conversationId,
                summaryGenerateMode =  summaryGenerateMode,
            )
        }
    }
    
    fun getConversationThreads(
        conversationId : Long
    ){
        viewModelScope.launch {
                // Each emission replaces the whole list, discarding any local Loading placeholder;
                // a failed result leaves the state unchanged.
                getConversationThreads.getConversationThreads(
                    portal = AppUtils.getCurrentPortal(),
                    conversationId = conversationId,
                ).onSuccess {
                    it.collect {threads ->
                        conversationThreadsMutableState.value = threads
                    }
                }
        }
        
    }
}
