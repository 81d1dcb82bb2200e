/*
 * Connects callers that cannot call suspend functions to the conversation use cases. Most public
 * methods launch fire-and-forget work on the application scope. They read the current portal, and
 * often the portal user ID, when the work runs, then invoke one use case. Outcomes go out through
 * local broadcasts on one action string, fields of the app cache, LiveData flags or toasts. Other
 * methods return Rx Maybe, Single or Completable wrappers, or block on them with blockingGet.
 * Incoming push tables become Conversation values in addConversationBody and
 * updateConversationBody. Many methods share a name with an injected use case, and the arguments
 * decide which one a call reaches.
 */
package com.zoho.salesiq.presentation.conversations

import android.content.ContentValues
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import com.zoho.salesiq.apirequest.StringRequest
import com.zoho.salesiq.constants.SSOConstants
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Configurations
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationCategory
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.domain.conversations.entities.Summary
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import com.zoho.salesiq.util.ChatUtil
import com.zoho.salesiq.domain.conversations.entities.ConversationVisitorInfo
import com.zoho.salesiq.domain.conversations.entities.ConversationsCounts
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase
import com.zoho.salesiq.domain.conversations.usecases.AddConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.AddNotesUseCase
import com.zoho.salesiq.domain.conversations.usecases.AssignOperatorUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.DeleteConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.DeleteParticipantUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetClosedChatsLastModifiedTimeUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConfigurationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsCountsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationByUvidUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetSingleConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetVisitorFootPrintUseCase
import com.zoho.salesiq.domain.conversations.usecases.InviteOperatorUseCase
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase
import com.zoho.salesiq.domain.conversations.usecases.ReadLastMessageUseCase
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConfigurationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncNotesUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncSingleConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.TransferChatUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationVisitorInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateLastMessageInfoUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateMessageLastModifiedTimeUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadCountUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateUnreadStatusUseCase
import com.zoho.salesiq.domain.conversations.usecases.UpdateVisitorDataUseCase
import com.zoho.salesiq.domain.departments.usecases.SyncAllDepartmentsUseCase
import com.zoho.salesiq.domain.integrations.usecases.GetDestTicketUseCase
import com.zoho.salesiq.domain.messages.usecase.DeleteUnsentMessagesFromDbUseCase
import com.zoho.salesiq.domain.messages.usecase.UpdateSenderInDbUseCase
import com.zoho.salesiq.domain.operators.usecases.AddParticipantToOperatorConversationUseCase
import com.zoho.salesiq.domain.operators.usecases.CreateOperatorConversationUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncAllOperatorsUseCase
import com.zoho.salesiq.domain.operators.usecases.SyncOperatorConversationsUseCase
import com.zoho.salesiq.domain.resources.usecases.SyncCannedRepliesUseCase
import com.zoho.salesiq.notification.NotificationUtil
import com.zoho.salesiq.provider.CursorUtility
import com.zoho.salesiq.provider.SalesIQContract
import com.zoho.salesiq.domain.articles.entities.ArticlesAndFaqsCacheKeys
import com.zoho.salesiq.util.ArticlesAndFaqsUtil
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import com.zoho.wms.common.HttpDataWraper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Hashtable
import javax.inject.Inject
import com.zoho.salesiq.di.SiqSharedEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import com.zoho.salesiq.domain.messages.entities.TranscriptMessage
import com.zoho.salesiq.domain.messages.entities.MessageType
import android.util.Base64
import android.widget.Toast
import com.zoho.salesiq.data.messages.datasource.remote.responses.MessageResponse
import com.zoho.salesiq.presentation.messages.utils.MessagesUtil
import unnamed.AppUtils
import unnamed.SyncTagsUseCase

/**
 * Every constructor parameter is a val and the class holds no mutable field of its own. Calls from
 * different threads therefore share only the app cache singleton, the objects reached through the
 * Hilt entry point and the application coroutine scope.
 */
