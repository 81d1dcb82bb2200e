/*
 * Keeps the conversation list for one chat-status screen and gates what the UI sees until a first
 * sync is known to be done. The two sync methods fetch pages from the server on the application
 * scope, track a pagination cursor, and post whether more pages exist. getConversations collects a
 * local-store flow through ConversationsCollector. Results are posted to the UI only once
 * firstSyncCompleted is true, which happens when a sync finishes or when the status's signal from
 * SalesIQCache turns true. Assigning chatStatus binds that signal, canLoadMoreData changes add or
 * remove the loader row, and onCleared detaches both forever-observers.
 */
package com.zoho.salesiq.presentation.conversations.viewmodels

import com.zoho.salesiq.util.SalesIQCache
import android.annotation.SuppressLint
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.portal.entities.PortalConfigurations
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppLogger
import unnamed.ArticlesAndFaqsCache
import unnamed.CallMetaData
import unnamed.CallState2
import unnamed.CallStateHolder
import unnamed.AppUtils
import com.zoho.salesiq.domain.conversations.usecases.AcceptTransferUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.CloseMissedConversationUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncConversationsUseCase
import com.zoho.salesiq.domain.conversations.usecases.SyncRecentChatsUseCase
import androidx.lifecycle.ViewModel
import unnamed.ConversationsCollector
import unnamed.GetConversationsByStatusUseCase
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import unnamed.FeatureFlags2
import unnamed.AppLogger3
import com.zoho.salesiq.domain.conversations.usecases.RejectTransferUseCase
import unnamed.UiUtilHelpers

