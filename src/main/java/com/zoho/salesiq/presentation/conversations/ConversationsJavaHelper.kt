package com.zoho.salesiq.presentation.conversations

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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.rx2.rxCompletable
import kotlinx.coroutines.rx2.rxMaybe
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext

/**
 * Exposes the conversation use cases to Java callers in three ways: fire-and-forget launches on
 * the application scope, blocking calls, and Rx types. Each call reads the current portal when it
 * runs, not when it is scheduled.
 */
class ConversationsJavaHelper @Inject constructor(
    private val gson: Gson,
    private val addConversation: AddConversationUseCase,
    private val updateConversation: UpdateConversationUseCase,
    private val pickupChat: PickupChatUseCase,
    private val transferChat: TransferChatUseCase,
    private val acceptTransfer: AcceptTransferUseCase,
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
    private val updateSenderInDb: UpdateSenderInDbUseCase
) {

    // Application-wide coroutine scope used for fire-and-forget work.
    private val appScope = SalesIQApplication.applicationScope

    fun getEmailDraft() {}
    fun getUnreadStatus(chatId:String):Int{return 0}
    fun markConversationsAsRead() {}

    fun pickupChat(conversationId: Long, chatDetails:Hashtable<String,Any>) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = pickupChat(currentPortal, conversationId, currentPortalUserID)
            if (result.isSuccess) {
                result.getOrNull()
                // The push clear, the analytics log and the broadcast happen only when chatDetails
                // has a "wmsid" key. Without it, a successful pickup gives no signal.
                if(chatDetails.containsKey("wmsid")){
                    NotificationUtil.clearPush(conversationId)
                    val tMap:HashMap<String,String> = hashMapOf("status" to "success", "api" to "/pickupsupport.api")
                    ZAnalyticsUtil.setCustomLog("PICK UP CHAT", tMap)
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
                // Relies on errorOrNull returning a value whenever isFailure is true; otherwise
                // this throws inside the launched coroutine.
                val error = result.errorOrNull()!!
                val tMap: HashMap<String, String> = hashMapOf("status" to "failure", "api" to "/pickupsupport.api")
                // The failure log carries a message only when the cause has a non-null message.
                if (error.cause != null) {
                    error.cause?.message?.let { tMap["message"] = it }
                }
                ZAnalyticsUtil.setCustomLog("PICK UP CHAT", tMap)
                // Recorded for every failed pickup, even when no broadcast follows.
                SalesIQCache.getInstance().pickupchaterror = conversationId
                // Only server error responses reach the UI; any other failure is just logged.
                if (error.cause is ErrorResponseException) {
                    val intent = Intent("SALESIQRECEIVER")
                    intent.putExtra("module","113")
                    intent.putExtra("type",1)
                    intent.putExtra("operation","pickup_chat_error")
                    intent.putExtra("conversation_id",conversationId)
                    val errorResponse = (error.cause as ErrorResponseException).getErrorResponse(gson)
                    // The error code is null when the error body cannot be parsed, and it is still
                    // put into the intent.
                    val code = errorResponse?.error?.code
                    intent.putExtra("error_code",code)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
                }
            }
        }
    }

    // Generates a Java overload without note. operatorId stays nullable and is passed through as
    // given.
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
                // Only a server error with a message shows a toast. Other failures, and successes,
                // give no feedback.
                if (error.cause is ErrorResponseException) {
                    (error.cause as ErrorResponseException).getErrorResponse(gson)?.error?.message?.let {
                        SalesIQUtil.showToast(it,0)
                    }
                }
            }
        }
    }

    // Success broadcasts "transaccept" with the id under "cuid". Failure uses "conversation_id"
    // instead, and only for server error responses.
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

    // The result is ignored, so a failed rejection gives no feedback.
    fun rejectTransfer(conversationId:Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            rejectTransfer(currentPortal, conversationId, currentPortalUserID)
        }
    }

    // Generates a Java overload without note. Only server error messages are shown, and success is
    // silent.
    @JvmOverloads
    fun inviteOperator(conversationId:Long, operatorId:Long,note:String?=null) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = inviteOperator(currentPortal, conversationId, operatorId,note)
            if (result.isFailure) {
                val error = result.errorOrNull()!!
                if (error.cause is ErrorResponseException) {
                    (error.cause as ErrorResponseException).getErrorResponse(gson)?.error?.message?.let { SalesIQUtil.showToast(it, 0)
                    }
                }
            }
        }
    }

    // The result is ignored, so a failed assignment gives no feedback.
    fun assignOperator(conversationId:Long, operatorId:Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            assignOperator(currentPortal, conversationId, operatorId)
        }
    }
    // Both outcomes broadcast on module "105", with status true or false. The conversation id
    // travels under the "visitorid" key.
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

    // Only success broadcasts; a failed sync is silent.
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


    // An unknown chat id or a failed lookup leaves the unread status untouched.
    fun updateUnreadStatus(chatId:String, unreadStatus:Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal, chatId).getOrNull()
            if (conversationId != null) {
                // Resolves to this class's Long overload, which launches its own coroutine, so the
                // status update is not awaited here.
                updateUnreadStatus(conversationId, unreadStatus)
            }
        }
    }

    fun updateUnreadStatus(conversationId:Long, unreadStatus:Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            updateUnreadStatus(currentPortal, conversationId, unreadStatus)
            // Status 1 adds one to the unread count; any other status resets the count to 0.
            if (unreadStatus == 1) {
                updateUnreadCount(conversationId, 1, true)
            } else {
                updateUnreadCount(conversationId, 0)
            }
        }
    }

    // Generates a Java overload without increment, which then defaults to false.
    @JvmOverloads
    fun updateUnreadCount(conversationId:Long, unreadCount:Int, increment:Boolean = false) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            updateUnreadCount(currentPortal, conversationId, unreadCount, increment)
        }
    }


    fun syncConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal=SalesIQUtil.getCurrentPortal()
            syncSingleConversation(currentPortal,conversationId)
        }
    }

    // Passes this helper so the use case can call back into it.
    fun addConversation(message:Hashtable<Any,Any>) {
        appScope.launch(Dispatchers.IO) {
            addConversation(message,this@ConversationsJavaHelper)
        }
    }

    // Java overloads drop trailing parameters in order, so Java callers must pass every parameter
    // before the last one they need.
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
            // Arguments are positional and follow the use case's order, not this method's:
            // department comes before departmentId, and participantsList before participantsTable.
            // Reordering them here would swap values.
            updateConversation(
                conversationId,
                chatId,
                this@ConversationsJavaHelper,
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

    fun deleteConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()

            deleteConversation(currentPortal, conversationId)
        }
    }

    fun updateReadInLastMessageInfo(chatId:String) {
        appScope.launch(Dispatchers.IO) {
            // This launches a separate coroutine, so the unread-status reset and readLastMessage
            // below run in no fixed order.
            updateUnreadStatus(chatId, 0)
            val currentPortal = SalesIQUtil.getCurrentPortal()
            // readLastMessage is skipped when there is no current portal; the unread reset above
            // is not.
            if (currentPortal != null) {
                readLastMessage(currentPortal, chatId)
            }
        }
    }

    fun updateLastMessageInfo(chatId:String, message:String, time:Long) {
        appScope.launch(Dispatchers.IO) {
            updateLastMessageInfo(message, this@ConversationsJavaHelper, chatId, time)
        }
    }

    fun updateLastMessageInfo(conversationId:Long, messageTable:Hashtable<String,Any>, time:Long) {
        appScope.launch(Dispatchers.IO) {
            updateLastMessageInfo(messageTable, time, this@ConversationsJavaHelper, conversationId)
        }
    }

    fun replyViaEmail() {
    }
    fun updateEmailDraft() {
    }

    // The default integrationName comes first, so Kotlin callers must name ticketId to omit it.
    suspend fun getDeskTicket(integrationName:String = "zohodesk", ticketId:String):SiqResult<String> {
        return withContext(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getDestTicketUseCase(currentPortal, integrationName, ticketId)
        }
    }

    fun getConversationsCounts() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val currentPortalUserID = SalesIQUtil.getCurrentPortalUserID()
            val result = getConversationsCounts(currentPortal, currentPortalUserID)
            if (result.isSuccess) {
                // A success must carry a non-null ConversationsCounts, or this cast throws.
                val conversationsCount = result.getOrNull() as ConversationsCounts
                // The active count is waiting plus connected; for example, 2 waiting and 3
                // connected give 5.
                SalesIQCache.getInstance().activeChatCount = conversationsCount.waiting + conversationsCount.connected
                SalesIQCache.getInstance().missedChatCount=conversationsCount.missed
                SalesIQCache.getInstance().monitoredChatCount=conversationsCount.monitored
            }
        }
    }

    fun syncConversations() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val lastModifiedTimeResult = getClosedChatsLastModifiedTime(currentPortal)
            if (lastModifiedTimeResult.isSuccess) {
                val lastModifiedTime = lastModifiedTimeResult.getOrNull()
                // When no closed-chat timestamp is known, the third argument is 0 and the fourth
                // null. Otherwise the third is null and the fourth carries the timestamp, so only
                // one of the two is ever set. If the timestamp lookup itself fails, this
                // closed-chat sync is skipped entirely.
                val result = syncConversations(SalesIQUtil.getCurrentPortal(), 99, if (lastModifiedTime == null) 0 else null, lastModifiedTime, null, "end", null, null, null)
                if (result.isSuccess) {
                    result.getOrNull()
                    SalesIQCache.getInstance().closedChatsSyncCompleted.postValue(true)
                }
            }

            // Parts 2 to 5 start only after the closed-chat step above has finished, whether or
            // not it succeeded. They then run concurrently with each other.
            appScope.launch(Dispatchers.IO) {
                syncConversationsPart2(this@ConversationsJavaHelper)
            }

            appScope.launch(Dispatchers.IO) {
                syncConversationsPart3(this@ConversationsJavaHelper)
            }

            appScope.launch(Dispatchers.IO) {
                syncConversationsPart4(this@ConversationsJavaHelper)
            }

            appScope.launch(Dispatchers.IO) {
                syncConversationsPart5(this@ConversationsJavaHelper)
            }
        }

        // Starts at once, in parallel with the closed-chat coroutine above. This block and the
        // next differ only in the last argument. Either one's success sets
        // activeChatsSyncCompleted, so the flag can turn true before the other has finished.
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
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

    fun updateConversationVisitorData(conversationId: Long, chatId: String?, visitor:JsonObject) {
        // Launched with the scope's own context rather than Dispatchers.IO.
        appScope.launch {
            updateConversationVisitorData(visitor,this@ConversationsJavaHelper,conversationId,chatId)
        }
    }

    suspend fun updateVisitorData(conversationId: Long,chatId:String?,
                                  name: String?,
                                  email: String?,
                                  phone: String?):SiqResult<Unit> {
        val currentPortal = SalesIQUtil.getCurrentPortal()
        // The third argument is always null here. Name, email and phone are trimmed, and null
        // stays null.
        val result = updateVisitorData(currentPortal,conversationId,null,name?.trim(),email?.trim(),phone?.trim())
        if(result.isSuccess){
            // On success the value must be a JsonObject holding a "visitor" object, or the cast
            // fails.
            val visitorJson = (result.getOrNull() as JsonObject).getAsJsonObject("visitor")
            // Launches a separate coroutine, so the local visitor update may still be pending when
            // this returns.
            updateConversationVisitorData(conversationId,chatId,visitorJson)
        }
        // Returns success whatever the use case returned, so a caller cannot tell from this value
        // that the update failed.
        return SiqResult.success(Unit)
    }

    // Blocks the calling thread until the lookup finishes. Calling it from the main thread stalls
    // the UI for that time.
    fun isConversationsParticipant(
        conversationId: Long,
        chatId: String?,
        userId: Long
    ): Boolean {
        return rxSingle(Dispatchers.IO){
            isConversationsParticipantAsync(conversationId,chatId,this@ConversationsJavaHelper,userId)
        }.blockingGet()
    }

    // Blocks the calling thread until the participants are loaded.
    fun getConversationParticipants(
        conversationId: Long,
        chatId: String?
    ): ArrayList<String> {
        return rxSingle(Dispatchers.IO){
            getConversationParticipantsAsync(conversationId,chatId,this@ConversationsJavaHelper)
        }.blockingGet()

    }

    // Completes empty when the chat id maps to no conversation or the lookup fails. Values arrive
    // on the main thread.
    fun getConversationDetails(chatId: String): Maybe<Conversation> {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal, chatId).getOrNull()
            if (conversationId == null) {
                null
            } else {
                // The portal is read again here rather than reusing currentPortal.
                getSingleConversation(SalesIQUtil.getCurrentPortal(), conversationId).getOrNull()?.first()
            }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Completes empty when no conversation has this uvid or the lookup fails. Values arrive on the
    // main thread.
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

    fun syncOperators() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()

            syncAllOperators(currentPortal)
        }
    }

    fun syncOperatorChats() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            // The flag is set and the broadcast is sent whether or not the sync succeeded.
            syncOperatorConversations(currentPortal)
            val intent = Intent("SALESIQRECEIVER")
            SalesIQCache.getInstance().isUserChatListUpdated=true
            intent.putExtra("module", "106")
            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
        }
    }

    fun createOperatorConversation(operatorId: Long): Maybe<String> {
        return createOperatorConversation(listOf(operatorId))
    }

    // toList() copies the caller's list, so later changes to it do not reach the use case.
    fun createOperatorConversation(operatorId: List<Long>): Maybe<String> {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            createOperatorConversation(currentPortal,operatorId.toList()).getOrNull()
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun addParticipantsToOperatorConversation(conversationId: Long, operatorId: List<Long>): Completable {
        return rxCompletable(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            addParticipantToOperatorConversation(currentPortal,conversationId,operatorId.toList())
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // Emits the next page key, or "" when there is none, the request fails or the response can't
    // be parsed. It never emits an error for those cases.
    fun getVisitorFootPrint(uuid: String, moreKey: String?): Single<String> {
       return rxSingle(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = getVisitorFootPrint(currentPortal, uuid, moreKey)
            if (result.isSuccess && result.getOrNull() != null) {
                try {
                    val responseBody = result.getOrNull()!!.asJsonObject
                    val events = responseBody.getAsJsonArray("footprints")
                    // has_more is read but not used. If it is missing or not a boolean, the
                    // exception falls into the catch, and the call returns an empty key without
                    // storing any rows.
                    responseBody.get("has_more").asBoolean
                    val page = responseBody.get("last_more_key")?.asString
                    for (event in events) {
                        val eachEvent = event.asJsonObject
                        val tableRow = Hashtable<String, Any>()
                        // event_time is required; an event without it ends parsing for the whole
                        // page.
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
                        // Without visitor_info, the row gets only the "visitor left" label text as
                        // its page, with no URL or info.
                        val visitorInfo = eachEvent.get("visitor_info")?.asJsonObject
                        if (visitorInfo != null) {
                            // current_page must be present whenever visitor_info is. A missing one
                            // ends parsing through the catch.
                            val currentPage = visitorInfo.getAsJsonObject("current_page")
                            val pageTitle = currentPage.get("title")?.asString
                            // A literal "null" string is treated the same as an absent title.
                            if (pageTitle != null && pageTitle != "null") {
                                tableRow["p"] = pageTitle
                            }
                            val pageUrl = currentPage.get("url")?.asString
                            if (pageUrl != null && pageUrl != "null") {
                                tableRow["h"] = pageUrl
                            }
                            val infoMap = Hashtable<String, Any>()
                            val sessionId = currentPage.get("sid")?.asString
                            if(sessionId != null){
                                infoMap["sid"] = sessionId
                            }
                            val appId = currentPage.get("app_id")?.asString
                            if(appId != null){
                                // app_id is stored under the key "lsid".
                                infoMap["lsid"] = appId
                            }
                            val systemInfo = visitorInfo.get("system_info")?.asJsonObject
                            val userAgent = systemInfo?.get("useragent")?.asString
                            if(userAgent != null){
                                infoMap["ua"] = userAgent
                            }
                            // infoMap may be empty when sid, app_id and useragent are all absent.
                            val info = HttpDataWraper.getString(infoMap)
                            val infoString = info
                            if (infoString != null && infoString != "null") {
                                tableRow["i"] = infoString
                            }
                        } else {
                            tableRow["p"] = SalesIQApplication.getAppContext().resources.getString(R.string.path_vistor_left)
                        }
                        // Rows are written one per event as they are parsed. A later parse failure
                        // keeps the rows already written but still returns "".
                        CursorUtility.syncPaths(SalesIQApplication.getAppContentResolver(),uuid,tableRow)
                    }
                    // A missing last_more_key also yields "", the same value returned on failure.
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


    // Blocks the calling thread and returns null when the lookup fails or finds nothing.
    fun getConversationVisitorInfo(conversationId: Long): ConversationVisitorInfo? {
        return rxMaybe(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConversationVisitorInfoUseCase(currentPortal, conversationId).getOrNull()?.first()
        }.blockingGet()
    }

    fun syncCannedReplies(limit: Int) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            syncCannedRepliesUseCase(currentPortal, limit)
        }
    }

    // Blocks the calling thread. Returns 0 when the chat id maps to no conversation, so 0 must not
    // be used as a real id.
    fun getConversationIdByChatId(chatId: String): Long {
        return rxSingle {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConversationIdForChatId(currentPortal, chatId).getOrNull() ?: 0L
        }.blockingGet()
    }

    fun deleteUnsentMessages(chatId: String) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            deleteUnsentMessagesFromDb(currentPortal, chatId)
        }
    }

    fun syncConfigurationsAndPortalPlans() {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val result = syncConfigurations(currentPortal)
            if (result.isSuccess) {
                val configDetails = result.getOrNull()
                // Configurations are cached before the portal plan request, and the plan request
                // goes out only after the configuration sync succeeds.
                SalesIQCache.getInstance().configurations = configDetails
                val configUrl = SSOConstants.getServiceUrl()+ SalesIQUtil.getCurrentScreenName()+ "/getportalplan.int"
                val stringRequest = StringRequest(
                    0,
                    configUrl,
                    HashMap()
                )
                // The callback receives the configurations just synced.
                stringRequest.setCallback(false, portalPlansCallBack(configDetails))
                stringRequest.process()
            }
        }
    }

    // An unknown chat id or a failed lookup makes this a no-op.
    fun updateMessageLastModifiedTime(chatId: String, time: Long) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            val conversationId = getConversationIdForChatId(currentPortal,chatId).getOrNull()
            if (conversationId != null) {
                updateMessageLastModifiedTime(SalesIQUtil.getCurrentPortal(), conversationId, time)
            }
        }
    }

    // Blocks the calling thread and returns null when the configurations can't be read.
    fun getConfigurations(): Configurations? {
        return rxMaybe {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            getConfigurations(currentPortal).getOrNull()
        }.blockingGet()
    }

    fun deleteParticipant(chatId: String, userId: String) {
        appScope.launch(Dispatchers.IO) {
            val currentPortal = SalesIQUtil.getCurrentPortal()
            // Stops silently when the chat id maps to no conversation.
            val conversationId = getConversationIdForChatId(currentPortal,chatId).getOrNull() ?: return@launch
            val result = deleteParticipant(SalesIQUtil.getCurrentPortal(), conversationId, userId)
            if (result.isSuccess) {
                result.getOrNull()
                val intent = Intent("SALESIQRECEIVER")
                intent.putExtra("module", "113")
                intent.putExtra("type", 1)
                intent.putExtra("operation", "member_deleted")
                // The broadcast carries the chat id under "chid", not the conversation id.
                intent.putExtra("chid", chatId)
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(intent)
            }
        }
    }


    // Only success broadcasts "endsupport"; a failed close is silent.
    fun closeConversation(conversationId: Long) {
        // Launched with the scope's own context rather than Dispatchers.IO, unlike the other
        // network calls here.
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
}
