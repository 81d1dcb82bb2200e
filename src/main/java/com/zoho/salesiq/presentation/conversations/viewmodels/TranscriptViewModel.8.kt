package com.zoho.salesiq.presentation.conversations.viewmodels

import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.usecases.GetMessageDraftUseCase
import com.zoho.salesiq.domain.conversations.usecases.JoinConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.MarkConversationAsReadUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageDraftUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageTypingStatusUseCase
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.util.SalesIQUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TranscriptViewModel(
    private val conversation: LiveData<Conversation>,
    private val updateMessageTypingStatus: UpdateMessageTypingStatusUseCase,
    private val markConversationAsRead: MarkConversationAsReadUseCase,
    private val joinConversation: JoinConversationUseCase,
    private val getMessageDraft: GetMessageDraftUseCase,
    private val updateMessageDraft: UpdateMessageDraftUseCase,
    private val syncRecentConversations: SyncRecentConversationsUseCase,
    private val appScope: CoroutineScope
) : ViewModel() {

    /**
     * Stays false until a sync reports at least one recent conversation.
     */
    private var recentChatsAvailable = false

    /**
     * value is the string passed to the typing-status use case.
     */
    enum class TypingStatus(val value: String) {
        Typing("typing"),
        Entered("entered"),
        Idle("idle")
    }

    fun joinConversation(conversationId: Long, chatId: String) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            val portalUserId = SalesIQUtil.getCurrentPortalUserID()
            // The three broadcasts go out only after the join succeeds. On failure, receivers are
            // not notified.
            joinConversation.invoke(portal, conversationId, portalUserId)
                .onSuccess {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module", "113")
                    intent.putExtra("type", 1)
                    intent.putExtra("operation", "memberadded")
                    intent.putExtra("chid", chatId)  //No i18n
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)

                    val operatorsIntent = Intent("SALESIQRECEIVER")
                    operatorsIntent.putExtra("module", "100")
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(operatorsIntent)

                    val participantsIntent = Intent("SALESIQRECEIVER")
                    participantsIntent.putExtra("module", "109")
                    LocalBroadcastManager
                        .getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(participantsIntent)
                }
        }
    }

    fun updateMessageTypingStatus(conversationId: Long, status: TypingStatus) {
        // Typing status is sent only while the conversation's statusCode is 3. The value is read
        // on the caller's thread before launching, and a null conversation sends nothing.
        if (conversation.value?.statusCode == 3) {
            appScope.launch(Dispatchers.IO) {
                val showTyping = SalesIQUtil.getPortalConfiguration()?.chatWindow?.showTypingStatus == true
                if (showTyping) {
                    val portal = SalesIQUtil.getCurrentPortal()
                    updateMessageTypingStatus.invoke(portal, conversationId, status.value)
                }
            }
        }
    }

    fun markConversationAsRead(conversationId: Long, chid: String) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            markConversationAsRead.invoke(
                portal,
                conversationId).onSuccess {
                // The local unread count is reset only after the server accepts the read mark. The
                // notification is cleared only when the chat is tracked as unread.
                val appComponent =
                    SalesIQApplication.getAppContext().applicationInjector() as AppComponent
                appComponent.conversationsJavaHelper.updateUnreadStatus(conversationId, 0)
                if (NotificationUtil.isUnreadChat(chid)) {
                    NotificationUtil.clearMessageNotification(SalesIQApplication.getAppContext(), chid)
                }
            }
        }
    }

    /**
     * This runs in viewModelScope, so it is cancelled when the ViewModel is cleared and never
     * touches a dead EditText. A null draft leaves the field unchanged.
     */
    fun getMessageDraft(conversationId: Long, editText: EditText) {
        viewModelScope.launch {
            val portal = SalesIQUtil.getCurrentPortal()
            getMessageDraft.invoke(portal, conversationId).onSuccess { messageDraft ->
                messageDraft?.let {
                    // The draft is put into the view on the main thread
                    withContext(Dispatchers.Main) {
                        editText.setText(messageDraft)
                        // Places the cursor after the last character of the restored draft.
                        editText.setSelection(it.length)
                    }
                }
            }
        }
    }

    /**
     * appScope is not cancelled when this ViewModel is cleared, so a draft saved while the screen
     * closes still gets written.
     */
    fun updateMessageDraft(conversationId: Long, messageDraft: String) {
        appScope.launch(Dispatchers.IO){
            val portal = SalesIQUtil.getCurrentPortal()
            updateMessageDraft.invoke(portal, conversationId, messageDraft)
        }
    }

    /**
     * The options-menu broadcast goes out whether or not the sync succeeded. It comes after
     * recentChatsAvailable is updated, so receivers rebuilding the menu see the new value.
     */
    fun syncRecentChats(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val portal = SalesIQUtil.getCurrentPortal()
            syncRecentConversations.invoke(portal, conversationId).onSuccess {
                // A count of 0 or less, including a failed sync, leaves the flag as it was.
                recentChatsAvailable = it > 0
            }
            val intent = Intent("SALESIQRECEIVER")
            intent.putExtra("module", "113")
            intent.putExtra("type", 1)
            intent.putExtra("operation", "invalidateoptionsmenu")
            intent.putExtra("cuid", conversationId)
            LocalBroadcastManager
                .getInstance(SalesIQApplication.getAppContext())
                .sendBroadcast(intent)
        }

    }

}
