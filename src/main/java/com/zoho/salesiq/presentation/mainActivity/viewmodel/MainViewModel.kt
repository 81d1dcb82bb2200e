/*
 * Backs the main screen with the operator's chat actions and background syncing. Creating it moves
 * a PIN or password left in the passlock preferences into AppLockUtil. syncRolesAndPermissions
 * loads the operator's custom role and permissions, and only when a role id exists does it start
 * the per-tab conversation sync and the counts sync. Those syncs return nothing; each reports
 * completion through LiveData flags in SalesIQCache and ArticlesAndFaqsCache, posted from IO
 * coroutines. Transfer acceptance and chat pickup run in the application scope and report their
 * outcome as local broadcasts, while updateConversation turns loose fields into a conversation
 * update.
 */
package com.zoho.salesiq.presentation.mainActivity.viewmodel

import com.zoho.salesiq.util.SalesIQCache
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.common.result.ErrorResponseException
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.entities.ConversationStatus
import com.zoho.salesiq.passlock.ui.AppLockUtil
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import java.util.Hashtable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.PickupChatUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetParticipantsUseCase
import unnamed.AppLogger
import unnamed.AppLogger3
import unnamed.ArticlesAndFaqsCache
import com.zoho.salesiq.analytics.zanalytics.ZAnalyticsUtil
import unnamed.AppUtils
import androidx.lifecycle.ViewModel
import com.zoho.salesiq.domain.conversations.usecases.UpdateConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.Flow
import com.zoho.salesiq.domain.conversations.usecases.GetClosedChatsLastModifiedTimeUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationIdForChatIdUseCase
import com.zoho.salesiq.domain.conversations.usecases.GetConversationsCountsUseCase
import com.zoho.salesiq.domain.livevisitors.usecase.GetLiveVisitorsCountUseCase
import unnamed.GetOperatorCustomRoleIdUseCase
import unnamed.NotificationHelper
import unnamed.OperatorsLoader
import unnamed.PermissionsChecker
import unnamed.RolesAndPermissionsRepository
import unnamed.UiUtilHelpers
import unnamed.VisitorHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Both sync parameters share one use case type: syncConversations serves the closed, reopened,
 * missed, monitored and chat queue tabs, and syncActiveConversations serves only the active tab.
 * setStatusUseCase is an OperatorsLoader, whose fetchOperators is what setStatus calls.
 */
