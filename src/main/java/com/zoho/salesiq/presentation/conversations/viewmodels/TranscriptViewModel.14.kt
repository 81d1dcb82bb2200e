package com.zoho.salesiq.presentation.conversations.viewmodels

import android.database.DatabaseUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationPageEndReachedUseCase
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.usecase.GetMessagesAsChunkUseCase
import com.zoho.salesiq.domain.messages.usecase.GetQuestionUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertMessageUseCase
import com.zoho.salesiq.domain.messages.usecase.InsertVisitorHeaderUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateMessageStatusUseCase
import com.zoho.salesiq.presentation.conversations.utils.TranslationUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.util.ChatDetails
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each call launches its work and returns at once. Work on viewModelScope stops when this
 * ViewModel is cleared; only the messageUId overload of getMessagesAsChunk keeps running after
 * that.
 */
class TranscriptViewModel(
    private val updateConversationPageEndReached: UpdateConversationPageEndReachedUseCase,
    internal val insertMessage: InsertMessageUseCase,
    private val insertVisitorHeader: InsertVisitorHeaderUseCase,
    private val getQuestionUseCase: GetQuestionUseCase,
    private val updateMessageStatus: UpdateMessageStatusUseCase,
    private val getMessagesAsChunk: GetMessagesAsChunkUseCase,
    private val getConversationVisitor: GetConversationVisitorUseCase,
    private val appScope: CoroutineScope,
) : ViewModel() {

    // ── Pagination ──
    fun getIsOperatorMessagesPageEndReached(chatId: String): Boolean? {
        try {
            // chatId is quoted with sqlEscapeString so any quotes in it stay inside the literal.
            val query = "SELECT * FROM SIQ_USER_CHATS WHERE SOID = ${SalesIQUtil.getCurrentSOID()} AND CHID = ${DatabaseUtils.sqlEscapeString(chatId)}"
            CursorUtility.executeRawQuery(query)?.use { cursor ->
                if (cursor.moveToNext()) {
                    // Only the first matching row is read; a value of 1 means true and anything
                    // else false.
                    return cursor.getInt(cursor.getColumnIndexOrThrow("is_page_end_reached")) == 1
                }
            }
        } catch (e: Throwable) {
            // No matching row, a query error or a missing column all give false, so this method
            // never returns null.
            return false
        }
        return false
    }

    fun updatePageEndReached(conversationId: Long, isPageEndReached: Boolean) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            updateConversationPageEndReached(portal, conversationId, isPageEndReached)
        }

    }

    fun insertMessage(
        text: String?,
        translatedMessage: String?,
        chatId: String,
        displayName: String?,
        sender: String?,
        time: Long?,
        type: Int?,
        clientMessageId: String?,
        messageStatus: Int?,
        meta: String?,
        messageUid: String?,
        replyMessageUid: String?
    ) {
        viewModelScope.launch {
            insertMessageAsync(chatId, time, text, translatedMessage, type, sender, displayName, clientMessageId, messageUid, meta, this@TranscriptViewModel, replyMessageUid, messageStatus)
        }

    }

    fun insertVisitorHeader(
        chatId: String,
        visitorInfoHeader: TranscriptMessage.VisitorInfoHeader,
        uvid: String?,
        time: Long?
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            insertVisitorHeader(portal, chatId, visitorInfoHeader, uvid, time)
        }

    }

    // ── Question ──
    var question: TranscriptMessage.Message? = null

    fun checkAndInsertQuestion(chatDetails: ChatDetails, transStatus: TranslationUtil.Status) {
        // The portal is read here at call time, before launching, not inside the coroutine as in
        // the other methods.
        val portal = SalesIQUtil.getCurrentPortal()
        viewModelScope.launch {
            var userId: String? = null
            // If the visitor lookup fails, userId stays null and the question lookup still runs.
            val visitorResult = getConversationVisitor(portal, chatDetails.cuid)
            val visitor = visitorResult.getOrNull()
            userId = visitor?.userId

            val currentUserId = SalesIQUtil.getCurrentPortalUserWmsID()
            val questionResult = getQuestionUseCase(portal, chatDetails.chid, currentUserId, userId, transStatus)

            // If the question lookup fails, question keeps its old value and nothing is inserted.
            if (questionResult.isSuccess) {
                question = questionResult.getOrNull()
                // With no stored question, the chat's opening question is inserted as type 5 with
                // status 1. Its client message id is intime as text: intime 1700 gives "1700".
                if (question == null) {
                    insertMessage(chatDetails.question, null, chatDetails.chid, chatDetails.name,
                        userId, chatDetails.intime, 5, "" + chatDetails.intime, 1, null,
                        null, null)
                }
            }
        }

    }

    fun updateMessageStatus(
        chatId: String,
        time: Long,
        clientMessageId: String?,
        status: Int
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            updateMessageStatus(portal, chatId, clientMessageId, time, status)
        }
    }

    fun getMessagesAsChunk(
        conversationId: Long,
        chatId: String,
        messageUId: String,
        onSuccess: (() -> Unit)?,
        onFailure: (() -> Unit)?
    ) {
        // appScope lets the fetch and its callbacks finish even after this ViewModel is cleared.
        appScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            val result = getMessagesAsChunk(portal, conversationId, chatId, messageUId)
            if (result.isSuccess) {
                result.getOrNull()
                onSuccess?.invoke()
            }
            if (result.isFailure) {
                result.errorOrNull()!!
                onFailure?.invoke()
            }
        }
    }

    fun getMessagesAsChunk(
        conversationId: Long,
        chatId: String,
        fromTime: Long,
        onComplete: (() -> Unit)?
    ) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            getMessagesAsChunk(portal, conversationId, chatId, fromTime)
            // Called whatever the fetch returned, unless the scope was cancelled first.
            onComplete?.invoke()
        }
    }
}