class ConversationsViewModel constructor(
    private val syncConversations: SyncConversationsUseCase,
    private val getConversations: GetConversationsByStatusUseCase,
    private val closeConversation: CloseConversationUseCase,
    private val syncRecentChats: SyncRecentChatsUseCase,
    private val closeMissedConversation: CloseMissedConversationUseCase,
    private val acceptTransferUseCase: AcceptTransferUseCase,
    private val rejectTransferUseCase: RejectTransferUseCase,
) : ViewModel() {

    /**
     * Work launched here is not tied to viewModelScope, so it keeps running after onCleared
     * cancels viewModelScope.
     */
    private val appScope = SalesIQApplication.applicationScope

    /**
     * Non-null only while a page sync is in flight; it is cleared on Main when the sync ends,
     * whether it succeeded or failed.
     */
    private var syncConversationsJob: Job? = null
    /**
     * 0L is a sentinel distinct from null. With it, the first call with toTime = null passes both
     * the changed-cursor test and the initial-page test. Afterwards this field holds the last
     * cursor, so a repeat null call is rejected. Example: 0L, call(null) runs and stores null;
     * call(null) is skipped; call(1700) runs.
     */
    private var prevToTime: Long? = 0L
    /**
     * The same sentinel scheme as prevToTime, kept separately for syncRecentChats.
     */
    private var previousRecentChatsToTime: Long? = 0L

    /**
     * Becomes true once the first sync completes or the external sync signal turns true.
     * Until then, results read from the local store are held back from the UI
     * (except for the RECENT status).
     */
    var firstSyncCompleted: Boolean = false
        /**
         * Only this class sets it. It is set to true in three places and is never set back to
         * false, not even when chatStatus changes.
         */
        private set

    private var syncRecentChatsJob: Job? = null
    /**
     * Cancelled at the start of every getConversations call, so only the newest query keeps
     * collecting.
     */
    private var getConversationsJob: Job? = null

    /**
     * Set to true by getConversations and never cleared here.
     */
    var isGetConversationCalled = false

    /**
     * Conversations posted to the UI; a trailing null entry stands for the load-more row.
     */
    val conversationList = MutableLiveData<List<Conversation?>?>(null)
    /**
     * Mirrors the last list handed to postValue. postValue is asynchronous, so
     * conversationList.value can lag behind; duplicate checks and the loader observer use this
     * field instead.
     */
    private var lastPostedConversations: List<Conversation?>? = null
    /**
     * Latest local-store results, stored even while the gate is closed so chatSyncObserver can
     * post them later. On a query failure it is set to an empty list.
     */
    @JvmField
    var conversationsInDb: List<Conversation?>? = null

    /**
     * Whether more pages can be loaded; drives the trailing load-more row.
     */
    val canLoadMoreData = MutableLiveData(true)
    /**
     * Running total of fetched counts from both sync methods; it is never reset in this class.
     */
    private var conversationsIndex = 0

    var chatStatus: ChatStatus = ChatStatus.ACTIVE
        /**
         * The property initializer does not run this setter. No sync signal is observed until
         * chatStatus is assigned at least once, even if the value is the default ACTIVE.
         */
        set (value) {
            field = value
            // Runs on every assignment; bindChatSyncObserver returns early when the signal is
            // unchanged.
            bindChatSyncObserver()
        }

    /**
     * The signal currently observed, kept so it can be detached on rebinding and in onCleared.
     */
    private var chatSyncCompletedLiveData: LiveData<Boolean>? = null
    /**
     * Starts as OFF and is replaced in init only when the whole portal configuration chain is
     * present.
     */
    var summaryGenerateMode = PortalConfigurations.Mode.OFF

    /**
     * Opens the first-sync gate when the external sync signal turns true and posts
     * any results from the local store that were held back so far.
     */
    private val chatSyncObserver = Observer<Boolean> { value ->
        val transitionToTrue = value
        AppLogger.log(
            "EXTERNAL SYNC OBSERVER | value=$value | chatStatus=${chatStatus.name} | " +
                    if (transitionToTrue) "firstSyncCompleted will be set to true"
                    else "ignored — waiting for true"
        )
        // False values change nothing; once the gate is open it never closes again.
        if (transitionToTrue) {
            firstSyncCompleted = true

            val heldResults = conversationsInDb
            // Compares contents with the current UI value. updateConversationList also skips the
            // post when the list equals the last one posted.
            if (heldResults != null && conversationList.value != heldResults) {
                AppLogger.log(
                    "EXTERNAL SYNC DELIVERED HELD DATA | conversationsInDb=${heldResults.size} | " +
                            "Previously held DB results now posted to UI"
                )
                updateConversationList(heldResults)
            } else {
                AppLogger.log(
                    "EXTERNAL SYNC NO DELIVERY | conversationsInDbNull=${conversationsInDb == null}" +
                            " | alreadyDelivered=${conversationList.value == conversationsInDb}" +
                            " | DB query may not have returned yet"
                )
            }
        }
    }

    /**
     * Keeps the trailing loader row in step with canLoadMoreData. MutableLiveData(true) already
     * has a value, so observeForever calls this at once during init. At that point both lists are
     * null and nothing is posted. Example: [a, b] with true becomes [a, b, null]; with false it
     * becomes [a, b].
     */
    private val canLoadMoreObserver = Observer<Boolean> { value ->
        val currentListSize = conversationList.value?.size ?: "null"
        val msg =
            "CAN LOAD MORE CHANGED | canLoadMore=$value | currentListSize=$currentListSize"
        // Logging is wrapped so that a failure there cannot stop the list update below.
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled) {
                AppLogger3.logWithLevel(4, "CONVERSATIONS", msg)
            }
        }

        // Prefers the last posted list because a pending postValue may not have reached
        // conversationList.value yet.
        val currentList = lastPostedConversations ?: conversationList.value
        currentList?.let { updateConversationList(handleConversationLoader(it, value)) }
    }

    init {
        // This is a forever-observer, so onCleared must remove it, or the view model stays
        // referenced by its own LiveData.
        canLoadMoreData.observeForever(canLoadMoreObserver)
        AppUtils.getPortalConfigurations()
            ?.chatWindow
            ?.conversationSummary
            ?.status
            ?.let { status ->
                summaryGenerateMode = PortalConfigurations.Mode.from(status)
            }
    }

    /**
     * MISSED, REOPENED, CLOSED, MONITORED and CHAT_QUEUE each have their own signal, and every
     * other status, RECENT included, uses the active-chats signal. If the chosen LiveData already
     * holds true, observeForever delivers it at once and opens the gate.
     */
    private fun bindChatSyncObserver() {
        val liveData = when (chatStatus) {
            ChatStatus.MISSED -> SalesIQCache.getInstance().missedChatsSyncCompleted
            ChatStatus.REOPENED -> SalesIQCache.getInstance().reopenedChatsSyncCompleted
            ChatStatus.CLOSED -> SalesIQCache.getInstance().closedChatsSyncCompleted
            ChatStatus.MONITORED -> SalesIQCache.getInstance().monitoredChatsSyncCompleted
            ChatStatus.CHAT_QUEUE -> SalesIQCache.getInstance().chatQueueSyncCompleted
            else -> SalesIQCache.getInstance().activeChatsSyncCompleted
        }

        // Each status watches its own signal from SalesIQCache. Rebinding to the same one
        // would add the observer twice. The old signal is detached first so it can no longer open
        // the gate for the new status.
        if (chatSyncCompletedLiveData == liveData) return

        // Detaches the old signal before swapping, so it cannot open the gate for the new status.
        chatSyncCompletedLiveData?.removeObserver(chatSyncObserver)
        chatSyncCompletedLiveData = liveData
        liveData.observeForever(chatSyncObserver)
    }

    /**
     * Adds or removes the trailing null entry that stands for the load-more row.
     */
    fun handleConversationLoader(conversations: List<Conversation?>, canLoadMore: Boolean): List<Conversation?> {
        // Works on a copy, so the caller's list is not mutated.
        val result = ArrayList<Conversation?>()
        result.addAll(conversations)
        // An empty list gets no loader row, even when more pages can be loaded.
        if (result.isEmpty()) return result
        var nullIndex = -1
        // Scans backward to find the last null. Only that entry is counted, and only that entry is
        // removed. Example: [a, null, b] with false becomes [a, b]; with true nothing is added
        // because a null already exists.
        val iterator: ListIterator<Conversation?> =
            result.listIterator(result.size)
        while (iterator.hasPrevious()) {
            if (iterator.previous() == null) {
                // After previous(), nextIndex() is the index of the element just returned.
                nullIndex = iterator.nextIndex()
                break
            }
        }
        if (canLoadMore && nullIndex == -1) {
            result.add(null)
        } else if (!canLoadMore && nullIndex != -1) {
            result.removeAt(nullIndex)
        }
        return result
    }

    /**
     * Uses structural list equality, so a new list with the same entries is not reposted. A null
     * argument is skipped while the last posted value is still null. postValue allows calls from
     * any thread.
     */
    fun updateConversationList(conversations: List<Conversation?>?) {
        if (lastPostedConversations == conversations) return
        lastPostedConversations = conversations
        conversationList.postValue(conversations)
    }

    /**
     * A null conversation skips setting the caller data but still accepts the call. If no ongoing
     * call exists, both steps do nothing.
     */
    fun acceptRtcpCall(conversation: Conversation?) {
        conversation?.let { data ->
            CallStateHolder.ongoingCall?.setUserData(
                CallMetaData(
                    callerName = data.visitor.name,
                    mediaId = data.mediaId.toString(),
                    conversationId = data.conversationId.toString(),
                    location = null,
                    avatarUrl = null
                )
            )
        }
        CallStateHolder.ongoingCall?.onAccept(SalesIQApplication.getAppContext(), CallState2.CONNECTING)
    }

    fun acceptTransfer(
        conversationId: Long?, onSuccess: () -> Unit, onFailure: (String) -> Unit
    ) {
        // Runs on viewModelScope, so the callbacks run on Main and are dropped if the view model
        // is cleared first.
        viewModelScope.launch {
            // A null id returns without calling either callback.
            if (conversationId == null) {
                return@launch
            }
            acceptTransferUseCase.invoke(
                AppUtils.getCurrentPortal(), conversationId, AppUtils.getLoggedInUserId()
            ).also { result ->
                if (result.isSuccess) {
                    result.getOrNull()
                    onSuccess()
                }
                if (result.isFailure) {
                    // onFailure is called only when the error has a cause with a message;
                    // otherwise no callback runs.
                    result.errorOrNull()!!.cause?.message?.let { reason ->
                        onFailure(reason)
                    }
                }
            }
        }
    }

    fun closeConversation(conversationId: Long, onSuccess: () -> Unit) {
        // Runs on IO inside viewModelScope, so clearing the view model cancels the close request.
        // A failed result triggers no callback.
        viewModelScope.launch(Dispatchers.IO) {
            closeConversation.invoke(AppUtils.getCurrentPortal(), conversationId, AppUtils.getLoggedInUserId())
                .also { result ->
                    if (result.isSuccess) {
                        result.getOrNull()
                        // The local broadcast is sent only on success and before the success
                        // callback, carrying the operation and the conversation id.
                        val intent: Intent = UiUtilHelpers.buildIntentWithExtras(
                            1,
                            "SALESIQRECEIVER",
                            "module",
                            "113",
                            "type"
                        ).apply {
                            putExtra("operation", "endsupport")
                            putExtra("cuid", conversationId)
                            LocalBroadcastManager.getInstance(SalesIQApplication.getAppContext()).sendBroadcast(this)
                        }

                        // Switches back to Main so the caller's UI code runs on the main thread.
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }
                }
        }
    }

    fun closeMissedConversation(conversationId: Long, onSuccess: () -> Unit) {
        // Unlike closeConversation, this is launched on the application scope, so onCleared does
        // not cancel it.
        appScope.launch(Dispatchers.IO) {
            closeMissedConversation.invoke(AppUtils.getCurrentPortal(), conversationId)
                .also { result ->
                    if (result.isSuccess) {
                        result.getOrNull()
                        withContext(Dispatchers.Main) {
                            onSuccess()
                        }
                    }
                }
        }
    }

    /**
     * Loads the conversations of the current chat status from the local store,
     * optionally filtered by the given visitor details or search key.
     */
    @SuppressLint("RestrictedApi")
    fun getConversations(
        conversationId: Long? = null,
        visitorId: Long? = null,
        uvid: String? = null,
        email: String? = null,
        phone: String? = null,
        uuid: String? = null,
        searchKey: String? = null
    ) {
        isGetConversationCalled = true
        // Cancelling first keeps two collectors from both pushing results into the same fields.
        getConversationsJob?.cancel()

        val msg =
            "GET CONVERSATIONS START | chatStatus=${chatStatus.name} | portal=${AppUtils.getCurrentPortal()?.screenName} | userId=${AppUtils.getLoggedInUserId()} | searchKey=${searchKey ?: "none"} | uvid=${uvid ?: "none"}"
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled) {
                AppLogger3.logWithLevel(4, "CONVERSATIONS", msg)
            }
        }
        // Collection runs until the flow ends, the next getConversations call cancels it, or the
        // view model is cleared.
        getConversationsJob = viewModelScope.launch {
            getConversations.execute(
                portal = AppUtils.getCurrentPortal(),
                chatStatus = chatStatus,
                userId = AppUtils.getLoggedInUserId(),
                searchKey = searchKey,
                uvid = uvid,
                email = email,
                phone = phone,
                uuid = uuid,
                conversationId = conversationId,
                visitorId = visitorId
            ).also { flowResult ->
                if (flowResult.isSuccess) {
                    flowResult.getOrNull()?.collect(ConversationsCollector(this@ConversationsViewModel))
                }
                if (flowResult.isFailure) {
                    // The failure path stores an empty list. It is posted only when the gate is
                    // open or the status is RECENT; otherwise chatSyncObserver can post it later.
                    flowResult.errorOrNull()!!.let { error ->
                        AppLogger.log(
                            "GET CONVERSATIONS FAILED | chatStatus=${chatStatus.name} | firstSyncCompleted=$firstSyncCompleted | ${AppLogger.formatError(error)} | " +
                                    (if (!firstSyncCompleted && chatStatus != ChatStatus.RECENT)
                                        "UI stuck on loader — firstSync not done and not RECENT"
                                    else "posting empty list to UI")
                        )
                        val emptyList = listOf<Conversation>()
                        this@ConversationsViewModel.conversationsInDb = emptyList
                        if (firstSyncCompleted || chatStatus == ChatStatus.RECENT) {
                            updateConversationList(emptyList)
                        }
                    }
                }
            }
        }
    }

    /**
     * Null until a query result or a failure has set conversationsInDb.
     */
    fun getConversationsInDbSize() = this.conversationsInDb?.size

    public override fun onCleared() {
        // Detaches both forever-observers so the SalesIQCache signal and canLoadMoreData no longer
        // hold this view model. Jobs on the application scope are not cancelled here.
        chatSyncCompletedLiveData?.removeObserver(chatSyncObserver)
        canLoadMoreData.removeObserver(canLoadMoreObserver)
        super.onCleared()
    }

    fun seedConversationList(conversations: List<Conversation?>) {
        // Seeds only when the UI has never received a value. It uses setValue, so it must be
        // called on the main thread. Recording lastPostedConversations makes a later identical
        // update a no-op.
        if (conversationList.value != null) return
        lastPostedConversations = conversations
        conversationList.value = conversations
    }

    fun rejectTransfer(conversationId: Long?) {
        // A null id does nothing, and the use-case result is not inspected.
        viewModelScope.launch {
            conversationId?.let { cuId ->
                rejectTransferUseCase(
                    AppUtils.getCurrentPortal(), cuId, AppUtils.getLoggedInUserId()
                )
            }
        }
    }

    /**
     * Syncs the next page of conversations for the current chat status.
     *
     * @param toTime   null for the first page, otherwise the pagination cursor
     */
    fun syncConversations(
        toTime: Long? = null,
    ) {
        // All five conditions must hold: no sync in flight, a cursor different from the last one,
        // more pages available, either a real cursor or the very first page, and a status other
        // than RECENT. canLoadMoreData starts at true and only receives Booleans, so its value is
        // never null here.
        if (syncConversationsJob == null && prevToTime != toTime && canLoadMoreData.value!! &&
            (toTime != null || prevToTime == 0L) && chatStatus != ChatStatus.RECENT
        ) {
            // The cursor is stored before the request runs. After a failure, the same cursor is
            // therefore rejected as a repeat.
            prevToTime = toTime
            val msg =
                "SYNC START | chatStatus=${chatStatus.name} | toTime=$toTime | portal=${AppUtils.getCurrentPortal()?.screenName} | userId=${AppUtils.getLoggedInUserId()} | userWmsId=${AppUtils.getPortalWmsId()}"
            runCatching {
                if (FeatureFlags2.isConversationLogsEnabled) {
                    AppLogger3.logWithLevel(4, "CONVERSATIONS", msg)
                }
            }
            syncConversationsJob = appScope.launch(Dispatchers.IO) {
                // Pages are fixed at 30 conversations each.
                syncConversations.invoke(
                    portal = AppUtils.getCurrentPortal(),
                    limit = 30,
                    toTime = toTime,
                    status = this@ConversationsViewModel.chatStatus.value,
                    userWmsId = AppUtils.getPortalWmsId(),
                    userId = AppUtils.getLoggedInUserId()
                ).also { result ->
                    if (result.isSuccess) {
                        result.getOrNull()?.also { fetchedData ->
                            val (fetchedCount, canLoadMore) = fetchedData
                            val completedMsg =
                                "SYNC COMPLETED | chatStatus=${this@ConversationsViewModel.chatStatus.name} | fetchedCount=$fetchedCount | canLoadMore=$canLoadMore"
                            runCatching {
                                if (FeatureFlags2.isConversationLogsEnabled) {
                                    AppLogger3.logWithLevel(4, "CONVERSATIONS", completedMsg)
                                }
                            }
                            // Posting the flag triggers canLoadMoreObserver, which adds or drops
                            // the loader row.
                            canLoadMoreData.postValue(canLoadMore)
                            conversationsIndex += fetchedData.first
                        }
                    }
                    // Runs after success and failure alike. The gate opens and the job field is
                    // cleared on Main, the same thread getConversations expects. The store is
                    // reloaded only on the first completion.
                    withContext(Dispatchers.Main) {
                        if (!firstSyncCompleted) {
                            firstSyncCompleted = true
                            AppLogger.log("FIRST SYNC COMPLETED | chatStatus=${this@ConversationsViewModel.chatStatus.name} | Gate opened — DB data will now flow to UI")
                            getConversations()
                        }
                        syncConversationsJob = null
                    }
                }
            }
            // Returning here keeps the skipped-sync log below from being written.
            return
        }

        // The skip path changes no state; it only rebuilds each failed guard condition as text for
        // the log.
        val status = chatStatus.name
        val jobRunning = syncConversationsJob != null
        val sameToTime = prevToTime == toTime
        val canLoadMore = canLoadMoreData.value
        val lastToTime = prevToTime
        val reasons = ArrayList<String>()
        if (jobRunning) {
            reasons.add("syncJob already running")
        }
        if (sameToTime) {
            reasons.add("toTime=$toTime equals prevToTime=$lastToTime")
        }
        // Compared with false because the LiveData value is nullable.
        if (canLoadMore == false) {
            reasons.add("canLoadMore=false, no more pages")
        }
        if (toTime == null && lastToTime != 0L) {
            reasons.add("toTime=null but prevToTime=$lastToTime (already synced initial page)")
        }
        if (status == "RECENT") {
            reasons.add("chatStatus=RECENT uses syncRecentChats instead")
        }
        val skippedMsg = "SYNC SKIPPED | chatStatus=$status | reasons=[${reasons.joinToString("; ")}]"
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled) {
                AppLogger3.logWithLevel(4, "CONVERSATIONS", skippedMsg)
            }
        }
    }

    /**
     * Syncs the next page of recent chats for the given visitor.
     * @param toTime null for the first page, otherwise the pagination cursor
     */
    fun syncRecentChats(
        toTime: Long? = null,
        uvid: String,
    ) {
        // Same guard as syncConversations without the RECENT check. uvid is not part of the guard,
        // so a different visitor with the same cursor is also skipped. canLoadMoreData is shared
        // with syncConversations, so a false posted by either method blocks both.
        if (syncRecentChatsJob == null && previousRecentChatsToTime != toTime && canLoadMoreData.value!! &&
            (toTime != null || previousRecentChatsToTime == 0L)
        ) {
            previousRecentChatsToTime = toTime
            val msg = "RECENT SYNC START | uvid=$uvid | toTime=$toTime | portal=${AppUtils.getCurrentPortal()?.screenName}"
            runCatching {
                if (FeatureFlags2.isConversationLogsEnabled) {
                    AppLogger3.logWithLevel(4, "CONVERSATIONS", msg)
                }
            }

            syncRecentChatsJob = appScope.launch(Dispatchers.IO) {
                // Pages are fixed at 30 recent chats each.
                syncRecentChats.invoke(
                    portal = AppUtils.getCurrentPortal(),
                    limit = 30,
                    toTime = toTime,
                    uvid = uvid
                ).also { fetchResult ->
                    if (fetchResult.isSuccess) {
                        fetchResult.getOrNull()?.also { fetchedData ->
                            val completedMsg =
                                "RECENT SYNC COMPLETED | fetchedCount=${fetchedData.first} | canLoadMore=${fetchedData.second}"
                            runCatching {
                                if (FeatureFlags2.isConversationLogsEnabled) {
                                    AppLogger3.logWithLevel(4, "CONVERSATIONS", completedMsg)
                                }
                            }
                            val (fetchedCount, canLoadMore) = fetchedData
                            canLoadMoreData.postValue(canLoadMore)
                            conversationsIndex += fetchedCount
                        }
                    }
                    // As in syncConversations, the first completion opens the gate and reloads the
                    // store, even after a failure.
                    withContext(Dispatchers.Main) {
                        if (!firstSyncCompleted) {
                            firstSyncCompleted = true
                            AppLogger.log("FIRST SYNC COMPLETED | chatStatus=${this@ConversationsViewModel.chatStatus.name} | Gate opened — DB data will now flow to UI")
                            getConversations()
                        }
                        syncRecentChatsJob = null
                    }
                    // Runs after the Main block. Nothing in this class posts true again, so after
                    // this failure every later call to either sync method is skipped.
                    fetchResult.onFailure { error ->
                        AppLogger.log("RECENT SYNC FAILED | ${AppLogger.formatError(error)} | canLoadMore forced to false — no retry")
                        canLoadMoreData.postValue(false)
                    }
                }
            }
            return
        }

        // As in syncConversations, only builds log text; no state changes.
        val jobRunning = syncRecentChatsJob != null
        val sameToTime = previousRecentChatsToTime == toTime
        val canLoadMore = canLoadMoreData.value
        val lastToTime = previousRecentChatsToTime
        val reasons = ArrayList<String>()
        if (jobRunning) {
            reasons.add("syncJob already running")
        }
        if (sameToTime) {
            reasons.add("toTime=$toTime equals prevToTime=$lastToTime")
        }
        if (canLoadMore == false) {
            reasons.add("canLoadMore=false, no more pages")
        }
        if (toTime == null && lastToTime != 0L) {
            reasons.add("toTime=null but prevToTime=$lastToTime")
        }
        val skippedMsg = "RECENT SYNC SKIPPED | reasons=[${reasons.joinToString("; ")}]"
        runCatching {
            if (FeatureFlags2.isConversationLogsEnabled) {
                AppLogger3.logWithLevel(4, "CONVERSATIONS", skippedMsg)
            }
        }
    }

}
