/*
 * Turns raw chat payloads and UI requests into calls on the conversation use cases injected in the
 * constructor. handleChatEvent and handleChatUpdate parse push-style Hashtable messages into
 * Conversation participants, department, status, visitor and transfer details, then store them
 * through addConversation on a background coroutine. Most other methods are thin wrappers that
 * launch one use case on the shared appScope, so callers get no result and no ordering guarantee
 * between separate calls. handleChatEvent, handleTransferComplete, cancelTransferTimer and
 * onTransferFailureCleanup all work through transferTimeoutManager, which holds one timeout job
 * per conversation. Unread state lives in the ArticlesAndFaqsCache singleton, and each chat id's
 * unread mark is consumed once.
 */
package unnamed

import com.zoho.salesiq.domain.conversations.usecases.AddConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase
import com.zoho.salesiq.domain.departments.usecases.SyncAllDepartmentsUseCase
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase
import com.google.gson.JsonObject
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.call.data.model.MediaResponse
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.domain.conversations.entities.SummaryState
import java.util.Hashtable
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds only the injected collaborators plus appScope. Each collaborator is called with function
 * syntax, and the methods below refer to it by its property name, not its type name.
 */
class ConversationsJavaHelper(
    val gson: com.google.gson.a,
    val addConversation: AddConversationUseCase,
    val updateConversation: ConversationUpdater2,
    val pickupChat: PortalConversationUseCase,
    val transferChat: ChatHistoryMapper,
    val acceptTransfer: ConversationFetchUseCase,
    val rejectTransfer: RejectTransferUseCase,
    val inviteOperator: ConversationsUseCase3,
    val assignOperator: PortalConversationLoader,
    val addNotes: ConversationsFetcher3,
    val deleteConversation: FetchConversationsUseCase,
    val updateUnreadStatus: UpdateUnreadStatusUseCase,
    val updateUnreadCount: UpdateUnreadCountUseCase,
    val updateLastMessageInfo: MessageRepository,
    val getConversationIdForChatId: GetConversationIdForChatIdUseCase,
    val syncNotes: ChatStatus,
    val getDestTicketUseCase: ChatPreferences,
    val syncSingleConversation: SyncConversationUseCase,
    val getConversationsCounts: DirectCallsFetcher,
    val getClosedChatsLastModifiedTime: PortalConversationsUseCase2,
    val syncConversations: ConversationsFetcher,
    val syncActiveConversations: UpdatedConversationsFetcher,
    val syncTagsUseCase: SyncTagsUseCase,
    val updateVisitorData: ConversationsLoader,
    val getParticipants: PortalConversationsUseCase,
    val syncAllDepartments: SyncAllDepartmentsUseCase,
    val syncAllOperators: OperatorsUseCase,
    val syncOperatorConversations: AgentRoster,
    val createOperatorConversation: PortalLoader,
    val addParticipantToOperatorConversation: PortalUpdateUseCase2,
    val getSingleConversation: ConversationByIdFetcher,
    val getSingleConversationByUvid: ConversationByUvidFetcher,
    val getVisitorFootPrint: GetConversationsUseCase,
    val getConversationVisitorInfoUseCase: ConversationVisitorInfoUseCase,
    val syncCannedRepliesUseCase: PortalResourceUseCase,
    val updateConversationVisitorInfoUseCase: ConversationMessageSender,
    val readLastMessage: ConversationsFetcher2,
    val deleteUnsentMessagesFromDb: DeleteUnsentMessagesUseCase,
    val syncConfigurations: PortalConversationsLoader,
    val updateMessageLastModifiedTime: ChatEvent,
    val getConfigurations: PortalConfigurationsDataSource,
    val deleteParticipant: ChatWebhook,
    val closeConversation: CloseConversationUseCase,
    val updateSenderInDb: ChatAssignment,
    val updateVisitorDetailsInConversationsUseCase: ConversationsHolder,
    val updateVisitorDetailsInConversationsVisitorInfoUseCase: ChatPriority,
    val updateConversationThreadSummary: ConversationSummaryUseCase,
    val updateConversationTransferDetails: TransferConversationUseCase,
    val getConversationUseCase: ChatConfig,
    val transferTimeoutManager: PortalTransferManager,
) {
    // Every launch below uses this application-wide scope, so the work is not tied to any caller.
    // It keeps running after the caller returns, and none of its results are handed back.
    val appScope = SalesIQApplication.applicationScope

    // @JvmStatic exposes these members as static methods on ConversationsJavaHelper, so Java
    // callers need no Companion reference.
    companion object {
        /**
         * Takes [chid] out of the unread chats list.
         * Returns (1, 1) when it was unread, else (0, 0).
         */
        @JvmStatic
        fun consumeUnreadChat(chid: String): Pair<Int, Int> {
            // Example: with unreadchats holding "c1", consumeUnreadChat("c1") removes it and
            // returns 1 to 1. A second call for "c1" then returns 0 to 0, so the unread mark is
            // handed out only once.
            if (ArticlesAndFaqsCache.getInstance().unreadchats != null) {
                val unreadchats = ArticlesAndFaqsCache.getInstance().unreadchats
                if (unreadchats.isNotEmpty() && ArticlesAndFaqsCache.getInstance().unreadchats.contains(chid)) {
                    ArticlesAndFaqsCache.getInstance().unreadchats.remove(chid)
                    return 1 to 1
                }
            }
            return 0 to 0
        }

        /**
         * This static entry point needs an explicit helper instance. It starts an IO coroutine on
         * that helper's appScope, passes the three values to syncConversations unchanged (a null
         * extraDelayMs stays null), and returns before the sync runs.
         */
        @JvmStatic
        fun scheduleConversationSync(
            helper: ConversationsJavaHelper,
            baseDelayMs: Long,
            jitterRange: Long,
            extraDelayMs: Long?,
        ) {
            helper.appScope.launch(Dispatchers.IO) {
                helper.syncConversations(baseDelayMs, jitterRange, extraDelayMs)
            }
        }
    }

    /**
     * Single update path; every field left null is kept as it is.
     */
    fun applyConversationUpdate(
        conversationId: Long,
        chatId: String? = null,
        status: Int? = null,
        statusTime: Long? = null,
        attenders: Hashtable<String, Any>? = null,
        nonOperators: ArrayList<*>? = null,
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
    ) {
        // Arguments go positionally, in the order updateConversation expects. That order differs
        // from this method's own: startTime and isClosed come right after statusTime, and
        // embedwaitingtime comes last, so keep the two lists in step when adding a field. Each
        // call launches its own coroutine, so two back-to-back calls are not guaranteed to reach
        // the use case in call order.
        appScope.launch(Dispatchers.IO) {
            updateConversation(
                conversationId,
                chatId,
                status,
                statusTime,
                startTime,
                isClosed,
                nonOperators,
                attenders,
                provider,
                user,
                visitorId,
                clientVisitorId,
                presenceStatus,
                roomIdString,
                uuid,
                question,
                embedwaitingtime,
            )
        }
    }

    fun refreshChat(chatId: String) {
        // Both steps run in one coroutine in this order: unsent messages for chatId are deleted
        // first, then updateUnreadStatus runs for the same chat.
        appScope.launch(Dispatchers.IO) {
            deleteUnsentMessagesFromDb(chatId)
            updateUnreadStatus(chatId)
        }
    }

    fun updateChatStatus(status: Int, chatId: String) {
        appScope.launch(Dispatchers.IO) {
            // The use case takes chatId before status, the reverse of this method's parameters.
            updateUnreadCount(chatId, status)
        }
    }

    // Sends the visitor edits remotely through updateVisitorData for the current portal, then
    // copies the returned visitor object into the local stores.
    suspend fun updateVisitorInfo(
        conversationId: Long,
        chatId: String?,
        name: String?,
        email: String?,
        phone: String?,
        countryCode: String?,
        countryDialCode: String?,
    ): SiqResult<Unit> {
        val portal = AppUtils.getCurrentPortal()

        val result = updateVisitorData(
            conversationId,
            portal,
            name?.trim(),
            email?.trim(),
            phone?.trim(),
            countryCode?.trim(),
            countryDialCode?.trim(),
        )

        // On failure the same result object is returned, recast to SiqResult<Unit>. The cast
        // compiles unchecked because generic types are erased at runtime.
        if (!result.isSuccess) {
            @Suppress("UNCHECKED_CAST")
            return result as SiqResult<Unit>
        }
        if (result.isSuccess) {
            // When the response carries a "visitor" JsonObject, updateVisitorDetails only launches
            // the local copy, so this method can return success before the local stores change. A
            // response with no visitor object still returns success.
            result.getOrNull()?.getAsJsonObject("visitor")?.let { visitor ->
                updateVisitorDetails(
                    conversationId = conversationId,
                    chatId = chatId,
                    jsonObject = visitor,
                )
            }
        }
        // A failed remote update returns its failure above; otherwise success is returned.
        return SiqResult.success(Unit)
    }

    // Parses one chat push message into the arguments of addConversation, or refetches the
    // conversation instead of parsing it.
    fun handleChatEvent(message: Hashtable<String, Any>) {
        // These four modules are never parsed. The id from cuid, or from visitorid when cuid is
        // absent, goes to cleanupConversation, which refetches that conversation, and the method
        // returns.
        if (message["module"] in listOf("newchat", "visitorreply", "reopen", "agent_reopen")) {
            (message["cuid"] ?: message["visitorid"])?.toString()?.let { cleanupConversation(it.toLong()) }
            return
        }

        // Everything from here to the launch is guarded. Any Throwable, such as a bad number or
        // cast, skips addConversation and instead refetches the conversation by cuid or visitorid.
        try {
            // These unchecked casts yield null when info or VISITORDETAILS is missing or of
            // another type, so every visitorDetails lookup below tolerates null.
            val info = message["info"] as? Hashtable<String, Any>
            val visitorDetails = info?.get("VISITORDETAILS") as? Hashtable<String, Any>
            val attenderStr = message["attender"]?.toString()
            // A non-numeric attender throws here and ends in the catch block. A missing attender
            // leaves participant null, as noted below.
            val attenderId: Long? = attenderStr?.toLong()
            val attenderWmsId = attenderId?.let { AppUtils.getUserWmsId(it) }
            // participant is null when attender is missing
            val participant = if (attenderId != null) {
                Conversation.Participant(
                    AppUtils.getUserEmail(attenderId),
                    attenderId,
                    null,
                    AppUtils.isBotSender(attenderWmsId),
                    AppUtils.getUserDisplayName(attenderId).orEmpty(),
                )
            } else null

            // The id comes from the first present key among department, DEPARTMENT, deptid and
            // visitordepartment. If none is present, the text "null" fails toLong and parsing
            // falls to the catch block. The name falls back to visitordepartmentname and becomes
            // the text "null" when both keys are missing.
            val department = Conversation.Department(
                id = (
                    message["department"]
                        ?: message["DEPARTMENT"]
                        ?: message["deptid"]
                        ?: message["visitordepartment"]
                    ).toString().toLong(),
                name = (
                    message["departmentname"]
                        ?: message["visitordepartmentname"]
                    ).toString(),
            )

            val chid = message["chid"].toString()
            // Consumes the unread mark for this chat. The counts passed to addConversation are
            // therefore 1 and 1 only for the first message that finds chid in the unread list.
            val (unreadCount, unreadStatus) = consumeUnreadChat(chid)
            val participants = mutableSetOf<Conversation.Participant>()
            if (participant != null) {
                participants.add(participant)
            }
            // Each PARTICIPANTS key is read as a user id. Keys that do not parse as Long are
            // dropped by runCatching without affecting the other keys.
            val partsList = visitorDetails?.get("PARTICIPANTS") as? Hashtable<String, Any>
            if (partsList != null) {
                partsList.keys.forEach { key ->
                    runCatching {
                        val id = key.toLong()
                        participants.add(
                            Conversation.Participant(
                                AppUtils.getUserEmail(id),
                                id,
                                null,
                                AppUtils.isBotSender(AppUtils.getUserWmsId(id)),
                                AppUtils.getUserDisplayName(id).orEmpty(),
                            ),
                        )
                    }
                }
            }

            // A reopen flag forces status code 2, which maps to Waiting below. This writes into
            // the caller's Hashtable, so the caller sees the change after return.
            if (message["module"] == "reopen" || message["is_reopen"] == true) {
                message["status"] = 2
            }

            // status takes priority over chatstatus. A non-numeric value throws into the catch
            // block, and the absence of both keys leaves statusCode null.
            val statusCode = if (message.containsKey("status")) {
                message["status"]?.toString()?.toInt()
            } else if (message.containsKey("chatstatus")) {
                message["chatstatus"]?.toString()?.toInt()
            } else {
                null
            }
            // status is null when statusCode is null or no ConversationStatus has that code.
            // addConversation then receives null here, while statusObject still takes the else
            // branch only for unlisted codes.
            val status = ConversationStatus.entries.firstOrNull { statusCode != null && it.code == statusCode }
            // Maps the numeric code to a label and a coarse state. For example, 3 gives Connected
            // with state 2, 17 gives Waiting Queue with state 1, and a null or unlisted code such
            // as 5 gives Ended with state 4. Several different codes share state 4, so state alone
            // cannot recover the code.
            val statusObject = when (statusCode) {
                2, 11 -> Conversation.ChatStatus(
                    label = "Waiting",
                    state = 1,
                )
                3 -> Conversation.ChatStatus(
                    label = "Connected",
                    state = 2,
                )
                -1 -> Conversation.ChatStatus(
                    label = "Missed",
                    state = 3,
                )
                0 -> Conversation.ChatStatus(
                    label = "Closed",
                    state = 4,
                )
                1 -> Conversation.ChatStatus(
                    label = "Attended Online",
                    state = 4,
                )
                7 -> Conversation.ChatStatus(
                    label = "Converted As Request",
                    state = 4,
                )
                10 -> Conversation.ChatStatus(
                    label = "Tracked in Salesforce CRM",
                    state = 4,
                )
                8 -> Conversation.ChatStatus(
                    label = "Tracked in CRM",
                    state = 4,
                )
                9 -> Conversation.ChatStatus(
                    label = "Trigger Replied",
                    state = 1,
                )
                -2 -> Conversation.ChatStatus(
                    label = "Responded via email",
                    state = 4,
                )
                17 -> Conversation.ChatStatus(
                    label = "Waiting Queue",
                    state = 1,
                )
                else -> Conversation.ChatStatus(
                    label = "Ended",
                    state = 4,
                )
            }

            // An explicit channel_name wins. Otherwise CHANNEL "2" gives ios, "3" gives android,
            // and anything else, including a missing value whose toString is "null", gives
            // website. The visitor id falls back from VISITORID to cuid to 0, and TYPE "0" gives
            // contact while every other TYPE gives lead.
            val visitor = Conversation.Visitor(
                if (message.containsKey("channel_name")) {
                    message["channel_name"].toString()
                } else {
                    when (visitorDetails?.get("CHANNEL").toString()) {
                        "2" -> "ios"
                        "3" -> "android"
                        else -> "website"
                    }
                },
                visitorDetails?.get("CCODE")?.toString().orEmpty(),
                visitorDetails?.get("EMAIL")?.toString(),
                (visitorDetails?.get("VISITORID") ?: message["cuid"] ?: "0").toString().toLong(),
                visitorDetails?.get("IP")?.toString().orEmpty(),
                message["name"].toString(),
                message["first_name"]?.toString(),
                message["last_name"]?.toString(),
                message["salutation"]?.toString(),
                visitorDetails?.get("PHONE")?.toString(),
                if (visitorDetails?.get("TYPE").toString() == "0") "contact" else "lead",
                message["wmsid"].toString(),
                (message["supported_operations"] as? List<*>).orEmpty(),
                message["UUID"]?.toString(),
            )

            // chatRoutedUsers is null when the key is absent, the value is not a List, or any
            // entry fails to parse as Long. A single bad entry discards the whole list.
            val chatRoutedUsers = message["chatroutedusers"]?.let {
                try {
                    (it as List<*>).map { id -> id.toString().toLong() }
                } catch (e: Exception) {
                    null
                }
            }

            val module = message["module"].toString()
            // lsid and intime default to 0 when absent, but a present non-numeric value throws
            // into the catch block.
            val lsid = message["lsid"]?.toString()?.toLong() ?: 0L
            val intime = message["intime"]?.toString()?.toLong() ?: 0L
            // Transfer details and a media id are built only for modules containing transchat or
            // transfer_complete. Every other module passes null for both.
            val isTransferPath = module.contains("transchat") || module.contains("transfer_complete")
            val chatTransferDetails: Conversation.TransferDetails?
            val mediaId: String?
            if (!isTransferPath) {
                mediaId = null
                chatTransferDetails = null
            } else {
                val transferredDeptId = (message["department_id"]?.toString()?.toLong()) ?: 0L
                val transferType = message["type"].toString()
                val transferTime = (message["transfertime"]?.toString()?.toLong()) ?: 0L
                // embedwaitingtime is sent as a float, e.g. "30.0"
                val embedWaitingTime: Float? = message["embedwaitingtime"]?.toString()?.toFloatOrNull()
                // Compare the sender with the current logged-in user
                val senderId = message["sender"]?.toString()?.toLongOrNull() ?: 0L
                // The device is the initiator only when the sender parses to a non-zero id equal
                // to the logged-in user. A missing or non-numeric sender becomes 0 and is never
                // the initiator.
                val isInitiator = senderId != 0L && senderId == AppUtils.getLoggedInUserId()
                AppLogger.logTransferReceived(
                    module,
                    transferredDeptId,
                    transferType,
                    transferTime,
                    embedWaitingTime,
                    senderId,
                    isInitiator,
                )

                // initiatedTime is stamped with this device's clock at parse time, while
                // transferStartTime keeps the payload's transfertime.
                chatTransferDetails = Conversation.TransferDetails(
                    transferStartTime = transferTime,
                    transferType = transferType,
                    departmentId = transferredDeptId,
                    lsuid = senderId,
                    embedWaitingTime = embedWaitingTime,
                    initiatedTime = System.currentTimeMillis(),
                )

                // Only the device that triggered the transfer (sender == current user)
                // schedules the timeout monitor; all other participant devices skip it
                if (isInitiator && embedWaitingTime != null) {
                    // conversationId comes from cuid or visitorid; -1 when missing or unparseable
                    val conversationId = (message["cuid"] ?: message["visitorid"])?.toString()?.toLongOrNull() ?: -1L

                    // Example: cuid "812", a sender equal to the logged-in user and
                    // embedwaitingtime "30.0" schedule a timeout for conversation 812. A missing
                    // or non-numeric cuid and visitorid give -1, which only produces a log line.
                    if (conversationId > 0L) {
                        AppLogger.logTransfer(
                            "Initiator detected — scheduling timeout monitor: conversationId=$conversationId | embedWaitingTime=${embedWaitingTime}s",
                        )
                        transferTimeoutManager.scheduleTimeout(conversationId, chatTransferDetails)
                    } else {
                        AppLogger.logTransfer(
                            "isInitiator=true but conversationId invalid ($conversationId) — skipping timeout monitor",
                        )
                    }
                } else {
                    AppLogger.logTransfer(
                        "Not scheduling timeout: isInitiator=$isInitiator | embedWaitingTime=$embedWaitingTime",
                    )
                }
                // media_data goes through gson into a MediaResponse. The response is kept only
                // when npe.F(operation, "init_transfer", false) returns true, and its mediaId is
                // then passed on. Otherwise mediaId is null.
                val mediaDataHashtable = message["media_data"] as? Hashtable<String, Any>
                mediaId = if (mediaDataHashtable != null) {
                    val mediaResponse = gson.e(MediaResponse::class.java, gson.m(mediaDataHashtable))?.let {
                        if (!npe.F(it.operation, "init_transfer", false)) {
                            null
                        } else {
                            it
                        }
                    }
                    mediaResponse?.mediaId
                } else {
                    null
                }
            }

            // visitid, intime and the embed wait time are required. A missing value becomes the
            // text "null", which fails toLong and sends the message to the catch block instead of
            // addConversation.
            val cliid = message["visitid"].toString().toLong()
            val widgetId = (message["cuid"] ?: message["visitorid"])?.toString()?.toLong() ?: -1L
            val uuid = message["uvid"].toString()
            // Only status 17 sets the provider to chat; every other status passes null.
            val provider = if (statusCode == 17) "chat" else null
            val id = message["intime"].toString().toLong()

            // custom_embedwtime overrides embedwtime, and the value is multiplied by 1000, so 45
            // becomes 45000.
            val times = (
                message["custom_embedwtime"]
                    ?: message["embedwtime"]
            ).toString().toLong() * 1000
            val question = message["question"].toString()

            val startTime = intime
            // presenceStatus is true only for module reopen. supportedOperations is always passed
            // empty here, while the visitor's own supported_operations travel inside visitor.
            val presenceStatus = message["module"] == "reopen"
            val supportedOperations = emptyList<Any>()

            // This is a positional call, so the order must match addConversation's parameters. The
            // null in the 23rd position is where handleChatUpdate passes its type. The store runs
            // asynchronously, after this method has returned.
            appScope.launch(Dispatchers.IO) {
                addConversation(
                    chatRoutedUsers,
                    participants,
                    mediaId,
                    cliid,
                    widgetId,
                    chid,
                    lsid,
                    uuid,
                    participant,
                    statusObject,
                    status,
                    provider,
                    department,
                    id,
                    times,
                    question,
                    startTime,
                    presenceStatus,
                    visitor,
                    chatTransferDetails,
                    unreadCount,
                    unreadStatus,
                    null,
                    supportedOperations,
                )
            }
        } catch (e: Throwable) {
            (message["cuid"] ?: message["visitorid"])?.toString()?.let { cleanupConversation(it.toLong()) }
        }
    }

    // Parses the structured chat update payload. It uses hard casts and has no catch, so a missing
    // or differently typed required field throws to the caller and nothing is stored.
    fun handleChatUpdate(message: Hashtable<String, Any>) {
        val chatId = message["reference_id"].toString().toLong()
        val mediaDataHashtable = message["media_data"] as? Hashtable<String, Any>
        val mediaId = mediaDataHashtable?.get("media_id") as? String
        val mediaConversationId = mediaDataHashtable?.get("conversation_id") as? String
        val widgetId = message["app_id"] as String
        val uuid = message["uvid"] as? String
        val chatChid = message["chat_id"] as String
        val department = message["department"] as Hashtable<String, Any>
        val departmentDetails = Conversation.Department(
            name = department["name"] as String,
            id = (department["id"] as String).toLong(),
        )

        // as? Int yields null for a code sent as a Long or a String, and status below is then
        // null.
        val statusCode = message["status_code"] as? Int
        val statusObject = message["chat_status"] as Hashtable<String, Any>
        // The label comes from the top-level status string, while the state comes from
        // chat_status.state.
        val statusObj = Conversation.ChatStatus(
            label = message["status"] as String,
            state = statusObject["state"] as Int,
        )
        val type = message["type"] as String
        val visitorMap = message["visitor"] as Hashtable<String, Any>
        val wmsId = visitorMap["user_id"] as String
        val chatRoutedUsers = visitorMap["channel_name"] as String
        val visitorType = visitorMap["type"] as String
        val countryCode = visitorMap["country_code"] as String
        val visitorId = visitorMap["id"] as String
        val ipAddress = visitorMap["ip"] as String
        val visitorName = visitorMap["name"] as String
        val firstName = visitorMap["first_name"] as? String
        val lastName = visitorMap["last_name"] as? String
        val salutation = visitorMap["salutation"] as? String
        val supportedOperations = visitorMap["supported_operations"] as? List<*>
        // Email, phone and UUID are stored as empty strings. The first slot receives the visitor's
        // channel_name.
        val visitorDetails = Conversation.Visitor(
            chatRoutedUsers,
            countryCode,
            "",
            visitorId.toLong(),
            ipAddress,
            visitorName,
            firstName,
            lastName,
            salutation,
            "",
            visitorType,
            wmsId,
            supportedOperations.orEmpty(),
            "",
        )

        // This has the same single-use unread rule as handleChatEvent, keyed by chat_id.
        val (unreadMsgCount, unreadMsgStatus) = consumeUnreadChat(chatChid)
        val startTime = message["start_time"] as? String
        val lastModifiedTime = message["last_modified_time"] as String
        val question = message["question"] as String

        // The wait time comes from the widget's settings rather than the payload, multiplied by
        // 1000, so 20 becomes 20000.
        val epoch = WidgetSettings.getEmbedWaitTime(widgetId.toLong()) * 1000
        // cliid is the media conversation_id when present, else 0. A present non-numeric value
        // throws.
        val cliid = mediaConversationId?.toLong() ?: 0L

        val app = widgetId.toLong()
        val status = ConversationStatus.values().firstOrNull { statusCode != null && it.code == statusCode }
        // last_modified_time is what reaches addConversation in the in-time slot. A missing
        // start_time becomes 0.
        val intime = lastModifiedTime.toLong()
        val startTimeValue = startTime?.toLong() ?: 0L
        appScope.launch(Dispatchers.IO) {
            addConversation(
                null,
                emptySet<Conversation.Participant>(),
                mediaId,
                chatId,
                cliid,
                chatChid,
                app,
                uuid,
                null,
                statusObj,
                status,
                null,
                departmentDetails,
                intime,
                epoch,
                question,
                startTimeValue,
                false,
                visitorDetails,
                null,
                unreadMsgCount,
                unreadMsgStatus,
                type,
                emptyList<Any>(),
            )
        }
    }

    // Logging sits inside runCatching, so a logging failure cannot stop the cancel. remove returns
    // null when no job is registered for the id, making the call a no-op. Otherwise the job is
    // taken out of the map and cancelled in one step, so it cannot be cancelled twice through
    // here.
    fun cancelTransferTimer(conversationId: Long) {
        val message = "cancelTransferTimer: conversationId=$conversationId"
        runCatching {
            if (DebugSettings.isLoggingEnabled()) {
                DebugLogger.log("ConversationsJavaHelper", message)
            }
        }
        transferTimeoutManager.timeoutJobs.remove(conversationId)?.cancel(null)
    }

    fun getOperatorConversations(operatorId: List<*>): ma9 {
        // The use-case call runs under Dispatchers.IO inside s6d.a. The result is wrapped in ma9
        // twice, first with ajd.b and flag 0, then with bu.a() and flag 1.
        val single = s6d.a(Dispatchers.IO) { syncOperatorConversations(operatorId) }
        val scheduler = ajd.b
        tug.G(scheduler, "scheduler is null")
        val subscribed = ma9(single, scheduler, 0)
        val mainThread = bu.a()
        return ma9(subscribed, mainThread, 1)
    }

    fun refreshConversation(conversationId: Long) {
        appScope.launch(Dispatchers.IO) {
            // AppUtils.getCurrentPortal() is read inside the coroutine, so the portal in use when
            // it runs is the one sent, not the one current at call time.
            getSingleConversation(conversationId, AppUtils.getCurrentPortal())
        }
    }

    fun addChatParticipant(chatId: String, userId: String) {
        appScope.launch(Dispatchers.IO) {
            // Fire-and-forget: the use case receives chatId first, then userId, and no result is
            // returned.
            addParticipantToOperatorConversation(chatId, userId)
        }
    }

    fun closeChat(chatId: String) {
        appScope.launch(Dispatchers.IO) {
            // Fire-and-forget: the close runs on IO, and the caller gets no result or error.
            closeConversation(chatId)
        }
    }

    fun observeChat(chatId: String): ma9 {
        // Builds the same wrapper chain as getOperatorConversations, around
        // getConversationUseCase(chatId).
        val single = s6d.a(Dispatchers.IO) { getConversationUseCase(chatId) }
        val scheduler = ajd.b
        tug.G(scheduler, "scheduler is null")
        val subscribed = ma9(single, scheduler, 0)
        val mainThread = bu.a()
        return ma9(subscribed, mainThread, 1)
    }

    fun getConversationId(chatId: String): Long {
        // Unlike the launching methods, this returns a Long directly. The lookup runs in the t6d.a
        // block with EmptyCoroutineContext, and the value comes from .b() on that block's result.
        return t6d.a(EmptyCoroutineContext) {
            getConversationIdForChatId(chatId)
        }.b()
    }

    suspend fun fetchChatData(chatId: String?, existiChatIdOfTheBotSide: String?): SiqResult<Any?> {
        // This method suspends and returns the use case's SiqResult, switching to Dispatchers.IO
        // for the call. Both ids may be null and are passed as they are.
        return withContext(Dispatchers.IO) {
            getDestTicketUseCase(chatId, existiChatIdOfTheBotSide)
        }
    }

    /**
     * Handles a completed transfer: stores its transfer details and, when the current user
     * initiated the transfer, schedules the timeout monitor via [transferTimeoutManager].
     *
     * Skipped when the payload has no valid conversationId or no valid embedwaitingtime.
     */
    fun handleTransferComplete(message: Hashtable<String, Any>) {
        // cuid is preferred over visitorid. A missing or non-numeric id logs (when debug logging
        // is on) and returns before any state changes.
        val conversationId = (message["cuid"] ?: message["visitorid"])?.toString()?.toLongOrNull() ?: run {
            runCatching {
                if (DebugSettings.isLoggingEnabled()) {
                    DebugLogger.log(
                        "ConversationsJavaHelper",
                        "handleTransferComplete: skipped — no conversationId in payload",
                    )
                }
            }
            return
        }
        // The value parses as a float, so "30.0" gives 30.0. A missing or unparsable value also
        // returns without storing or scheduling anything.
        val embedwaitingtime = message["embedwaitingtime"]?.toString()?.toFloatOrNull() ?: run {
            val skipMessage =
                "handleTransferComplete: skipped — embedwaitingtime missing for conversationId=$conversationId"
            runCatching {
                if (DebugSettings.isLoggingEnabled()) {
                    DebugLogger.log("ConversationsJavaHelper", skipMessage)
                }
            }
            return
        }
        val transferType = message["type"]?.toString().orEmpty()
        val transferTime = message["time"]?.toString()?.toLongOrNull() ?: 0L
        // The department comes from transferdetails.transferid and defaults to 0 when absent or
        // non-numeric. type defaults to empty and time to 0.
        val transferredDeptId = (message["transferdetails"] as? Hashtable<String, Any>)
            ?.get("transferid")?.toString()?.toLongOrNull() ?: 0L
        // Parse senderId from opruser.lsuid (the operator who triggered the transfer)
        val senderId = (message["opruser"] as? Hashtable<String, Any>)
            ?.get("lsuid")?.toString()?.toLongOrNull() ?: 0L
        // Same initiator rule as handleChatEvent, but the sender is read from opruser.lsuid. It
        // must be non-zero and equal to the logged-in user.
        val isOpruser = senderId != 0L && senderId == AppUtils.getLoggedInUserId()
        AppLogger.logTransfer(
            "handleTransferComplete: conversationId=$conversationId | type=$transferType" +
                " | embedWaitingTime=${embedwaitingtime}s | transferTime=$transferTime" +
                " | transferDepartmentId=$transferredDeptId | senderId=$senderId | isInitiator=$isOpruser",
        )
        val confirmedDetails = Conversation.TransferDetails(
            transferTime = transferTime,
            transferType = transferType,
            transferDepartmentId = transferredDeptId,
            senderId = senderId,
            embedWaitingTime = embedwaitingtime,
            initiatedTime = System.currentTimeMillis(),
        )
        AppLogger.logTransfer(
            "handleTransferComplete: created transferDetails with lsuid=$senderId" +
                " | initiatedTime=$transferTime" +
                " | transferType=$transferType" +
                " | transferDepartmentId=$transferredDeptId" +
                " | embedWaitingTime=$embedwaitingtime",
        )

        // This calls the class's own updateConversationTransferDetails, which logs and launches
        // the store. The store may therefore still be pending when scheduleTimeout runs below.
        updateConversationTransferDetails(conversationId, confirmedDetails)

        // Only the initiating operator should schedule the timeout countdown
        if (isOpruser) {
            AppLogger.logTransfer(
                "handleTransferComplete: initiator confirmed — scheduling timeout monitor for conversationId=$conversationId",
            )
            transferTimeoutManager.scheduleTimeout(conversationId, confirmedDetails)
        } else {
            AppLogger.logTransfer(
                "handleTransferComplete: not initiator — timeout monitor NOT scheduled for conversationId=$conversationId",
            )
        }
    }

    /**
     * Called when a transfer fails: clears the local transfer state and cancels its timer.
     */
    fun onTransferFailureCleanup(conversationId: Long) {
        val message =
            "onTransferFailureCleanup: conversationId=$conversationId — clearing transfer state and cancelling timer"
        runCatching {
            if (DebugSettings.isLoggingEnabled()) {
                DebugLogger.log("ConversationsJavaHelper", message)
            }
        }
        // One coroutine on appScope's own context cancels the timer first, then clears the stored
        // transfer details by passing null.
        appScope.launch {
            cancelTransferTimer(conversationId)
            updateConversationTransferDetails(conversationId, null)
        }
    }

    fun cleanupConversation(cuid: Long) {
        // Refetches the single conversation for the portal current when the coroutine runs.
        // handleChatEvent uses this both for its skipped modules and as its error fallback.
        appScope.launch(Dispatchers.IO) {
            getSingleConversation(cuid, AppUtils.getCurrentPortal())
        }
    }

    fun reopenConversation(conversationId: Long) {
        // Only isClosed = true is sent; every other field stays null and keeps its stored value.
        applyConversationUpdate(conversationId = conversationId, isClosed = true)
    }

    fun setConversationStatus(conversationId: Long, status: Int?) {
        // Only status changes; a null status is sent as null, which leaves the stored status as it
        // is.
        applyConversationUpdate(conversationId = conversationId, status = status)
    }

    fun setConversationStatusAndTime(conversationId: Long, status: Int?, statusTime: Long?) {
        // Only status and statusTime are sent; nulls keep the stored values.
        applyConversationUpdate(conversationId = conversationId, status = status, statusTime = statusTime)
    }

    fun updateConversationDetails(conversationId: Long, chatId: String?, status: Int?, statusTime: Long?, nonOperators: ArrayList<*>?, attenders: String?, question: String?) {
        // The attenders string is forwarded in the provider slot of applyConversationUpdate.
        applyConversationUpdate(conversationId = conversationId, chatId = chatId, status = status, statusTime = statusTime, nonOperators = nonOperators, provider = attenders, question = question)
    }

    fun updateConversationRouting(conversationId: Long, chatId: String?, statusTime: Long?, nonOperators: ArrayList<*>?, lasttabviewtime: Long?, chatRoutedUsers: String?) {
        // lasttabviewtime is sent as startTime, and chatRoutedUsers is sent as provider.
        applyConversationUpdate(conversationId = conversationId, chatId = chatId, statusTime = statusTime, nonOperators = nonOperators, startTime = lasttabviewtime, provider = chatRoutedUsers)
    }

    fun updateConversationTime(statusTime: Long?, conversationId: Long) {
        // Always sends status -1 and passes statusTime in the embedwaitingtime slot.
        applyConversationUpdate(conversationId = conversationId, status = -1, embedwaitingtime = statusTime)
    }

    fun updateThreadSummary(conversationId: Long, chatId: String?, questionUUID: String?, state: SummaryState) {
        // The use case takes chatId before conversationId. No dispatcher is given, so it runs in
        // appScope's own context.
        appScope.launch {
            updateConversationThreadSummary(chatId, conversationId, questionUUID, state)
        }
    }

    /**
     * Stores [transferDetails] for the given [conversationId], or clears them when called with `null`.
     */
    fun updateConversationTransferDetails(conversationId: Long, transferDetails: Conversation.TransferDetails?) {
        val type = transferDetails?.transferType
        val embedWaitingTime = transferDetails?.embedWaitingTime
        // A null transferType is logged as "null (clearing)".
        val message = "updateConversationTransferDetails: conversationId=$conversationId" +
            " | transferDetails=${if (type == null) "null (clearing)" else "type=$type, embedWaitingTime=$embedWaitingTime"}"
        runCatching {
            if (DebugSettings.isLoggingEnabled()) {
                DebugLogger.log("ConversationsJavaHelper", message)
            }
        }
        appScope.launch {
            // The explicit .invoke targets the injected property. A plain call with these
            // arguments would resolve to this member function and call itself.
            updateConversationTransferDetails.invoke(conversationId, transferDetails)
        }
    }

    fun updateVisitorDetails(conversationId: Long, chatId: String?, jsonObject: JsonObject?) {
        appScope.launch {
            // Both stores are updated in one coroutine with the same jsonObject: the conversation
            // record first, then the visitor info.
            updateVisitorDetailsInConversationsUseCase(conversationId, chatId, jsonObject)
            updateVisitorDetailsInConversationsVisitorInfoUseCase(conversationId, chatId, jsonObject)
        }
    }

    fun assignChatOperator(conversationId: Long, chatId: String) {
        appScope.launch(Dispatchers.IO) {
            // The use case takes chatId before conversationId, the reverse of this method's
            // parameters.
            assignOperator(chatId, conversationId)
        }
    }
}
