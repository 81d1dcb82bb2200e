package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.InitScheduledCloseUseCase
import com.zoho.salesiq.domain.conversations.usecases.StopScheduledCloseUseCase
import com.zoho.salesiq.domain.messages.usecase.StartProactiveConversationUseCase
import com.zoho.salesiq.domain.messages.usecase.SyncProactiveMessagesUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageProgressUseCase
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject

// Launches, on the app scope, the coroutine work for progress updates,
// proactive conversations and transcripts, and the scheduled and missed
// conversation close actions.
class TranscriptViewModel @Inject constructor(
    private val updateMessage: UpdateMessageProgressUseCase,
    private val startProactiveConversation: StartProactiveConversationUseCase,
    private val syncProactiveMessages: SyncProactiveMessagesUseCase,
    private val closeConversation: CloseConversationUseCase,
    private val initScheduledClose: InitScheduledCloseUseCase,
    private val stopScheduledClose: StopScheduledCloseUseCase,
    private val closeMissedConversation: CloseMissedConversationUseCase
) : ViewModel() {

    /**
     * Work runs on the application scope rather than viewModelScope, so it keeps running after
     * this ViewModel is cleared. The cast assumes the app context is a SalesIQApplication.
     */
    private val appScope = (SalesIQApplication.getAppContext() as SalesIQApplication).applicationScope

    fun updateDownloadProgress(progress: Int?, chatId: String, clientMessageId: String) {
        appScope.launch {
            // The portal is read when the coroutine runs, not when this method is called.
            val portalId = SalesIQUtil.getCurrentPortal()
            // A null progress is passed through unchanged.
            updateMessage.invoke(portalId, chatId, clientMessageId, null, progress)
        }
    }

    fun startProactiveConversation(chatId: String, uvid: String, departmentId: Long, message: String, msgTime: Long) {
        appScope.launch {
            val portalId = SalesIQUtil.getCurrentPortal()
            // The message time is handed over as its decimal string.
            startProactiveConversation.invoke(portalId, chatId, uvid, departmentId, msgTime.toString(), message)
        }
    }

    fun syncProactiveTranscript(uvid: String, chatId: String) {
        appScope.launch {
            val portalId = SalesIQUtil.getCurrentPortal()
            syncProactiveMessages.invoke(portalId, uvid, chatId)
        }
    }

    fun closeConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            val userId = SalesIQUtil.getCurrentPortalUserID()
            val result = closeConversation.invoke(portalId, conversationId, userId)
            // Listeners hear about the close only when the use case succeeds; a failed close sends
            // nothing.
            if (result.isSuccess) {
                val closeIntent = Intent("SALESIQRECEIVER")
                closeIntent.putExtra("module", "113")
                closeIntent.putExtra("type", 1)
                closeIntent.putExtra("operation", "endsupport")
                closeIntent.putExtra("cuid", conversationId)
                // A local broadcast reaches only receivers in this process that are registered for
                // "SALESIQRECEIVER".
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(closeIntent)
            }

        }
    }


    fun initScheduledClose(conversationId: Long, time: Int) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            initScheduledClose.invoke(portalId, conversationId, time)
        }
    }

    fun stopScheduledClose(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            stopScheduledClose.invoke(portalId, conversationId)
        }
    }

    fun closeMissedConversation(conversationId: Long, navController: NavController ) {
        appScope.launch(Dispatchers.IO) {
            val portalId = SalesIQUtil.getCurrentPortal()
            val result = closeMissedConversation.invoke(portalId, conversationId)
            if (result.isSuccess) {
                // The guard keeps the cached missed-chat count from going below zero.
                if (SalesIQCache.getInstance().missedChatCount > 0) {
                    SalesIQCache.getInstance().missedChatCount--
                }
                // The coroutine runs on IO, but NavController must be used on the main thread, so
                // popping the back stack switches to Main.
                withContext(Dispatchers.Main) {
                    navController.popBackStack()
                }
            }
        }
    }


}