class ConversationsJavaHelper @Inject constructor(
    val gson: Gson,
    private val addConversation: AddConversationUseCase,
    private val updateConversation: UpdateConversationUseCase,
    val pickupChat: PickupChatUseCase,
    private val transferChat: TransferChatUseCase,
    val acceptTransfer: AcceptTransferUseCase,
    private val rejectTransfer: RejectTransferUseCase,
    private val inviteOperator: InviteOperatorUseCase,
    private val assignOperator: AssignOperatorUseCase,
    private val addNotes: AddNotesUseCase,
    private val deleteConversation: DeleteConversationUseCase,
    private val updateUnreadStatus: UpdateUnreadStatusUseCase,
    private val updateUnreadCount: UpdateUnreadCountUseCase,
    private val updateLastMessageInfo: UpdateLastMessageInfoUseCase,
    private val getConversationIdForChatId: GetConversationIdForChatIdUseCase,
    private val syncNotes: SyncNotesUseCase,
    private val getDestTicketUseCase: GetDestTicketUseCase,
    private val syncSingleConversation: SyncSingleConversationUseCase,
    private val getConversationsCounts: GetConversationsCountsUseCase,
    private val getClosedChatsLastModifiedTime: GetClosedChatsLastModifiedTimeUseCase,
    private val syncConversations: SyncConversationsUseCase,
    private val updateVisitorData: UpdateVisitorDataUseCase,
    private val getParticipants: GetParticipantsUseCase,
    private val syncAllDepartments: SyncAllDepartmentsUseCase,
    private val syncAllOperators: SyncAllOperatorsUseCase,
    private val syncOperatorConversations: SyncOperatorConversationsUseCase,
    private val createOperatorConversation: CreateOperatorConversationUseCase,
    private val addParticipantToOperatorConversation: AddParticipantToOperatorConversationUseCase,
    private val getSingleConversation: GetSingleConversationUseCase,
    private val getSingleConversationByUvid: GetSingleConversationByUvidUseCase,
    private val getVisitorFootPrint: GetVisitorFootPrintUseCase,
    private val getConversationVisitorInfoUseCase: GetConversationVisitorInfoUseCase,
    private val syncCannedRepliesUseCase: SyncCannedRepliesUseCase,
    private val updateConversationVisitorInfoUseCase: UpdateConversationVisitorInfoUseCase,
    private val readLastMessage: ReadLastMessageUseCase,
    private val deleteUnsentMessagesFromDb: DeleteUnsentMessagesFromDbUseCase,
    private val syncConfigurations: SyncConfigurationsUseCase,
    private val updateMessageLastModifiedTime: UpdateMessageLastModifiedTimeUseCase,
    private val getConfigurations: GetConfigurationsUseCase,
    private val deleteParticipant: DeleteParticipantUseCase,
    private val closeConversation: CloseConversationUseCase,
    private val updateSenderInDb: UpdateSenderInDbUseCase,
    private val syncTagsUseCase: SyncTagsUseCase
) {

    // Application-wide coroutine scope used for fire-and-forget work.
    val appScope = SalesIQApplication.applicationScope

    fun getEmailDraft() {}
    fun getUnreadStatus(chatId:String):Int{return 0}
    fun markConversationsAsRead() {}

    // Picks up a chat for the current portal user in the background. The three-argument call
    // inside reaches the injected pickup use case, not this two-argument method. On success, when
    // chatDetails holds a wmsid key, it clears that conversation's push, logs the pickup and
    // broadcasts module 113, operation pickupchat, status 3. On failure it logs, records the id in
    // the cache and broadcasts pickup_chat_error only for a server error response.
    fun pickupChat(conversationId: Long, chatDetails:Hashtable<String,Any>) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = pickupChat(currentPortal, conversationId, currentPortalUserID)
            if (result.isSuccess) {
                result.getOrNull()
                // Without a wmsid key a successful pickup clears no notification, logs nothing and
                // sends no broadcast.
                if(chatDetails.containsKey("wmsid")){
                    NotificationUtil.clearPush(conversationId)
                    val logData:HashMap<String,String> = hashMapOf("status" to "success", "api" to "/pickupsupport.api")
                    ZAnalyticsUtil.setCustomLog("PICK UP CHAT", logData)
                    val pickupIntent = Intent("SALESIQRECEIVER")
                    pickupIntent.putExtra("module","113")
                    pickupIntent.putExtra("type",1)
                    pickupIntent.putExtra("operation","pickupchat")
                    pickupIntent.putExtra("cuid",conversationId)
                    pickupIntent.putExtra("status",3)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(pickupIntent)
                }
            }
            if (result.isFailure) {
                // The code relies on a failed result always carrying an error; the !! throws
                // inside the coroutine otherwise.
                val error = result.errorOrNull()!!
                val logData: HashMap<String, String> = hashMapOf("status" to "failure", "api" to "/pickupsupport.api")
                if (error.cause != null) {
                    error.cause?.message?.let { logData["message"] = it }
                }
                ZAnalyticsUtil.setCustomLog("PICK UP CHAT", logData)
                // Set for every failure, including causes that are not server responses, whereas
                // the broadcast below goes out only when the cause is an ErrorResponseException.
                SalesIQCache.getInstance().pickupchaterror = conversationId
                if (error.cause is ErrorResponseException) {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module","113")
                    intent.putExtra("type",1)
                    intent.putExtra("operation","pickup_chat_error")
                    intent.putExtra("conversation_id",conversationId)
                    // The code is read through null-safe calls, so error_code may carry null when
                    // the body does not parse into an error object.
                    val errorResponse = (error.cause as ErrorResponseException).getErrorResponse(gson)
                    val code = errorResponse?.error?.code
                    intent.putExtra("error_code",code)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                }
            }
        }
    }

    // Transfers the conversation to a department, and optionally to one operator with a note.
    // @JvmOverloads gives Java callers a form without the note, which is then null. Success is
    // silent. A server error response shows its message as a short toast, and any other failure
    // shows nothing.
    @JvmOverloads
    fun transferChat(conversationId:Long,departmentId:Long,operatorId:Long?,note:String?=null) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = transferChat(currentPortal, conversationId, departmentId, operatorId, note)
            if (result.isSuccess) {
                result.getOrNull()
            }
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                if (error.cause is ErrorResponseException) {
                    (error.cause as ErrorResponseException).getErrorResponse(gson)?.error?.message?.let {
                        SalesIQUtil.showToast(it, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    // Accepts an incoming transfer as the current portal user. Success broadcasts operation
    // transaccept with the id under cuid. A server error response broadcasts transfer_error with
    // the id under conversation_id plus the parsed error code. Receivers read different extra
    // names for the two outcomes.
    fun acceptTransfer(conversationId:Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = acceptTransfer(currentPortal, conversationId, currentPortalUserID)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module","113")
                intent.putExtra("type",1)
                intent.putExtra("cuid",conversationId)
                intent.putExtra("operation","transaccept")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                if (error.cause is ErrorResponseException) {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module","113")
                    intent.putExtra("type",1)
                    intent.putExtra("conversation_id",conversationId)
                    val errorResponse = (error.cause as ErrorResponseException).getErrorResponse(gson)
                    val code = errorResponse?.error?.code
                    intent.putExtra("error_code",code)
                    intent.putExtra("operation","transfer_error")
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                }
            }
        }
    }

    // Rejects a transfer as the current portal user. The returned result is dropped, so neither
    // success nor failure reaches the UI from here.
    fun rejectTransfer(conversationId:Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            rejectTransfer(currentPortal, conversationId, currentPortalUserID)
        }
    }

    // Invites another operator into the conversation with an optional note. The four-argument call
    // inside reaches the use case. Only a server error response is surfaced, as a short toast of
    // its message.
    @JvmOverloads
    fun inviteOperator(conversationId:Long, operatorId:Long,note:String?=null) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = inviteOperator(currentPortal, conversationId, operatorId,note)
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                if (error.cause is ErrorResponseException) {
                    (error.cause as ErrorResponseException).getErrorResponse(gson)?.error?.message?.let { SalesIQUtil.showToast(it, Toast.LENGTH_SHORT)
                    }
                }
            }
        }
    }

    // Assigns the conversation to an operator for the current portal; the result is not inspected,
    // so failures stay silent.
    fun assignOperator(conversationId:Long, operatorId:Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            assignOperator(currentPortal, conversationId, operatorId)
        }
    }
    // Adds a note and broadcasts module 105 for both outcomes. A boolean status tells them apart,
    // and the conversation id travels under the extra name visitorid.
    fun addNote(conversationId: Long, messageId: String, note: String) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = addNotes(currentPortal, conversationId, messageId, note)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "105")
                intent.putExtra("status", true)
                intent.putExtra("visitorid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }

            if(result.isFailure) {
                result.errorOrNull()!!
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "105")
                intent.putExtra("status", false)
                intent.putExtra("visitorid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }

    // Refreshes the conversation's notes from the server. Only success broadcasts, with operation
    // invalidateoptionsmenu keyed by cuid; a failure sends nothing.
    fun syncNotes(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = syncNotes(currentPortal, conversationId)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "113")
                intent.putExtra("type", 1)
                intent.putExtra("operation", "invalidateoptionsmenu")
                intent.putExtra("cuid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }


    // Resolves the chat id to a conversation id first, and an unknown chat id ends the work
    // silently. The two-argument call then goes to the Long overload below. That overload launches
    // its own coroutine instead of running inline.
    fun updateUnreadStatus(chatId:String, unreadStatus:Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal, chatId).getOrNull()
            if (conversationId != null) {
                updateUnreadStatus(conversationId, unreadStatus)
            }
        }
    }

    // Sets the stored unread flag and keeps the unread count in step. Status 1 passes a count of 1
    // with increment true, and any other value sets the count to 0. Both count calls go to the
    // member overload, so each is another launched coroutine with no ordering against later work.
    fun updateUnreadStatus(conversationId:Long, unreadStatus:Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            updateUnreadStatus(currentPortal, conversationId, unreadStatus)
            if (unreadStatus == 1) {
                updateUnreadCount(conversationId, 1, true)
            } else {
                updateUnreadCount(conversationId, 0)
            }
        }
    }

    // With increment false the use case receives unreadCount as the value to store. With increment
    // true the same number goes with the increment flag, as updateUnreadStatus does for status 1.
    // The four-argument call inside reaches the use case.
    @JvmOverloads
    fun updateUnreadCount(conversationId:Long, unreadCount:Int, increment:Boolean = false) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            updateUnreadCount(currentPortal, conversationId, unreadCount, increment)
        }
    }


    // Refetches one conversation from the server by id. addConversationBody relies on this for
    // new-chat and visitor-reply pushes and as its fallback when a push cannot be parsed.
    fun syncConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal=SalesIQUtil.getCurrentPortal()
            syncSingleConversation(currentPortal,conversationId)
        }
    }

    // A rejected transfer leaves the chat with this operator: the conversation (the id its transfer
    // push was stored under) is synced again so the list shows its current state.
    suspend fun refreshConversationIfReject(conversationId: Long) {
        syncSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId)
    }

    // Entry point for push tables. All parsing happens later on the IO coroutine, so a malformed
    // table never throws back to the caller of this method.
    fun addConversation(message:Hashtable<Any,Any>) {
        appScope.launch(Dispatchers.IO) {
            addConversationBody(message)
        }
    }

    // Each optional field is null when not supplied, and @JvmOverloads lets Java pass a leading
    // subset. The body takes department before departmentId and participantsList before
    // participantsTable, the reverse of this signature, so the argument order below must stay
    // matched.
    @JvmOverloads
    fun updateConversation(
        conversationId:Long,
        chatId:String? = null,
        status:Int? = null,
        attenderId:Long? = null,
        participantsTable:Hashtable<String, String>? = null,
        participantsList : List<String>? = null,
        monitorChat:Boolean? = null,
        departmentId:Long? = null,
        department: Conversation.Department? = null,
        uvid:String? = null,
        visitorName:String? = null,
        visitorPhone:String? = null,
        visitorEmail:String? = null,
        visitorWmsId:String?=null,
        lastModifiedTime: Long? = null
    ) {
        appScope.launch(Dispatchers.IO) {
            updateConversationBody(
                conversationId,
                chatId,
                status,
                attenderId,
                department,
                departmentId,
                monitorChat,
                participantsList,
                participantsTable,
                uvid,
                visitorName,
                visitorPhone,
                visitorEmail,
                visitorWmsId,
                lastModifiedTime
            )

        }
    }

    // Deletes the conversation for the current portal in the background; the result is ignored.
    fun deleteConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()

            deleteConversation(currentPortal, conversationId)
        }
    }

    // Marks a chat read. The chat-id overload sets unread status 0, which also resets the count.
    // Then, when a portal is set, the last message is flagged as read. The unread step runs in its
    // own launched coroutine, so the two steps are not ordered against each other.
    fun updateReadInLastMessageInfo(chatId:String) {
        appScope.launch(Dispatchers.IO) {
            updateUnreadStatus(chatId, 0)
            val currentPortal = SalesIQUtil.getCurrentPortal()
            // A null portal skips only the read-flag step; the unread-status step above was
            // already launched.
            if (currentPortal != null) {
                readLastMessage(currentPortal, chatId)
            }
        }
    }

    // Takes the message as a serialized string. The coroutine parses it into a table, resolves the
    // chat id and hands both to the conversation-id overload below.
    fun updateLastMessageInfo(chatId:String, message:String, time:Long) {
        appScope.launch(Dispatchers.IO) {
            updateLastMessageInfoCoroutine(message, this@ConversationsJavaHelper, chatId, time)
        }
    }

    // Takes an already parsed message table. updateLastMessageInfoMessageCoroutine turns it into a
    // TranscriptMessage stamped with time and stores it as the conversation's last message.
    fun updateLastMessageInfo(conversationId:Long, messageTable:Hashtable<String,Any>, time:Long) {
        appScope.launch(Dispatchers.IO) {
            updateLastMessageInfoMessageCoroutine(messageTable, time, this@ConversationsJavaHelper, conversationId)
        }
    }

    fun replyViaEmail() {
    }
    fun updateEmailDraft() {
    }

    // Suspends on IO and returns the use case's result unchanged, so the caller handles both
    // success and failure. Because the defaulted parameter comes first, Kotlin callers must name
    // ticketId to keep the default integration name.
    suspend fun getDeskTicket(integrationName:String = "zohodesk", ticketId:String):SiqResult<String> {
        return withContext(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getDestTicketUseCase(currentPortal, integrationName, ticketId)
        }
    }

    // Refreshes the cached counters. The active count is waiting plus connected, so 2 waiting and
    // 3 connected store 5; missed and monitored are copied as they are. A failed fetch leaves the
    // previous cached values.
    fun getConversationsCounts() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = getConversationsCounts(currentPortal, currentPortalUserID)
            if (result.isSuccess) {
                // The cast assumes a successful result carries a ConversationsCounts; a null value
                // would throw here inside the coroutine.
                val conversationsCount = result.getOrNull() as ConversationsCounts
                SalesIQCache.getInstance().activeChatCount = conversationsCount.waiting + conversationsCount.connected
                SalesIQCache.getInstance().missedChatCount=conversationsCount.missed
                SalesIQCache.getInstance().monitoredChatCount=conversationsCount.monitored
            }
        }
    }

    // Starts three independent coroutines: closed chats with status end, and active chats
    // (waiting,connected) twice, once with the final flag true and once false. Each posts its
    // completion LiveData only on success. Both active calls post the same flag, so it fires when
    // either one succeeds. The missed, monitored, queue-waiting and reopened syncs start only
    // after the closed-chat attempt returns, successful or not.
    fun syncConversations() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val lastModifiedTimeResult = getClosedChatsLastModifiedTime(currentPortal)
            if (lastModifiedTimeResult.isSuccess) {
                val lastModifiedTime = lastModifiedTimeResult.getOrNull()
                // Closed chats sync from the stored time. With no stored time, index 0 is sent and
                // the time is null; with a time T, index is null and T is sent. So a first run
                // passes (99, 0, null) and a later one (99, null, T).
                val result = syncConversations(SalesIQUtil.getCurrentPortal(), 99, if (lastModifiedTime == null) 0 else null, lastModifiedTime, null, "end", null, null, null)
                if (result.isSuccess) {
                    result.getOrNull()
                    SalesIQCache.getInstance().closedChatsSyncCompleted.postValue(true)
                }
            }

            // These four are launched from inside the closed-chat coroutine, so they wait for it
            // but run in parallel with each other.
            appScope.launch(Dispatchers.IO) {
                syncMissedConversations()
            }

            appScope.launch(Dispatchers.IO) {
                syncMonitoredConversations()
            }

            appScope.launch(Dispatchers.IO) {
                syncQueueWaitingConversations()
            }

            appScope.launch(Dispatchers.IO) {
                syncReopenedConversations()
            }
        }

        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            // Sends the current user's wms id and portal user id, and differs from the next block
            // only in the final boolean.
            val result = syncConversations(currentPortal, 99,0,null,null,"waiting,connected", SalesIQUtil.getCurrentPortalUserWmsID(), SalesIQUtil.getCurrentPortalUserID(),true)
            if(result.isSuccess){
                result.getOrNull()
                SalesIQCache.getInstance().activeChatsSyncCompleted.postValue(true)
            }
        }

        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = syncConversations(currentPortal,99, 0,null,null,"waiting,connected",SalesIQUtil.getCurrentPortalUserWmsID(),SalesIQUtil.getCurrentPortalUserID(),false)
            if(result.isSuccess){
                result.getOrNull()
                SalesIQCache.getInstance().activeChatsSyncCompleted.postValue(true)
            }
        }
    }

    // Launched on the application scope without the explicit IO dispatcher most methods here use.
    // The body writes the visitor info, may rewrite message sender names, then queues a general
    // conversation update.
    fun updateConversationVisitorData(conversationId: Long, chatId: String?, visitor:JsonObject) {
        appScope.launch {
            updateConversationVisitorDataBody(visitor,conversationId,chatId)
        }
    }

    // Sends the visitor's edited details to the server and, on success, updates the local copy
    // from the server's reply. The result returns before the launched local update has run, so a
    // caller reading the database at once may still see the old values.
    suspend fun updateVisitorData(conversationId: Long,chatId:String?,
                                  name: String?,
                                  email: String?,
                                  phone: String?,
                                  firstName: String? = null):SiqResult<Unit> {
        val currentPortal = SalesIQUtil.getCurrentPortal()
        // The name goes as the last name; the first name (the update screen's) as given. Names, email and phone are
        // trimmed, and null stays null.
        val result = updateVisitorData(currentPortal,conversationId,firstName?.trim(),name?.trim(),email?.trim(),phone?.trim())
        if(result.isSuccess){
            // The cast requires a successful result to hold a JsonObject. Its visitor member is
            // what the local update reads: phone, name, email and user_id.
            val visitorJson = (result.getOrNull() as JsonObject).getAsJsonObject("visitor")
            updateConversationVisitorData(conversationId,chatId,visitorJson)
        }
        // A refused update hands on the use case's failure.
        return if (result.isSuccess) SiqResult.success(Unit) else SiqResult.failure(result.errorOrNull()!!)
    }

    // Blocks the calling thread with blockingGet until the IO lookup finishes, so it blocks the
    // main thread when called there. An id of 0 with a chat id is resolved first, and a failed
    // participant lookup answers false.
    fun isConversationsParticipant(
        conversationId: Long,
        chatId: String?,
        userId: Long
    ): Boolean {
        return rxSingle(Dispatchers.IO){
            isConversationsParticipantAsync(conversationId,chatId,userId)
        }.blockingGet()
    }

    // Blocks the caller until the participant ids arrive, as strings. The list is empty when the
    // lookup fails or the conversation has no participants.
    fun getConversationParticipants(
        conversationId: Long,
        chatId: String?
    ): ArrayList<String> {
        return rxSingle(Dispatchers.IO){
            getConversationParticipantsAsync(conversationId,chatId)
        }.blockingGet()

    }

    // Completes empty when the chat id has no conversation or a lookup fails. Otherwise it emits
    // the first conversation the use case yields, delivered on the main thread.
    fun getConversationDetails(chatId: String): Maybe<Conversation> {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal, chatId).getOrNull()
            if (conversationId == null) {
                null
            } else {
                getSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId).getOrNull()?.first()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Same as the chat-id variant, but looks the conversation up by uvid, so no id resolution step
    // is needed.
    fun getConversationDetailsByUvid(uvid: String): Maybe<Conversation> {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getSingleConversationByUvid(currentPortal, uvid).getOrNull()?.first()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun syncDepartments() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()

            syncAllDepartments(currentPortal)
        }
    }

    // Reads the portal through AppUtils instead of SalesIQUtil like the other methods; the result
    // is not inspected.
    fun syncTags() {
        appScope.launch(Dispatchers.IO) {
            syncTagsUseCase(AppUtils.getCurrentPortal())
        }
    }

    fun syncOperators() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()

            syncAllOperators(currentPortal)
        }
    }

    // Sets isUserChatListUpdated and broadcasts module 106 once the sync call returns, whatever
    // its result, because the result is never checked.
    fun syncOperatorChats() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            syncOperatorConversations(currentPortal)
            val intent = Intent("SALESIQRECEIVER")
            SalesIQCache.getInstance().isUserChatListUpdated=true
            intent.putExtra("module", "106")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
    }

    // Single-operator form; wraps the id in a one-element list and returns the same Maybe as the
    // list overload.
    fun createOperatorConversation(operatorId: Long): Maybe<String> {
        return createOperatorConversation(listOf(operatorId))
    }

    // Emits the chat id from the use case on the main thread, or completes empty when the use case
    // fails. toList() hands the use case a fresh copy of the ids, so later changes to the caller's
    // list do not reach it.
    fun createOperatorConversation(operatorId: List<Long>): Maybe<String> {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            createOperatorConversation(currentPortal,operatorId.toList()).getOrNull()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Completes on the main thread after the use case returns. Its result is not inspected, so
    // only a thrown exception makes the Completable fail.
    fun addParticipantsToOperatorConversation(conversationId: Long, operatorId: List<Long>): Completable {
        return rxCompletable(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            addParticipantToOperatorConversation(currentPortal,conversationId,operatorId.toList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Fetches one page of the visitor's page-visit history and stores each event as a path row for
    // that uuid. It emits the key for the next page. A failed fetch, a missing body or any parse
    // exception emits an empty string instead.
    fun getVisitorFootPrint(uuid: String, moreKey: String?): Single<String> {
       return rxSingle(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = getVisitorFootPrint(currentPortal, uuid, moreKey)
            if (result.isSuccess && result.getOrNull() != null) {
                try {
                    val responseBody = result.getOrNull()!!.asJsonObject
                    val events = responseBody.getAsJsonArray("footprints")
                    // The value is discarded, but has_more must be present. Reading it throws when
                    // it is absent, and the catch then emits an empty key before any row is
                    // stored.
                    responseBody.get("has_more").asBoolean
                    val page = responseBody.get("last_more_key")?.asString
                    for (event in events) {
                        val eachEvent = event.asJsonObject
                        val tableRow = Hashtable<String, Any>()
                        // Each row uses short keys: t for the event time, e for the action code, p
                        // for the page title, h for the URL and i for the serialized extra info.
                        // For example, a navigated event stores e as 1.
                        tableRow["t"] = eachEvent.get("event_time").asLong
                        // Path action codes: 0 landed, 1 navigated, 3 left, 4 anything else
                        when (eachEvent.get("event_type").asString) {
                            "landed" -> {
                                tableRow["e"] = 0
                            }
                            "navigated" -> {
                                tableRow["e"] = 1
                            }
                            "visitor_left" -> {
                                tableRow["e"] = 3
                            }
                            else -> {
                                tableRow["e"] = 4
                            }
                        }
                        val visitorInfo = eachEvent.get("visitor_info")?.asJsonObject
                        if (visitorInfo != null) {
                            val currentPage = visitorInfo.getAsJsonObject("current_page")
                            val pageTitle = currentPage.get("title")?.asString
                            // A title or URL that is the literal text null is treated like a
                            // missing one and not stored.
                            if (pageTitle != null && pageTitle != "null") {
                                tableRow["p"] = pageTitle
                            }
                            val pageUrl = currentPage.get("url")?.asString
                            if (pageUrl != null && pageUrl != "null") {
                                tableRow["h"] = pageUrl
                            }
                            // Extra info collects the session id as sid, the app id as lsid and
                            // the user agent as ua, each only when present.
                            val infoMap = Hashtable<String, Any>()
                            val sessionId = currentPage.get("sid")?.asString
                            if(sessionId != null){
                                infoMap["sid"] = sessionId
                            }
                            val appId = currentPage.get("app_id")?.asString
                            if(appId != null){
                                infoMap["lsid"] = appId
                            }
                            val systemInfo = visitorInfo.get("system_info")?.asJsonObject
                            val userAgent = systemInfo?.get("useragent")?.asString
                            if(userAgent != null){
                                infoMap["ua"] = userAgent
                            }
                            val infoString = HttpDataWraper.getString(infoMap)
                            // Only a null result or the literal text null is dropped; anything
                            // else, even for a sparse map, is stored under i.
                            if (infoString != null && infoString != "null") {
                                tableRow["i"] = infoString
                            }
                        } else {
                            // An event without visitor_info gets a fixed string resource as its
                            // title and no URL or info.
                            tableRow["p"] = SalesIQApplication.getAppContext().resources.getString(R.string.path_vistor_left)
                        }
                        // Each row is written as soon as it is built. An exception on a later
                        // event leaves the earlier rows stored while the Single still emits an
                        // empty key.
                        CursorUtility.syncPaths(SalesIQApplication.getAppContentResolver(),uuid,tableRow as Hashtable<String, Any?>)
                    }
                    // Emits the next-page key, or an empty string when the reply has none. Callers
                    // cannot tell the last page from a failed parse by the value alone.
                    page ?: ""
                } catch (e: Exception) {
                    ""
                }
            } else {
                ""
            }
        }
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
    }


    // Blocks the caller and returns null when the lookup fails or yields nothing; otherwise it
    // returns the first info value.
    fun getConversationVisitorInfo(conversationId: Long): ConversationVisitorInfo? {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConversationVisitorInfoUseCase(currentPortal, conversationId).getOrNull()?.first()
        }.blockingGet()
    }

    // Syncs up to limit canned replies for the current portal in the background; the result is
    // ignored.
    fun syncCannedReplies(limit: Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            syncCannedRepliesUseCase(currentPortal, limit)
        }
    }

    // Blocks the caller and returns 0 when the chat id maps to nothing or the lookup fails;
    // closeChat treats that 0 as no conversation. rxSingle without a dispatcher argument runs the
    // block on Dispatchers.Default.
    fun getConversationIdByChatId(chatId: String): Long {
        return rxSingle {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConversationIdForChatId(currentPortal, chatId).getOrNull() ?: 0L
        }.blockingGet()
    }

    // Removes the chat's unsent messages from local storage for the current portal; the result is
    // ignored.
    fun deleteUnsentMessages(chatId: String) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            deleteUnsentMessagesFromDb(currentPortal, chatId)
        }
    }

    // Syncs the portal configurations and, only when that succeeds, caches them and requests the
    // portal plan. The plan request therefore never runs after a failed configuration sync.
    fun syncConfigurationsAndPortalPlans() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = syncConfigurations(currentPortal)
            if (result.isSuccess) {
                val configDetails = result.getOrNull()
                SalesIQCache.getInstance().configurations = configDetails
                // The URL is the service URL, then the current screen name, then
                // /getportalplan.int, joined with no separator between the first two. A screen
                // name of demo gives the service URL followed by demo/getportalplan.int.
                val configUrl = SSOConstants.getServiceUrl()+ SalesIQUtil.getCurrentScreenName()+ "/getportalplan.int"
                val stringRequest = StringRequest(
                    0,
                    configUrl,
                    HashMap<String, String>()
                )
                // The configurations from this sync are captured in the callback, so the plan
                // reply checks the article and FAQ switches as they were at this sync.
                stringRequest.setCallback(false, portalPlansCallBack(configDetails))
                stringRequest.process()
            }
        }
    }

    // Stores the plan reply as PORTALFEATURES for the current portal, as ApiUtil.syncPortalPlan does,
    // and restarts the article and FAQ syncs from page 1 when the synced configurations enable both.
    private fun portalPlansCallBack(configurations: Configurations?) = object : StringRequest.ApiRequestCallBack {
        // A null reply is ignored. Otherwise the write runs in a fresh IO coroutine, so the
        // callback itself returns at once.
        override fun onStringResponse(responseString: String?) {
            if (responseString == null) return
            appScope.launch(Dispatchers.IO) {
                // The cast assumes the reply parses to a table; another shape throws inside the
                // coroutine and nothing is stored.
                val responseHT = HttpDataWraper.getObject(responseString) as Hashtable<*, *>
                val values = ContentValues()
                values.put("PORTALFEATURES", HttpDataWraper.getString(responseHT))
                // Only the portal row whose SOID matches the current one is updated, with the SOID
                // passed as a string selection argument.
                CursorUtility.update(SalesIQApplication.getAppContentResolver(), SalesIQContract.PortalsImpl.CONTENT_URI,
                    values, "SOID =? ", arrayOf("" + SalesIQUtil.getCurrentSOID()))
                // Both switches must be true. A null configurations object, or either flag false
                // or null, skips both resets.
                if (configurations?.isArticlesEnabled == true && configurations.isFaqsEnabled == true) {
                    // Only an Int entry of exactly 1 resets the article page to 1 and starts
                    // syncArticles; an entry of another type counts as unset.
                    if ((responseHT["55"] as? Int) == 1) {
                        SalesIQCache.getInstance().updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.ArticlesCurrentPageNo, 1)
                        ArticlesAndFaqsUtil.syncArticles()
                    }
                    // Any positive Int resets the FAQ page to 1 and starts syncFaqs; a missing or
                    // non-Int entry reads as 0 and does nothing.
                    if (((responseHT["74"] as? Int) ?: 0) > 0) {
                        SalesIQCache.getInstance().updatedArticlesAndFaqsData(ArticlesAndFaqsCacheKeys.FaqsCurrentPageNo, 1)
                        ArticlesAndFaqsUtil.syncFaqs()
                    }
                }
            }
        }

        // Errors from the plan request are ignored; the configurations cached before the request
        // stay in place.
        override fun onErrorResponse(error: Hashtable<*, *>?) {}
    }

    // Resolves the chat to its conversation, then stores time as the message last-modified time.
    // An unknown chat id stores nothing.
    fun updateMessageLastModifiedTime(chatId: String, time: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal,chatId).getOrNull()
            if (conversationId != null) {
                updateMessageLastModifiedTime(SalesIQUtil.getCurrentPortal(), conversationId, time)
            }
        }
    }

    // Blocks the caller on Dispatchers.Default and returns the current portal's stored
    // configurations, or null when the use case fails.
    fun getConfigurations(): Configurations? {
        return rxMaybe {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConfigurations(currentPortal).getOrNull()
        }.blockingGet()
    }

    // An unknown chat id ends the coroutine early. Success broadcasts member_deleted with the chat
    // id under chid; failure is silent.
    fun deleteParticipant(chatId: String, userId: String) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal,chatId).getOrNull() ?: return@launch
            val result = deleteParticipant(SalesIQUtil.getCurrentPortal(), conversationId, userId)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "113")
                intent.putExtra("type", 1)
                intent.putExtra("operation", "member_deleted")
                intent.putExtra("chid", chatId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }


    // updateConversation under the name the pex handlers call: the same values
    // in the same places, less the department object (statusTime is the attender, attenders and
    // nonOperators the participant table and list, isClosed the monitor flag, startTime the
    // department id, provider the uvid, user/roomIdString/uuid/question the visitor's name, phone,
    // e-mail and wms id, embedwaitingtime the last-modified time; the last three have no place).
    fun applyConversationUpdate(
        conversationId: Long,
        chatId: String? = null,
        status: Int? = null,
        statusTime: Long? = null,
        attenders: Hashtable<String, String>? = null,
        nonOperators: List<String>? = null,
        isClosed: Boolean? = null,
        startTime: Long? = null,
        provider: String? = null,
        user: String? = null,
        roomIdString: String? = null,
        uuid: String? = null,
        question: String? = null,
        embedwaitingtime: Long? = null,
        visitorId: String? = null,
        clientVisitorId: String? = null,
        presenceStatus: String? = null,
    ) = updateConversation(conversationId, chatId, status, statusTime, attenders, nonOperators, isClosed, startTime,
        null, provider, user, roomIdString, uuid, question, embedwaitingtime)

    // addConversation under the name the pex handlers call (a new chat's event, stored or refetched by cuid).
    @Suppress("UNCHECKED_CAST")
    fun handleChatEvent(message: Hashtable<String, Any>) = addConversation(message as Hashtable<Any, Any>)

    // The chat-id lookup runs synchronously through getConversationIdByChatId, so the calling
    // thread waits for it; only the close itself is launched.
    fun closeChat(chatId: String) {
        // 0 means the chat id maps to no stored conversation, so there is nothing to close.
        val conversationId = getConversationIdByChatId(chatId)
        if (conversationId != 0L) closeConversation(conversationId)
    }

    // The push service's names: a new chat's push is stored as addConversation stores its event; the
    // status and the attender (with the status) as updateConversation sets them.
    @Suppress("UNCHECKED_CAST")
    fun saveConversation(message: Hashtable<*, *>) = addConversation(message as Hashtable<Any, Any>)

    // Passes status in updateConversation's third slot with a null chat id, so only the status
    // model is sent; an id of 0 cannot be resolved this way.
    fun setConversationStatus(conversationId: Long, status: Int) = updateConversation(conversationId, null, status)

    // The attender goes into the fourth slot. No participants are given, so none are rebuilt, and
    // an attender who is the current user also sends an empty monitor list.
    fun setAttender(conversationId: Long, status: Int, attenderId: Long?) =
        updateConversation(conversationId, null, status, attenderId)

    // The transfer timeout manager is fetched through the Hilt entry point on each call, and its
    // timer map is keyed by conversation id.
    fun cancelTransferTimer(conversationId: Long) {
        // Removing the job from the map lets a later schedule start fresh; a no-op when none is held.
        EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .transferTimeoutManager().transferTimers.remove(conversationId)?.cancel(null)
    }

    // A failed transfer: its timer stops and the stored transfer details are read again from the
    // server (the use case refreshes them; none clears them locally).
    fun onTransferFailureCleanup(conversationId: Long) {
        // Stops this conversation's timer first, then asks the transfer module to refresh the
        // details, passing the id as a string.
        cancelTransferTimer(conversationId)
        EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
            .transferAndReassignModule().updateTransferDetails(conversationId.toString())
    }

    // Stores a chat's transfer details (null clears them), written to
    // the stored conversation the way the repository writes them (JSON, "null" for none).
    fun saveTransferDetails(conversationId: Long, transferDetails: Conversation.TransferDetails?) {
        // The write runs on a launched IO coroutine, so the caller returns before the row changes.
        // handleTransferComplete can therefore schedule the timeout before this write is stored.
        appScope.launch(Dispatchers.IO) {
            EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .roomDb().conversationsDao
                .updateConversationTransferDetails(SalesIQUtil.getCurrentSOID(), conversationId, gson.toJson(transferDetails))
        }
    }

    /**
     * A completed transfer: its details are stored on every device; only the operator who
     * started it (opruser.lsuid) schedules the timeout. Skipped when the payload has no
     * conversation id or no embedwaitingtime.
     */
    fun handleTransferComplete(message: Hashtable<Any, Any>) {
        // cuid wins over visitorid. A value that is not a whole number, or neither key at all,
        // ends the handling with nothing saved.
        val conversationId = (message["cuid"] ?: message["visitorid"])?.toString()?.toLongOrNull() ?: return
        // Parsed as a float, so values such as 30 and 30.5 both pass; a missing or non-numeric
        // value also ends the handling.
        val embedWaitingTime = message["embedwaitingtime"]?.toString()?.toFloatOrNull() ?: return
        // time, transferid and lsuid each fall back to 0 when absent or not numeric; a missing
        // transferdetails table stores department 0.
        val transferTime = message["time"]?.toString()?.toLongOrNull() ?: 0L
        val departmentId = (message["transferdetails"] as? Hashtable<*, *>)?.get("transferid")?.toString()?.toLongOrNull() ?: 0L
        val senderId = (message["opruser"] as? Hashtable<*, *>)?.get("lsuid")?.toString()?.toLongOrNull() ?: 0L
        // initiatedTime comes from this device's clock when the push is handled, while
        // transferStartTime is the payload's time field, so the two can differ.
        val details = Conversation.TransferDetails(
            initiatedTime = System.currentTimeMillis(),
            transferType = message["type"]?.toString().orEmpty(),
            departmentId = departmentId,
            lsuid = senderId,
            embedWaitingTime = embedWaitingTime,
            transferStartTime = transferTime,
        )
        saveTransferDetails(conversationId, details)
        // A missing lsuid reads 0 and is never the initiator.
        if (senderId != 0L && senderId == SalesIQUtil.getCurrentPortalUserID()) {
            EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .transferTimeoutManager().scheduleAutoReject(conversationId, details)
        }
    }

    /**
     * A chat's update as a direct call brings it (reference_id, app_id, chat_id, department,
     * chat_status, visitor, ...): stored as the conversation. Every required key is read with a
     * hard cast, so a payload of another shape throws to the caller before anything is stored.
     */
    fun handleChatUpdate(message: Hashtable<String, Any>) {
        // toString on a missing key gives the text null, which toLong rejects, so reference_id is
        // as required as the hard-cast keys.
        val referenceId = message["reference_id"].toString().toLong()
        val mediaData = message["media_data"] as? Hashtable<*, *>
        // app_id must be a String of digits; an Int value fails the cast and throws to the caller.
        val appId = (message["app_id"] as String).toLong()
        val chatId = message["chat_id"] as String
        val department = message["department"] as Hashtable<*, *>
        val chatStatus = message["chat_status"] as Hashtable<*, *>
        // status_code is optional. When it is absent, or matches no ConversationStatus code,
        // conversationStatus is stored as null.
        val statusCode = message["status_code"] as? Int
        val visitor = message["visitor"] as Hashtable<*, *>
        // Email, phone and uuid are not in this payload.
        val conversationVisitor = Conversation.Visitor(
            channelName = visitor["channel_name"] as String,
            countryCode = visitor["country_code"] as String,
            email = "",
            id = (visitor["id"] as String).toLong(),
            ip = visitor["ip"] as String,
            name = visitor["name"] as String,
            firstName = visitor["first_name"] as? String,
            lastName = visitor["last_name"] as? String,
            salutation = visitor["salutation"] as? String,
            phone = "",
            type = visitor["type"] as String,
            userId = visitor["user_id"] as String,
            supportedOperations = (visitor["supported_operations"] as? List<*>)?.map { it.toString() }?.toMutableList() ?: mutableListOf(),
            uuid = "",
        )
        // The unread flag moves from the cache into the stored conversation once.
        val isUnread = SalesIQCache.getInstance().unreadchats?.remove(chatId) == true
        // last_modified_time stands in for the in-time on this path; the widget's waiting time
        // (seconds) is scaled to ms as the new-chat path scales embedwtime.
        val lastModifiedTime = (message["last_modified_time"] as String).toLong()
        // Everything above runs on the caller's thread; only the store is launched, so failures
        // from this point stay inside the coroutine.
        appScope.launch(Dispatchers.IO) {
            addConversation(
                SalesIQUtil.getCurrentPortal(),
                Conversation(
                    referenceId = referenceId,
                    conversationId = (mediaData?.get("conversation_id") as? String)?.toLong() ?: 0L,
                    chatId = chatId,
                    appId = appId,
                    category = ConversationCategory.OtherChats,
                    uvid = message["uvid"] as? String,
                    attendedTime = null,
                    attender = null,
                    chatStatus = Conversation.ChatStatus(message["status"] as String, chatStatus["state"] as Int),
                    conversationStatus = ConversationStatus.entries.firstOrNull { statusCode != null && it.code == statusCode },
                    queueType = null,
                    department = Conversation.Department((department["id"] as String).toLong(), department["name"] as String),
                    endTime = null,
                    lastMessageInfo = null,
                    lastModifiedTime = lastModifiedTime,
                    missedTime = null,
                    waitingTime = ChatUtil.getWaitingTime(appId) * 1000,
                    doNotRoute = false,
                    routedUsers = null,
                    owner = null,
                    participants = emptyList(),
                    question = message["question"] as String,
                    startTime = (message["start_time"] as? String)?.toLong() ?: 0L,
                    supervisors = null,
                    exInfo = null,
                    isReopen = false,
                    visitor = conversationVisitor,
                    transferDetails = null,
                    unreadStatus = if (isUnread) 1 else 0,
                    unreadCount = if (isUnread) 1 else 0,
                    translationStatus = null,
                    isShowOriginal = false,
                    translationLanguage = null,
                    messageDraft = null,
                    emailDraft = null,
                    messagesFromSyncTime = null,
                    messagesToSyncTime = null,
                    isPageEndReached = false,
                    type = message["type"] as String,
                    mediaId = (mediaData?.get("media_id") as? String)?.toLongOrNull(),
                    conversationTags = emptyList(),
                ),
            )
        }
    }

    // A thread's summary (its text and state, as JSON) on the stored thread of that thread id; a
    // thread not stored yet is left alone.
    fun updateThreadSummary(conversationId: Long, threadId: String?, summary: String?, state: SummaryState) {
        appScope.launch(Dispatchers.IO) {
            val conversationsDao = EntryPointAccessors.fromApplication(SalesIQApplication.getAppContext(), SiqSharedEntryPoint::class.java)
                .roomDb().conversationsDao
            val soid = SalesIQUtil.getCurrentSOID()
            // The DAO's value goes through toIntOrNull. A null thread id, a thread not stored or a
            // non-numeric local id ends the coroutine without a write.
            val localId = threadId?.let { conversationsDao.getConversationThreadLocalId(soid, conversationId, it) }
                ?.toIntOrNull() ?: return@launch
            // Text and state are stored together as one JSON string on the thread row for this
            // SOID and local id.
            conversationsDao.updateConversationThreadSummary(soid, localId, conversationId, gson.toJson(Summary(summary, state)))
        }
    }

    // inviteOperator under the name the invite screen calls (no note).
    fun sendNote(conversationId: Long, operatorId: Long) = inviteOperator(conversationId, operatorId)

    // Message edits and deletions move the chat's last-modified time (callers pass the time first).
    fun assignChatOperator(time: Long, chatId: String) = updateMessageLastModifiedTime(chatId, time)

    // Same as updateConversationVisitorData: the same launch, and the same visitor keys read from
    // the JSON object.
    fun updateVisitorDetails(conversationId: Long, chatId: String?, jsonObject: JsonObject) =
        updateConversationVisitorData(conversationId, chatId, jsonObject)

    // Messages read elsewhere: unsent messages are dropped and the chat marked read.
    fun refreshChat(chatId: String) {
        // Both calls launch their own coroutines, so the deletion and the read marking are not
        // ordered against each other.
        deleteUnsentMessages(chatId)
        updateUnreadStatus(chatId, 0)
    }

    // Opens (or finds) the chat with these operators; emits its chat id.
    fun getOperatorConversations(operatorId: List<Long>) = createOperatorConversation(operatorId)

    // Closes the chat as the current portal user. Success broadcasts endsupport with the id under
    // cuid; failure is silent. It is launched without the IO dispatcher most methods here use.
    fun closeConversation(conversationId: Long) {
        appScope.launch {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = closeConversation(currentPortal, conversationId, currentPortalUserID)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "113")
                intent.putExtra("type", 1)
                intent.putExtra("operation", "endsupport")
                intent.putExtra("cuid", conversationId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }

    // Turns a push table into a stored Conversation. newchat and visitorreply pushes are refetched
    // from the server by id and not parsed. Other modules are parsed field by field, and any
    // exception during parsing or storing falls back to the same single-conversation sync.
    private suspend fun addConversationBody(message: Hashtable<Any, Any>) {
        if (message["module"] == "newchat" || message["module"] == "visitorreply") {
            ((message["cuid"]) ?: message["visitorid"])?.toString()?.let {
                syncConversation(it.toLong())
            }
        } else {
            runCatching {
                // info and its VISITORDETAILS table are hard casts, so a push without them fails
                // here and takes the sync fallback.
                val info = message["info"] as Hashtable<*, *>
                val visitorDetails = info["VISITORDETAILS"] as Hashtable<*, *>
                // The attender is optional. Its email, bot flag and name come from the app's local
                // user lookups, with an empty name when none is found.
                val attenderId = message["attender"]?.toString()?.toLong()
                val attender = attenderId?.let {
                    Conversation.Participant(
                        id = it,
                        email = SalesIQUtil.getUserEmail(it),
                        imageKey = null,
                        isBot = SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(it)),
                        name = SalesIQUtil.getUserName(it) ?: ""
                    )
                }
                // The department id comes from the first of these keys that is present. When none
                // is, the text null fails toLong and the fallback sync runs.
                val dept = message["department"] ?: message["DEPARTMENT"] ?:
                message["deptid"] ?: message["visitordepartment"]
                val department = Conversation.Department(
                    id = dept.toString().toLong(),
                    name = (message["departmentname"] ?: message["visitordepartmentname"]).toString()
                )
                val chatId = message["chid"].toString()

                var missedChat = false
                var isUnread = false

                val unreadChats = SalesIQCache.getInstance().unreadchats
                // A chat in the cached unread set is removed from it, and the conversation is
                // stored with unread status 1 and count 1. A second push for the same chat no
                // longer finds it in the set.
                if ((unreadChats?.isNotEmpty() == true) && SalesIQCache.getInstance().unreadchats.contains(chatId)) {
                    SalesIQCache.getInstance().unreadchats.remove(chatId)
                    missedChat = true
                    isUnread = true
                }

                val participants = mutableSetOf<Conversation.Participant>()
                attender?.let { participants.add(it) }
                // The PARTICIPANTS table's keys are the user ids. Each is parsed in its own
                // runCatching, so a non-numeric key is skipped without failing the whole push.
                val participantsObject = visitorDetails["PARTICIPANTS"] as? Hashtable<String, Any>
                participantsObject?.let {
                    for (id in it.keys) {
                        runCatching {
                            val id = id.toLong()
                            participants.add(
                                Conversation.Participant(
                                    id = id,
                                    email = SalesIQUtil.getUserEmail(id),
                                    imageKey = null,
                                    isBot = SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                                    name = SalesIQUtil.getUserName(id) ?: ""
                                )
                            )
                        }
                    }
                }

                // A reopened chat is shown as waiting again
                val isReopen = message["module"] == "reopen" || (message["is_reopen"] == true)
                if (isReopen) {
                    message.put("status", 2)
                }

                // Worked cases: 17 gives Waiting Queue with state 1 and queue type chat, and 11
                // shares Waiting with 2. A reopen forces 2 before this point. An unlisted code
                // such as 5 falls to Ended with state 4.
                val statusValue = message["status"].toString().toInt()
                val status = when (statusValue) {
                    -2 -> Conversation.ChatStatus("Responded via email", 4)
                    -1 -> Conversation.ChatStatus("Missed", 3)
                    0 -> Conversation.ChatStatus("Closed", 4)
                    1 -> Conversation.ChatStatus("Attended Online", 4)
                    2, 11 -> Conversation.ChatStatus("Waiting", 1)
                    3 -> Conversation.ChatStatus("Connected", 2)
                    7 -> Conversation.ChatStatus("Converted As Request", 4)
                    8 -> Conversation.ChatStatus("Tracked in CRM", 4)
                    10 -> Conversation.ChatStatus("Tracked in Salesforce CRM", 4)
                    9 -> Conversation.ChatStatus("Trigger Replied", 1)
                    17 -> Conversation.ChatStatus("Waiting Queue", 1)
                    else -> Conversation.ChatStatus("Ended", 4)
                }


                // channel_name wins when present. Otherwise CHANNEL 2 maps to ios, 3 to android,
                // and anything else, including a missing value, to website.
                val source = if (message.containsKey("channel_name")) {
                    message["channel_name"].toString()
                } else if (visitorDetails["CHANNEL"].toString() == "2") {
                    "ios"
                } else if (visitorDetails["CHANNEL"].toString() == "3") {
                    "android"
                } else {
                    "website"
                }
                // A TYPE of 0 marks a contact and any other value, absent included, a lead. wmsid
                // becomes the visitor's user id and UUID the visitor's uuid.
                val visitor = Conversation.Visitor(
                    channelName = source,
                    countryCode = visitorDetails["CCODE"].toString(),
                    email = visitorDetails["EMAIL"]?.toString(),
                    id = visitorDetails["VISITORID"].toString().toLong(),
                    ip = visitorDetails["IP"].toString(),
                    name = message["name"].toString(),
                    firstName = message["first_name"]?.toString(),
                    lastName = message["last_name"]?.toString(),
                    salutation = message["salutation"]?.toString(),
                    phone = visitorDetails["PHONE"]?.toString(),
                    type = if (visitorDetails["TYPE"].toString() == "0") "contact" else "lead",
                    userId = message["wmsid"].toString(),
                    supportedOperations = (message["supported_operations"] as? List<String>)?.toMutableList() ?: mutableListOf(),
                    uuid = message["UUID"]?.toString()
                )

                // A value that is not a list gives null. One non-numeric element throws and is
                // caught, so the whole list becomes null rather than partial.
                val chatroutedusers: List<Long>? =
                try {
                    message["chatroutedusers"]?.let {
                        (it as? List<*>)?.map { item -> item.toString().toLong() }
                    }
                } catch (e: Exception) {
                    null
                }



                // The queue type is "chat" only for status 17. The embed wait time is multiplied by
                // 1000, so 30 becomes 30000. isReopen here checks only the module, not is_reopen.
                addConversation(
                    SalesIQUtil.getCurrentPortal(),
                    Conversation(
                        referenceId = message["visitid"].toString().toLong(),
                        conversationId = ((message["cuid"]) ?: message["visitorid"])?.toString()?.toLong() ?: -1,
                        chatId = chatId,
                        appId = message["lsid"].toString().toLong(),
                        category = ConversationCategory.OtherChats,
                        uvid = message["uvid"].toString(),
                        attendedTime = null,
                        attender = attender,
                        chatStatus = status,
                        conversationStatus = ConversationStatus.entries.firstOrNull { it.code == statusValue },
                        queueType = if (statusValue == 17) "chat" else null,
                        department = department,
                        endTime = null,
                        lastMessageInfo = null,
                        lastModifiedTime = message["intime"].toString().toLong(),
                        missedTime = null,
                        waitingTime = (
                                (message["custom_embedwtime"]) ?: message["embedwtime"]
                                ).toString().toLong() * 1000,
                        doNotRoute = false,
                        routedUsers = chatroutedusers?.toMutableList(),
                        owner = null,
                        participants = participants.toList(),
                        question = message["question"].toString(),
                        startTime = message["intime"].toString().toLong(),
                        supervisors = null,
                        exInfo = null,
                        isReopen = message["module"] == "reopen",
                        visitor = visitor,
                        transferDetails = null,
                        unreadStatus = if (isUnread) 1 else 0,
                        unreadCount = if (missedChat) 1 else 0,
                        translationStatus = null,
                        isShowOriginal = false,
                        translationLanguage = null,
                        messageDraft = null,
                        emailDraft = null,
                        messagesFromSyncTime = null,
                        messagesToSyncTime = null,
                        isPageEndReached = false,
                        type = null,
                        mediaId = null,
                        conversationTags = emptyList()
                    )
                )
            }.onFailure {
                // Fall back to a full sync when the chat can't be built from the message
                (message["cuid"] ?: message["visitorid"])?.toString()?.let {
                    syncConversation(it.toLong())
                }
            }
        }
    }

    // Resolves a 0 id through the chat id first; if that fails the id stays 0 and is still
    // queried. Returns the ids as strings, empty when the use case fails.
    private suspend fun getConversationParticipantsAsync(
        conversationId: Long = 0,
        chatId: String? = null): ArrayList<String> {
        var conversationId = conversationId
        if (conversationId == 0L && chatId != null) {
            conversationId = getConversationIdForChatId(SalesIQUtil.getCurrentPortal(), chatId)
                .getOrNull() ?: 0
        }
        val participantIds = arrayListOf<String>()
        val result = getParticipants(SalesIQUtil.getCurrentPortal(), conversationId)
        if (result.isSuccess) {
            result.getOrNull()?.forEach {
                participantIds.add(it.id.toString())
            }
        }
        return participantIds
    }

    // Turns the optional raw fields into the models the update use case takes. It resolves the id,
    // maps the status code, builds the attender, department, monitors and merged participants,
    // then sends one update. Each input left null is passed as null.
    private suspend fun updateConversationBody(
        conversationId: Long,
        chatId: String?,
        status: Int?,
        attenderId: Long?,
        department: Conversation.Department?,
        departmentId: Long?,
        monitorChat: Boolean?,
        participantsList: List<String>?,
        participantsTable: Hashtable<String, String>?,
        uvid: String?,
        visitorName: String?,
        visitorPhone: String?,
        visitorEmail: String?,
        visitorWmsId: String?,
        lastModifiedTime: Long?
    ) {
        var convId = conversationId

        // Only an id of 0 is looked up by chat id; when that lookup fails convId stays 0 and the
        // update is still sent.
        if (convId == 0.toLong() && chatId != null) {
            getConversationIdForChatId(
                SalesIQUtil.getCurrentPortal(),
                chatId,
            ).getOrNull()?.let { conversationId ->
                convId = conversationId
            }
        }

        // Maps the raw status code to its display status
        val statusModel = status?.let {
            // Unlike addConversationBody, 5 maps to Ended, and codes such as 11 and 17 give null,
            // so no status model is passed for them.
            when (status) {
                2 -> {
                    Conversation.ChatStatus("Waiting", 1)
                }
                3 -> {
                    Conversation.ChatStatus("Connected", 2)
                }
                5 -> {
                    Conversation.ChatStatus("Ended", 4)
                }
                -1 -> {
                    Conversation.ChatStatus("Missed", 3)
                }
                1 -> {
                    Conversation.ChatStatus("Attended Online", 4)
                }
                7 -> {
                    Conversation.ChatStatus("Converted As Request", 4)
                }
                -2 -> {
                    Conversation.ChatStatus("Responded via email", 4)
                }
                8 -> {
                    Conversation.ChatStatus("Tracked in CRM", 4)
                }
                10 -> {
                    Conversation.ChatStatus("Tracked in Salesforce CRM", 4)
                }
                9 -> {
                    Conversation.ChatStatus("Trigger Replied", 1)
                }
                0 -> {
                    Conversation.ChatStatus("Closed", 4)
                }
                else -> {
                    null
                }
            }
        }

        // Arguments are positional here: email, id, image key, bot flag, name. The image key is
        // looked up for the attender but left null for the other participants built below.
        var participant: Conversation.Participant? = null
        if (attenderId != null) {
            participant = Conversation.Participant(
                SalesIQUtil.getUserEmail(attenderId),
                attenderId,
                SalesIQUtil.getImageKey(attenderId),
                SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(attenderId)),
                SalesIQUtil.getUserName(attenderId) ?: "",
            )
        }

        var departmentToBeUpdated = department
        // An explicit department object wins; otherwise an id alone gets its name from the local
        // department lookup.
        if (departmentId != null && departmentToBeUpdated == null) {
            departmentToBeUpdated = Conversation.Department(departmentId, SalesIQUtil.getDepartmentName(departmentId))
        }

        var monitors: List<Conversation.Participant>? = null
        // Monitoring records the current user as the only monitor; a false or null flag sends no
        // monitor list.
        if (monitorChat == true) {
            monitors = listOf(
                Conversation.Participant(
                    SalesIQUtil.getCurrentUserEmail(),
                    SalesIQUtil.getCurrentPortalUserID(),
                    null,
                    false,
                    SalesIQUtil.getCurrentPortalUserName(),
                ),
            )
        }

        var curParticipants: MutableSet<Conversation.Participant>? = null
        // Participants are rebuilt only when a list or a table is given; otherwise null is passed
        // for them.
        if (participantsList != null || participantsTable != null) {
            curParticipants = mutableSetOf()

            participantsTable?.let {
                // Table keys are parsed one by one inside runCatching, so a non-numeric key is
                // skipped.
                for (id in participantsTable.keys) {
                    runCatching {
                        val id = id.toLong()
                        curParticipants.add(
                            Conversation.Participant(
                                SalesIQUtil.getUserEmail(id),
                                id,
                                null,
                                SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                                SalesIQUtil.getUserName(id),
                            ),
                        )
                    }
                }
            }

            participantsList?.let {
                // List entries are parsed without runCatching, so every entry must be numeric; one
                // bad entry throws out of the coroutine before the update is sent.
                for (id in participantsList) {
                    val id = id.toLong()
                    curParticipants.add(
                        Conversation.Participant(
                            SalesIQUtil.getUserEmail(id),
                            id,
                            null,
                            SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                            SalesIQUtil.getUserName(id) ?: "",
                        ),
                    )
                }
            }

            // The stored participants are merged in, so the supplied ids add to the existing
            // participants instead of replacing them.
            getParticipants(
                SalesIQUtil.getCurrentPortal(),
                convId,
            ).getOrNull()?.let { participants ->
                curParticipants.addAll(participants)
            }

            if (participant != null) {
                curParticipants.add(participant)
                // With current user 10 and attender 20, user 10 is removed from the merged set;
                // with attender 10, nobody is removed.
                if (participant.id != SalesIQUtil.getCurrentPortalUserID()) {
                    curParticipants.removeAll {
                        it.id == SalesIQUtil.getCurrentPortalUserID()
                    }
                }
            }
        }

        // Attending the chat yourself sends an empty monitor list, overriding monitorChat; a null
        // attender never matches.
        if (attenderId == SalesIQUtil.getCurrentPortalUserID()) {
            monitors = emptyList()
        }

        // These thirteen arguments reach the use case's invoke, because the first one is a portal,
        // not this class's Long conversation id.
        updateConversation(
            SalesIQUtil.getCurrentPortal(),
            convId,
            statusModel,
            participant,
            departmentToBeUpdated,
            monitors,
            curParticipants?.toList(),
            uvid,
            visitorName,
            visitorPhone,
            visitorEmail,
            visitorWmsId,
            lastModifiedTime,
        )
    }

    // Applies a visitor JSON object locally in up to three writes: the conversation's visitor
    // info, the sender on stored messages, then a queued conversation update. Each string value is
    // trimmed first.
    private suspend fun updateConversationVisitorDataBody(
        visitor: JsonObject,
        conversationId: Long,
        chatId: String?
    ) {
        val phone = visitor["phone"]?.asString?.trim()
        val name = visitor["name"]?.asString?.trim()
        val email = visitor["email"]?.asString?.trim()
        val visitorWmsId = visitor["user_id"]?.asString?.trim()

        // A missing phone goes to this use case as an empty string, while name and email may go as
        // null.
        updateConversationVisitorInfoUseCase(
            SalesIQUtil.getCurrentPortal(),
            conversationId,
            name,
            phone ?: "",
            email,
        )

        // Stored message senders are rewritten only when the chat id, the visitor's user_id and
        // the name are all non-empty.
        if (!chatId.isNullOrEmpty() && !visitorWmsId.isNullOrEmpty() && !name.isNullOrEmpty()) {
            updateSenderInDb(
                SalesIQUtil.getCurrentPortal(),
                chatId,
                TranscriptMessage.Message.Sender(visitorWmsId, name),
                visitorWmsId,
            )
        }

        // This named-argument call reaches the member overload, so the conversation update is
        // launched as another coroutine after the two writes above.
        updateConversation(conversationId, visitorName = name, visitorPhone = phone, visitorEmail = email)
    }

    /**
     * @param conversationId conversation ID
     */
    private suspend fun isConversationsParticipantAsync(
        conversationId: Long,
        chatId: String?,
        userId: Long,
    ): Boolean {
        // Resolves a 0 id through the chat id, falling back to 0. The answer is true only when a
        // participant's id equals userId, and false when the participant lookup fails.
        var resolvedConversationId = conversationId
        if (conversationId == 0L && chatId != null) {
            resolvedConversationId = getConversationIdForChatId(
                portal = SalesIQUtil.getCurrentPortal(),
                chatId = chatId
            ).getOrNull() ?: 0L
        }

        return getParticipants(
            portal = SalesIQUtil.getCurrentPortal(),
            conversationId = resolvedConversationId
        ).getOrNull()?.any { it.id == userId } ?: false
    }

    // Like the other follow-up syncs, this requests the first 30 conversations from index 0 and
    // posts its own completion flag only on success.
    private suspend fun syncMissedConversations() {
        val syncResult = syncConversations.invoke(
            portal = SalesIQUtil.getCurrentPortal(),
            limit = 30,
            index = 0,
            status = "missed"
        )

        if (syncResult.isSuccess) {
            syncResult.getOrNull()
            SalesIQCache.getInstance().missedChatsSyncCompleted.postValue(true)
        }
    }

    private suspend fun syncMonitoredConversations() {
        // Unlike the other syncs, no status filter is passed; userId takes the current portal user ID.
        val syncResult = syncConversations.invoke(
            portal = SalesIQUtil.getCurrentPortal(),
            limit = 30,
            index = 0,
            userId = SalesIQUtil.getCurrentPortalUserID()
        )

        if (syncResult.isSuccess) {
            syncResult.getOrNull()
            SalesIQCache.getInstance().monitoredChatsSyncCompleted.postValue(true)
        }
    }

    // Syncs conversations with status queue_waiting and posts the chat-queue completion flag on
    // success.
    private suspend fun syncQueueWaitingConversations() {
        val syncResult = syncConversations.invoke(
            portal = SalesIQUtil.getCurrentPortal(),
            limit = 30,
            index = 0,
            status = "queue_waiting"
        )

        if (syncResult.isSuccess) {
            syncResult.getOrNull()
            SalesIQCache.getInstance().chatQueueSyncCompleted.postValue(true)
        }
    }

    // Syncs conversations with status reopen and posts the reopened-chats completion flag on
    // success.
    private suspend fun syncReopenedConversations() {
        val syncResult = syncConversations.invoke(
            portal = SalesIQUtil.getCurrentPortal(),
            limit = 30,
            index = 0,
            status = "reopen"
        )

        if (syncResult.isSuccess) {
            syncResult.getOrNull()
            SalesIQCache.getInstance().reopenedChatsSyncCompleted.postValue(true)
        }
    }

    private suspend fun updateLastMessageInfoCoroutine(
        messageData: String,
        conversationHelper: ConversationsJavaHelper,
        chatId: String,
        triggerTime: Long,
    ) {
        // A string that does not parse to a table ends the work with nothing stored.
        val messageTable = HttpDataWraper.getObject(messageData) as? Hashtable<String, Any> ?: return

        val result = conversationHelper.getConversationIdForChatId(
            SalesIQUtil.getCurrentPortal(),
            chatId,
        )
        val conversationId = result.getOrNull() ?: return
        // This three-argument call reaches the public Hashtable overload, which launches another
        // coroutine to build and store the message.
        conversationHelper.updateLastMessageInfo(conversationId, messageTable, triggerTime)
    }

    // Builds a TranscriptMessage from a push message table and stores it as the conversation's
    // last message. The message is a typed MessageResponse.Message when the Gson conversion works.
    // Otherwise it is assembled by hand from the table's raw keys.
    private suspend fun updateLastMessageInfoMessageCoroutine(
        msgTable: Hashtable<String, Any>,
        triggerTime: Long,
        conversationHelper: ConversationsJavaHelper,
        conversationId: Long,
    ) {
        // A missing msg becomes an empty string, which takes the plain text branch.
        val jsonMessage = msgTable["msg"]?.toString() ?: ""
        val editedTime = SalesIQUtil.getLong(msgTable["edited_time"])
        val deletedTime = SalesIQUtil.getLong(msgTable["deleted_time"])

        var message: MessageResponse.Message? = null
        // The msg value is tried as structured only when its text starts with a brace, as a
        // Hashtable's toString does. Worked cases: a plain string is text, a parse failure is
        // text, a successful parse with type 3 or 4 is file, and any other successful parse is
        // info.
        val messageType = if (jsonMessage.firstOrNull() == '{') {
            val result = runCatching {
                conversationHelper.gson.fromJson(
                    conversationHelper.gson.toJson(mapOldKeysToNew(msgTable["msg"] as? Hashtable<Any?, Any?>)),
                    MessageResponse.Message::class.java,
                )
            }
            if (result.isSuccess) {
                message = result.getOrNull()
                val msg = msgTable["msg"] as? Hashtable<*, *>
                // A media entry is parsed separately and copied into the message. Its operation
                // user, when present, is parsed and copied again as the message's own
                // operationUser.
                if (msg != null && msg.containsKey("media")) {
                    val media = conversationHelper.gson.fromJson(
                        SalesIQUtil.getString(msg["media"]),
                        TranscriptMessage.Message.InfoMessage.Media::class.java,
                    )
                    message = message?.copy(media = media)
                    if (media.operationUser != null) {
                        val operationUser = conversationHelper.gson.fromJson(
                            SalesIQUtil.getString(media.operationUser),
                            TranscriptMessage.Message.InfoMessage.OperationUser::class.java,
                        )
                        message = message?.copy(operationUser = operationUser)
                    }
                }
            }
            if (result.isFailure) {
                "text"
            } else {
                val type = msgTable["type"]
                // type is compared with Int values, so 3 or 4 stored as a String or Long selects
                // info instead of file.
                if (msgTable.containsKey("type") && type != null && (type == 3 || type == 4)) {
                    "file"
                } else {
                    "info"
                }
            }
        } else {
            "text"
        }

        // When the msg value is not a table, the Gson round trip yields no message, and this block
        // assembles one from the raw keys instead.
        val msg = message ?: run {
            val ou = msgTable["opruser"]
            val operationUser = ou?.let {
                conversationHelper.gson.fromJson(
                    conversationHelper.gson.toJson(it),
                    TranscriptMessage.Message.InfoMessage.OperationUser::class.java,
                )
            }
            val file = if (messageType == "file") {
                // The msg text is parsed again to reach its file table; a missing file leaves
                // every field as the text null.
                val file = (HttpDataWraper.getObject(msgTable["msg"].toString()) as Hashtable<*, *>)["file"]
                        as Hashtable<*, *>?
                val dimensions = file?.get("dimensions") as? Hashtable<*, *>
                MessageResponse.Message.File(
                    blurImage = file?.get("blurImage").toString(),
                    attachmentId = null,
                    dimensions = TranscriptMessage.Message.Dimensions(
                        height = dimensions?.get("height") as String?,
                        width = dimensions?.get("width") as String?,
                    ),
                    id = file?.get("id").toString(),
                    name = file?.get("name").toString(),
                    size = file?.get("size").toString(),
                    type = file?.get("type").toString(),
                    url = file?.get("url").toString(),
                    content = null,
                )
            } else null
            val translatedMessage = msgTable["translated_message"]?.toString()
            MessageResponse.Message(
                text = jsonMessage,
                translatedText = translatedMessage,
                type = messageType,
                file = file,
                operationUser = operationUser,
            )
        }

        // The text falls back to the parsed comment when there is none. sender and dname give the
        // sender's id and name, with empty strings when absent.
        val lastMessage = TranscriptMessage.Message(
            0,
            SalesIQUtil.getCurrentSOID(),
            null,
            triggerTime,
            msg.text ?: msg.comment,
            infoMessage = MessagesUtil.getInfoMessageMode(msg)?.let {
                // infoMessage is built only when MessagesUtil reports an info mode for the
                // message; otherwise it stays null.
                TranscriptMessage.Message.InfoMessage(
                    operationUser = msg.operationUser,
                    userList = msg.userList,
                    transferDetails = msg.transferDetails,
                    transferTo = msg.transferTo,
                    type = msg.type,
                    ip = msg.ip,
                    message = msg.message,
                    changeset = msg.changeset,
                    messageSize = msg.messageSize,
                    visitorData = msg.visitorData,
                    changelist = msg.changelist,
                    action = msg.action,
                    attenderWmsId = msg.attenderWmsId,
                    isVisitorAccess = msg.isVisitorAccess,
                    callDuration = msg.callDuration,
                    operation = msg.operation,
                    media = msg.media,
                    mode = msg.mode,
                    infoMessageMode = it,
                    autoReject = msg.autoReject,
                )
            },
            translatedMessage = msgTable["translated_message"]?.toString(),
            sender = TranscriptMessage.Message.Sender(
                id = msgTable["sender"]?.toString() ?: "",
                name = msgTable["dname"]?.toString() ?: "",
            ),
            meta = msgTable["meta"]?.let {
                // meta is converted through a Gson round trip from whatever table the push holds.
                conversationHelper.gson.fromJson(
                    conversationHelper.gson.toJson(it),
                    TranscriptMessage.Message.Meta::class.java,
                )
            },
            type = MessageType.entries.firstOrNull { it.value == when (messageType) {
                "info" -> 2
                "file" -> 4
                "trigger" -> 9
                else -> 1
            } },
            fileData = msg.file?.let {
                // fileData exists only when the message has a file; the blur image is
                // Base64-decoded from its string form.
                TranscriptMessage.Message.FileData(
                    null,
                    blurImage = it.blurImage?.let { msgBlureImage ->
                        Base64.decode(msgBlureImage, Base64.DEFAULT)
                    },
                    attachmentId = it.attachmentId,
                    dimensions = it.dimensions,
                    id = it.id,
                    name = it.name,
                    size = it.size,
                    type = it.type,
                    url = it.url,
                    content = it.content,
                    error = msg.error,
                )
            },
            editedTime = editedTime,
            deletedTime = deletedTime,
        )
        // Invoked explicitly on the use case property to store the built message for this
        // conversation and portal.
        conversationHelper.updateLastMessageInfo.invoke(
            SalesIQUtil.getCurrentPortal(),
            conversationId,
            lastMessage,
        )
    }
}