class MainViewModel(
    private val gson: Gson,
    private val acceptTransfer: AcceptTransferUseCase,
    private val getConversationIdForChatId: GetConversationIdForChatIdUseCase,
    private val updateConversation: UpdateConversationUseCase,
    private val getParticipants: GetParticipantsUseCase,
    private val getLiveVisitorsCount: GetLiveVisitorsCountUseCase,
    private val pickupChat: PickupChatUseCase,
    private val getConversation: GetConversationUseCase,
    private val rolesAndPermissionsRepository: RolesAndPermissionsRepository,
    private val getOperatorCustomRoleId: GetOperatorCustomRoleIdUseCase,
    private val syncConversations: SyncConversationsUseCase,
    private val syncActiveConversations: SyncConversationsUseCase,
    private val getClosedChatsLastModifiedTime: GetClosedChatsLastModifiedTimeUseCase,
    private val getConversationsCounts: GetConversationsCountsUseCase,
    private val setStatusUseCase: OperatorsLoader,

    ) : ViewModel() {

    /**
     * Each tag is used only as the message logged when that tab's sync succeeds or fails.
     */
    companion object {
        private const val CLOSED_TAB_TAG = "CLOSED"
        private const val REOPENED_TAB_TAG = "REOPENED"
        private const val MISSED_TAB_TAG = "MISSED"
        private const val MONITORED_TAB_TAG = "MONITORED"
        private const val CHAT_QUEUE_TAB_TAG = "CHAT_QUEUE"
        private const val ACTIVE_TAB_TAG = "ACTIVE"
    }

    /**
     * Coroutines launched in this application-wide scope are not cancelled when the ViewModel is
     * cleared, unlike those in viewModelScope, so transfer and pickup requests finish even if the
     * screen goes away.
     */
    private val appScope = SalesIQApplication.applicationScope

    /**
     * This runs on every construction, but it only acts while old keys remain, because each
     * migrated key is removed straight after it is copied.
     */
    init {
        encryptOldAppPin()
    }

    /**
     * Moves a PIN or password still kept in the passlock preferences into [AppLockUtil]
     * and removes the old entry afterwards.
     */
    private fun encryptOldAppPin() {
        val sharedPreferences = SalesIQApplication.getPasslockPreferences()
        val pin = sharedPreferences.getString("pin", null)
        // The PIN takes precedence: if both keys are stored, only the PIN is migrated and the
        // password entry is left untouched.
        if (pin != null) {
            AppLockUtil.setPin(pin)
            sharedPreferences.edit().remove("pin").apply()
        } else {
            val password = sharedPreferences.getString("password", null)
            if (password != null) {
                AppLockUtil.setPassword(password)
                sharedPreferences.edit().remove("password").apply()
            }
        }
    }



    /**
     * Starts two independent IO coroutines: one syncs the closed tab first and then four other
     * tabs concurrently, and the other syncs the active tab alone. The whole sync is skipped
     * unless articlesLoading holds exactly false. A null value (never set) or true starts nothing,
     * and then no completion flag is posted by this method.
     */
    private fun syncConversations() {
        val cache = ArticlesAndFaqsCache.getInstance()
        AppLogger.debug(
            "MainViewModel",
            cache.articlesLoading.value == true
        )
        if (cache.articlesLoading.value == false) {
            val portal = AppUtils.getCurrentPortal()
            // The reopened, missed, monitored and chat queue syncs are child coroutines, so they
            // start only after the closed sync and its flag post, inherit the IO dispatcher and
            // run concurrently with each other.
            viewModelScope.launch(Dispatchers.IO) {
                val getTimeResponse = getClosedChatsLastModifiedTime.invoke(portal)
                // If the last modified time request fails, the closed tab is not synced and
                // faqsError is not set (its flag is still set below). The other tabs still sync.
                if (getTimeResponse.isSuccess) {
                    // Traced: a null time gives index 0 and fromTime null; 0 also gives index 0
                    // and fromTime null; a value such as 5000 gives index null and fromTime 5000,
                    // so only closed chats changed since then are requested.
                    val lastModifiedTime = getTimeResponse.getOrNull()
                    // A missing or zero last modified time starts a full sync of closed chats
                    val res = syncConversations(
                        portal = portal,
                        limit = 99,
                        index = if (lastModifiedTime == null || lastModifiedTime == 0L) 0 else null,
                        fromTime = if (lastModifiedTime == 0L) null else lastModifiedTime,
                        status = ConversationsFragment.ChatStatus.CLOSED.value,
                    )
                    // Success and failure are checked separately; only the failure branch reads
                    // the error, which it expects to be present.
                    if (res.isSuccess) {
                        AppLogger3.logWithLevel(4,
                            "MainViewModel",
                            CLOSED_TAB_TAG
                        )
                    }
                    if (res.isFailure) {
                        AppLogger.error("MainViewModel", CLOSED_TAB_TAG, res.errorOrNull()!!)
                    }
                }
                // Each tab sets its own cache flag once its request has finished, on success
                // and on failure alike (posted: these coroutines run on the IO dispatcher).
                SalesIQCache.getInstance().closedChatsSyncCompleted.postValue(true)


                // The closed and active tabs request up to 99 chats per call, while these four
                // tabs each request the first 30 from index 0.
                launch {
                    val res = syncConversations(
                        portal = portal,
                        limit = 30,
                        index = 0,
                        status = ConversationsFragment.ChatStatus.REOPENED.value
                    )
                    if (res.isSuccess) {
                        AppLogger3.logWithLevel(4,
                            "MainViewModel",
                            REOPENED_TAB_TAG
                        )
                    }
                    if (res.isFailure) {
                        AppLogger.error("MainViewModel", REOPENED_TAB_TAG, res.errorOrNull()!!)
                    }
                    SalesIQCache.getInstance().reopenedChatsSyncCompleted.postValue(true)
                }

                launch {
                    val res = syncConversations(
                        portal = portal,
                        limit = 30,
                        index = 0,
                        status = ConversationsFragment.ChatStatus.MISSED.value
                    )
                    if (res.isSuccess) {
                        AppLogger3.logWithLevel(4,
                            "MainViewModel",
                            MISSED_TAB_TAG
                        )
                    }
                    if (res.isFailure) {
                        AppLogger.error("MainViewModel", MISSED_TAB_TAG, res.errorOrNull()!!)
                    }
                    SalesIQCache.getInstance().missedChatsSyncCompleted.postValue(true)
                }

                // Only the monitored tab passes the logged-in user id.
                launch {
                    val res = syncConversations(
                        portal = portal,
                        limit = 30,
                        index = 0,
                        status = ConversationsFragment.ChatStatus.MONITORED.value,
                        userId = AppUtils.getLoggedInUserId()
                    )
                    if (res.isSuccess) {
                        AppLogger3.logWithLevel(4,
                            "MainViewModel",
                            MONITORED_TAB_TAG
                        )
                    }
                    if (res.isFailure) {
                        AppLogger.error("MainViewModel", MONITORED_TAB_TAG, res.errorOrNull()!!)
                    }
                    SalesIQCache.getInstance().monitoredChatsSyncCompleted.postValue(true)
                }

                launch {
                    val res = syncConversations(
                        portal = portal,
                        limit = 30,
                        index = 0,
                        status = ConversationsFragment.ChatStatus.CHAT_QUEUE.value
                    )
                    if (res.isSuccess) {
                        AppLogger3.logWithLevel(4,
                            "MainViewModel",
                            CHAT_QUEUE_TAB_TAG
                        )
                    }
                    if (res.isFailure) {
                        AppLogger.error("MainViewModel", CHAT_QUEUE_TAB_TAG, res.errorOrNull()!!)
                    }
                    SalesIQCache.getInstance().chatQueueSyncCompleted.postValue(true)
                }

            }


            // The active tab does not wait for the closed tab's last modified time. It runs
            // alongside the closed chain and scopes the request by both the logged-in user id and
            // the portal WMS id.
            viewModelScope.launch(Dispatchers.IO) {
                val res = syncActiveConversations(
                    portal = portal,
                    limit = 99,
                    index = 0,
                    status = ConversationsFragment.ChatStatus.ACTIVE.value,
                    userId = AppUtils.getLoggedInUserId(),
                    userWmsId = AppUtils.getPortalWmsId()
                )
                if (res.isSuccess) {
                    AppLogger3.logWithLevel(4,
                        "MainViewModel",
                        ACTIVE_TAB_TAG
                    )
                }
                if (res.isFailure) {
                    AppLogger.error("MainViewModel", ACTIVE_TAB_TAG, res.errorOrNull()!!)
                }
                SalesIQCache.getInstance().activeChatsSyncCompleted.postValue(true)
            }

        }

    }

    /**
     * Fetches the tab counts for the logged-in user under the same articlesLoading gate as the tab
     * sync. On failure nothing is written, and isConversationsCountsSynced keeps its previous
     * value.
     */
    private fun syncConversationsCounts() {
        val cache = ArticlesAndFaqsCache.getInstance()
        if (cache.articlesLoading.value == false) {
            viewModelScope.launch(Dispatchers.IO) {
                val portal = AppUtils.getCurrentPortal()

                val res = getConversationsCounts.invoke(
                    portal = portal,
                    userId = AppUtils.getLoggedInUserId()
                )

                if (res.isSuccess) {
                    val counts = res.getOrNull()!!
                    // This local is the same singleton as the outer cache; it is fetched again
                    // only because this code runs inside the coroutine.
                    val cache = ArticlesAndFaqsCache.getInstance()
                    // The active count merges two states: for example, 2 connected and 3 waiting
                    // chats store 5.
                    SalesIQCache.getInstance().activeChatCount = (counts.connected + counts.waiting)
                    SalesIQCache.getInstance().missedChatCount = counts.missed
                    SalesIQCache.getInstance().monitoredChatCount = counts.monitored
                    cache.isConversationsCountsSynced.postValue(true)
                }
            }
        }
    }

    /**
     * Accepts a transfer for the logged-in operator. Success broadcasts operation transaccept with
     * the id under cuid. A failure is broadcast only when its cause is an ErrorResponseException,
     * with the id under conversation_id, so receivers read a different key per outcome. Other
     * failures send nothing.
     */
    fun acceptTransfer(conversationId: Long) {
        appScope.launch {
            val portal = AppUtils.getCurrentPortal()
            val response = acceptTransfer.invoke(
                portal = portal,
                conversationId = conversationId,
                operatorId = AppUtils.getLoggedInUserId()
            )

            if (response.isSuccess) {
                val json =
                    UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                json.putExtra("cuid", conversationId)
                json.putExtra("operation", "transaccept")
                LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                    .sendBroadcast(json)
            }

            if (response.isFailure) {
                val cause = response.errorOrNull()!!.cause
                if (cause is ErrorResponseException) {
                    val json =
                        UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                    json.putExtra("conversation_id", conversationId)
                    val errorResponse = cause.getErrorResponse(gson)
                    // The code is null when the error body yields no error object, and null is
                    // then put as the error_code extra.
                    val errorCode = errorResponse?.error?.code
                    json.putExtra(
                        "error_code",
                        errorCode
                    )
                    json.putExtra("operation", "transfer_error")
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(json)
                }
            }
        }
    }

    /**
     * Returns the shared LiveData itself, so observers see the value posted by
     * syncConversationsCounts.
     */
    fun conversationsCountsSynced(): MutableLiveData<Boolean> {
        return ArticlesAndFaqsCache.getInstance().isConversationsCountsSynced
    }

    /**
     * Returns null when the lookup fails, so callers cannot tell a missing conversation from a
     * failed request.
     */
    suspend fun getConversation(conversationId: Long): Conversation? {
        val portal = AppUtils.getCurrentPortal()
        val response = getConversation.invoke(
            portal = portal,
            conversationId = conversationId,
        )
        return response.getOrNull()
    }

    /**
     * Falls back to 0 on failure, which looks the same as a portal with no live visitors.
     */
    suspend fun getCurrentPortalLiveVisitorsCount(): Int {
        val portal = AppUtils.getCurrentPortal()
        val response = getLiveVisitorsCount.invoke(
            portal = portal
        )

        return response.getOrNull() ?: 0
    }

    /**
     * This overload narrows the count to visitors attended by the logged-in user, honouring the
     * hide-contacted setting, and hands back the result as a Flow rather than a number.
     */
    suspend fun getLiveVisitorsCount(): Flow<*> {
        val portal = AppUtils.getCurrentPortal()
        val response = getLiveVisitorsCount.invoke(
            portal = portal,
            attender = AppUtils.getLoggedInUserId(),
            isHideContacted = VisitorHelper.hasHideContacted(),
        )

        return response.getOrNull()!!
    }

    /**
     * Picks up a chat for the logged-in operator. Success has a visible effect only when
     * chatDetails contains wmsid: then the chat's notification is cancelled, the pickup is logged
     * to analytics, and a pickupchat broadcast is sent.
     */
    fun pickupChat(conversationId: Long, chatDetails: Hashtable<String, Any>) {
        appScope.launch {
            val portal = AppUtils.getCurrentPortal()
            val response = pickupChat.invoke(
                portal = portal,
                conversationId = conversationId,
                operatorId = AppUtils.getLoggedInUserId()
            )

            if (response.isSuccess) {
                if (chatDetails.containsKey("wmsid")) {
                    NotificationHelper.cancelNotification(-1, conversationId)
                    val logData = HashMap<String, String>()
                    logData["status"] = "success"
                    logData["api"] = "/pickupsupport.api"
                    ZAnalyticsUtil.setCustomLog("PICK UP CHAT", logData)

                    val intent =
                        UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                    intent.putExtra("operation", "pickupchat")
                    intent.putExtra("cuid", conversationId)
                    // Status 3 is the code that updateConversation maps to Connected.
                    intent.putExtra("status", 3)
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(intent)
                }
            }

            // Every failure is logged to analytics, with the cause's message when there is one,
            // and the conversation id is stored in lastSyncTime. A broadcast follows only for an
            // ErrorResponseException cause.
            if (response.isFailure) {
                val exception = response.errorOrNull()!!
                val logData = HashMap<String, String>()
                logData["status"] = "failure"
                logData["api"] = "/pickupsupport.api"

                val cause = exception.cause
                if (cause != null) {
                    val message = cause.message
                    if (message != null) {
                        logData["message"] = message
                    }
                }
                ZAnalyticsUtil.setCustomLog("PICK UP CHAT", logData)
                val cache = ArticlesAndFaqsCache.getInstance()
                cache.lastSyncTime = conversationId
                if (cause is ErrorResponseException) {
                    val json =
                        UiUtilHelpers.buildIntentWithExtras(1, "SALESIQRECEIVER", "module", "113", "type")
                    json.putExtra("operation", "pickup_chat_error")
                    json.putExtra("conversation_id", conversationId)
                    val errorResponse = cause.getErrorResponse(gson)
                    val errorCode = errorResponse?.error?.code
                    json.putExtra(
                        "error_code",
                        errorCode
                    )
                    LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext())
                        .sendBroadcast(json)
                }
            }
        }
    }

    /**
     * commit writes synchronously, so the write is moved to the IO dispatcher and the caller
     * resumes only after it has been stored.
     */
    suspend fun setNotificationPermissionDialogHide(value: Boolean) {
        withContext(Dispatchers.IO) {
            val editor = SalesIQApplication.getSharedPref().edit()
            if (editor != null) {
                editor.putBoolean("POST_NOTIFICATION_DIALOG_SHOWN", value)
                editor.commit()
            }
        }
    }

    /**
     * Passes the status code to the OperatorsLoader and returns its result unchanged, so failures
     * reach the caller as a SiqResult rather than an exception.
     */
    suspend fun setStatus(statusCode: String): SiqResult<Unit> {
        return setStatusUseCase.fetchOperators(
            code = statusCode
        )
    }

    /**
     * Order matters: optionally clear permissions, fetch the custom role id, and stop if there is
     * none. Otherwise store the role id, then the permissions, and only then start the tab and
     * count syncs. Those syncs launch their own coroutines, so this function suspends only for the
     * role and permission requests.
     */
    suspend fun syncRolesAndPermissions(clearPermissionsCache: Boolean) {
        if (clearPermissionsCache) {
            PermissionsChecker.instance.clearRolesAndPermissions()
        }

        val portal = AppUtils.getCurrentPortal()
        val userId = AppUtils.getLoggedInUserId()

        // A failed request and a user with no custom role both leave customRoleID null and take
        // the same early-return path.
        val customRolesIdResponse = getOperatorCustomRoleId.fetchCustomRoleId(
            portal = portal,
            userId = userId
        )
        val customRoleID = customRolesIdResponse.getOrNull()

        val portalName = AppUtils.getCurrentPortal()?.screenName
        val currentUserId = AppUtils.getLoggedInUserId()

        if (customRoleID != null) {
            AppLogger.debug(
                "ROLES SYNC | customRoleId=$customRoleID | portal=$portalName | userId=$currentUserId" +
                        " | proceeding to syncConversations"
            )
        } else {
            AppLogger.debug(
                "ROLES SYNC | customRoleId=NULL | portal=$portalName | userId=$currentUserId" +
                        " | syncConversations WILL NOT BE CALLED — " +
                        "firstSyncCompleted will stay false unless ConversationsJavaHelper triggers it"
            )
        }

        // Permissions are cleared here even when the caller did not ask for it, so an operator
        // without a role id keeps no earlier role's permissions. No completion flags are posted on
        // this path.
        if (customRoleID == null) {
            PermissionsChecker.instance.clearRolesAndPermissions()
            return
        }

        PermissionsChecker.instance.updateRoleId(customRoleID)

        val permissions = rolesAndPermissionsRepository.fetchRolesAndPermissions(
            portal = AppUtils.getCurrentPortal(),
            customRoleID = customRoleID
        )



        // When the permissions request yields null, whatever permissions were already held stay in
        // place, and the conversation syncs still run.
        if (permissions != null) {
            PermissionsChecker.instance.updatePermissions(permissions)
        }

        syncConversations()

        syncConversationsCounts()
    }

    /**
     * Parameters left null are not changed, with two exceptions. A null status reaches the else
     * branch and is sent as Ended with group 4. Participants are rebuilt only when
     * participantsTable or participantsList is given.
     */
    fun updateConversation(
        _conversationId: Long,
        chatId: String? = null,
        status: Int? = null,
        attenderId: Long? = null,
        participantsTable: Hashtable<String, String>? = null,
        participantsList: List<String>? = null,
        monitorChat: Boolean? = null,
        departmentId: Long? = null,
        _department: Conversation.Department? = null,
        uvid: String? = null,
        visitorName: String? = null,
        visitorPhone: String? = null,
        visitorEmail: String? = null,
        visitorWmsId: String? = null,
        lastModifiedTime: Long? = null
    ) {
        viewModelScope.launch {
            var conversationId = _conversationId

            // A zero id with a chat id is resolved through the chat id lookup first; if that
            // lookup fails, the update goes ahead with id 0.
            if (_conversationId == 0L && chatId != null) {
                val cuidResponse = getConversationIdForChatId(
                    portal = AppUtils.getCurrentPortal(),
                    chatId = chatId
                )

                cuidResponse.getOrNull()?.let { conversationId = it }
            }


            val conversationStatus = ConversationStatus.values().firstOrNull { it.code == status }
            var chatStatus: Conversation.ChatStatus

            // The second value groups statuses: 1 for waiting states (2, 9, 11, 17), 2 for
            // connected (3), 3 for missed (-1), and 4 for finished states. For example, both 2 and
            // 11 map to Waiting with group 1, while 1 maps to Attended Online with group 4.
            when (status) {
                -1 -> {
                    chatStatus = Conversation.ChatStatus("Missed", 3)
                }
                0 -> {
                    chatStatus = Conversation.ChatStatus("Closed", 4)
                }
                1 -> {
                    chatStatus = Conversation.ChatStatus("Attended Online", 4)
                }
                2, 11 -> {
                    chatStatus = Conversation.ChatStatus("Waiting", 1)
                }
                3 -> {
                    chatStatus = Conversation.ChatStatus("Connected", 2)
                }
                7 -> {
                    chatStatus = Conversation.ChatStatus("Converted As Request", 4)
                }
                10 -> {
                    chatStatus = Conversation.ChatStatus("Tracked in Salesforce CRM", 4)
                }
                8 -> {
                    chatStatus = Conversation.ChatStatus("Tracked in CRM", 4)
                }
                9 -> {
                    chatStatus = Conversation.ChatStatus("Trigger Replied", 1)
                }
                -2 -> {
                    chatStatus = Conversation.ChatStatus("Responded via email", 4)
                }
                17 -> {
                    chatStatus = Conversation.ChatStatus("Waiting Queue", 1)
                }
                else -> {
                    chatStatus = Conversation.ChatStatus("Ended", 4)
                }
            }

            var conversationAttender: Conversation.Participant? = null
            // The attender is built from local user lookups; a missing display name becomes an
            // empty string rather than null.
            if (attenderId != null) {
                conversationAttender = Conversation.Participant(
                    email = AppUtils.getUserEmail(attenderId),
                    id = attenderId,
                    imageKey = AppUtils.findImageFileKey(attenderId),
                    isBot = AppUtils.isBotSender(AppUtils.getUserWmsId(attenderId)),
                    name = AppUtils.getUserDisplayName(attenderId) ?: ""
                )
            }

            var currentDepartment = _department
            // A given department object wins; departmentId is used only to build one when none was
            // passed, with an empty name if the lookup finds nothing.
            if (departmentId != null && currentDepartment == null) {
                val departmentName = AppUtils.getDepartmentName(departmentId)
                currentDepartment = Conversation.Department(
                    id = departmentId,
                    name = departmentName ?: ""
                )
            }

            // When monitorChat is true, the logged-in user becomes the only monitor. False and
            // null both leave monitors null.
            val monitors = if (monitorChat == true) {
                listOf(
                    Conversation.Participant(
                        email = AppUtils.getLoggedInEmail(),
                        id = AppUtils.getLoggedInUserId(),
                        imageKey = null,
                        isBot = false,
                        name = AppUtils.getLoggedInDisplayName() ?: ""
                    )
                )
            } else {
                null
            }

            val conversationParticipants = mutableSetOf<Conversation.Participant>()
            var hasUpdatedParticipants = false

            // Any participants passed in are merged with those already stored, and with the
            // attender if there is one. The set drops repeated entries that compare equal.
            if (participantsList != null || participantsTable != null) {
                hasUpdatedParticipants = true

                if (participantsTable != null) {
                    for (key in participantsTable.keys) {
                        // Table keys that do not parse as a Long are skipped silently, whereas
                        // entries in participantsList are converted without a guard.
                        runCatching {
                            val attenderId = key.toLong()
                            conversationParticipants.add(
                                Conversation.Participant(
                                    email = AppUtils.getUserEmail(attenderId),
                                    id = attenderId,
                                    imageKey = null,
                                    isBot = AppUtils.isBotSender(AppUtils.getUserWmsId(attenderId)),
                                    name = AppUtils.getUserDisplayName(attenderId)
                                )
                            )
                        }
                    }
                }

                if (participantsList != null) {
                    for (id in participantsList) {
                        val attenderId = id.toLong()
                        conversationParticipants.add(
                            Conversation.Participant(
                                email = AppUtils.getUserEmail(attenderId),
                                id = attenderId,
                                imageKey = null,
                                isBot = AppUtils.isBotSender(AppUtils.getUserWmsId(attenderId)),
                                name = AppUtils.getUserDisplayName(attenderId) ?: ""
                            )
                        )
                    }
                }

                // Existing participants are read with the resolved id, so a failed chat id lookup
                // reads those of conversation 0. A failed read only means no stored participants
                // are merged.
                val existingParticipants = getParticipants(
                    portal = AppUtils.getCurrentPortal(),
                    conversationId = conversationId
                )

                existingParticipants.getOrNull()?.let { conversationParticipants.addAll(it) }

                // The attender joins the participant set only inside this block, so it is added
                // only when participants are being updated.
                if (conversationAttender != null) {
                    conversationParticipants.add(conversationAttender)

                    if (conversationAttender.id != AppUtils.getLoggedInUserId()) {
                        // The sorted copy is not used; the set keeps its insertion order
                        conversationParticipants.sortedWith(
                            compareBy<Conversation.Participant> { it.id }
                        )
                    }
                }
            }

            // The arguments are positional, so their order must match the update use case's
            // parameter order.
            updateConversation(
                AppUtils.getCurrentPortal(),
                conversationId,
                chatStatus,
                conversationAttender,
                currentDepartment,
                if (conversationAttender != null && conversationAttender.id == AppUtils.getLoggedInUserId()) {
                    emptyList()
                } else {
                    monitors
                },
                if (hasUpdatedParticipants) {
                    conversationParticipants.toList()
                } else {
                    null
                },
                uvid,
                visitorName,
                visitorPhone,
                visitorEmail,
                visitorWmsId,
                lastModifiedTime
            )

        }
    }


}