/** Copies the table, adding the current key names next to the legacy ones (nested tables mapped recursively). */
private fun mapOldKeysToNew(hashtable: Hashtable<Any?, Any?>?): Hashtable<Any?, Any?>? {
    // A null table, such as a msg value that is not a table, maps to null.
    if (hashtable == null) return null
    // The copy keeps every original key, so the current names are added next to the legacy ones,
    // not in place of them.
    val newHashtable = Hashtable<Any?, Any?>(hashtable)
    for ((key, originalValue) in hashtable) {

        var value = originalValue
        // Nested tables are mapped recursively, but only the value written under a current name
        // gets the mapped copy. The original legacy key keeps its unmapped value.
        if (value is Hashtable<*, *>) {
            @Suppress("UNCHECKED_CAST")
            value = mapOldKeysToNew(value as? Hashtable<Any?, Any?>)
        }
        // Example: an opruser entry holding lsuid 5 and dname A adds operation_user holding lsuid
        // 5, dname A, id 5 and name A. When several keys map to id or name, the one iterated last
        // wins.
        when (key) {
            "opruser" -> newHashtable["operation_user"] = value
            "userslist", "userlist" -> newHashtable["user_list"] = value
            "transferdetails" -> newHashtable["transfer_to"] = value
            "msg" -> newHashtable["message"] = value
            "zuid", "lsuid", "transferid" -> newHashtable["id"] = value
            "dname", "transfername" -> newHashtable["name"] = value
        }
    }

    return newHashtable
}
