/*
 * Holds the observable state of one meeting session as many MutableStateFlows, some paired with
 * read-only StateFlow views, plus plain fields for ids, config, jobs and maps. updateFromResponse
 * copies an OfferData into the session id and the start-time, host, title, recording and
 * permission flows. reset(true) and resetWith clear the transient action, error, join, waiting and
 * retry flows. launchRequest cancels the previous launch job before starting a new one on ioScope.
 * The name getter reads a per-user token, blocking to refresh it when it is missing, empty or
 * expired.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/** Observable state of a meeting session. */
class SessionViewModel {
    /**
     * Inside this class it is written only by updateFromResponse from confId; outside code reads
     * it through getSessionId.
     */
    private var sessionId: String? = null
    var peerId: String? = null
    var mediaId: String? = null
    var joined = false

    /** Current session state */
    var state: ConnectionState4 = ConnectionState4.NONE

    var meetingConfig: RTCPMeetingsConfigurations? = null
    var errorCode: Int? = null
    var errorMessage: String? = null
    var ringJob: Job? = null
    var retryJob: Job? = null
    /**
     * Replaced by each launchRequest once the previous job has been cancelled.
     */
    var launchJob: Job? = null

    val timeoutMillis: Long = 35000 // 35 sec

    var attributes: MutableMap<Any?, Any?> = HashMap()
    var extras: HashMap<Any?, Any?> = HashMap()

    val ringAllKey: String = "RING_ALL_KEY"
    /**
     * Private, but readable through the retryStart getter at the end.
     */
    private val retryStartKey: String = "RETRY_START_KEY"

    val retryOfferAudioKey: String = "RETRY_OFFER_AUDIO_KEY"

    val retryOfferVideoKey: String = "RETRY_OFFER_VIDEO_KEY"

    var metadata: JsonObject2 = JsonObject2(
        emptyMap()
    )

    val ringQueue: RingQueue = RingQueue(
        1
    )
    /**
     * Starts out holding the same ringQueue instance created just above.
     */
    val ringQueueState = MutableStateFlow(
        ringQueue
    )

    val sessionState = MutableStateFlow<Any?>(
        null
    )

    val ringingState = MutableStateFlow(
        false
    )
    val ringingFlow: StateFlow<Boolean> = ringingState.asStateFlow()

    val retryingState = MutableStateFlow(
        false
    )
    val retryingFlow: StateFlow<Boolean> = retryingState.asStateFlow()

    val acceptedState = MutableStateFlow(
        true
    )

    val offerState = MutableStateFlow<String?>(null)
    val offerFlow: StateFlow<String?> = offerState.asStateFlow()

    val remoteState = MutableStateFlow<String?>(null)
    val remoteFlow: StateFlow<String?> = remoteState.asStateFlow()

    val hostState = MutableStateFlow<Any?>(null)
    val hostFlow: StateFlow<Any?> = hostState.asStateFlow()

    val startTimeState = MutableStateFlow<Long?>(null)
    /**
     * Unlike the other pairs, asStateFlow is not applied here, so this view is the mutable flow
     * object itself under a read-only type.
     */
    val startTimeFlow: StateFlow<Long?> = startTimeState

    val titleState = MutableStateFlow<String?>(
        null
    )

    /**
     * Nullable because updateFromResponse assigns recording without a null check.
     */
    val recordingState = MutableStateFlow<Boolean?>(
        false
    )

    val muteState = MutableStateFlow(
        false
    )
    val muteFlow: StateFlow<Boolean> = muteState.asStateFlow()

    val videoState = MutableStateFlow(
        true
    )

    /**
     * Starts as ALLOWED, and updateFromResponse may switch it to YET_TO_REQUEST.
     */
    val permissionState = MutableStateFlow(
        PermissionState.ALLOWED
    )
    val permissionFlow: StateFlow<PermissionState> = permissionState.asStateFlow()

    val micState = MutableStateFlow(
        false
    )

    init {
        // created but never kept
        MutableStateFlow(8)
        MutableStateFlow(1)
        MutableStateFlow<Any?>(null)
    }

    val speakerState = MutableStateFlow<Any?>(null)
    val speakerFlow: StateFlow<Any?> = speakerState.asStateFlow()

    val focusedParticipantState = MutableStateFlow<Any?>(null)

    val participantsState = MutableStateFlow<List<Any?>>(emptyList())

    var lastUpdateTime: Long = -1

    val pendingEvents = ArrayList<Any?>()

    val viewModeState = MutableStateFlow(
        ViewMode.STAGE
    )
    val viewModeFlow: StateFlow<ViewMode> = viewModeState.asStateFlow()

    val fullScreenState = MutableStateFlow(
        false
    )

    /**
     * Starts as (false, "", ""), the same as raiseHandState; speakingFlow and raiseHandFlow expose
     * both read-only.
     */
    val speakingState = MutableStateFlow(
        Triple(false, "", "")
    )
    val speakingFlow: StateFlow<Triple<Boolean, String, String>> = speakingState.asStateFlow()

    val raiseHandState = MutableStateFlow(
        Triple(false, "", "")
    )
    val raiseHandFlow: StateFlow<Triple<Boolean, String, String>> = raiseHandState.asStateFlow()

    val storedFlagState = MutableStateFlow(
        false
    )

    init {
        // created but never kept
        storedFlagState.asStateFlow()
    }

    val chatEnabledState = MutableStateFlow(
        false
    )
    val chatEnabledFlow: StateFlow<Boolean> = chatEnabledState.asStateFlow()

    val audioMuteState = MutableStateFlow(
        false
    )
    val audioMuteFlow: StateFlow<Boolean> = audioMuteState.asStateFlow()

    val errorState = MutableStateFlow<Any?>(
        null
    )

    val pendingAction = MutableStateFlow<Any?>(
        null
    )

    val joinState = MutableStateFlow<Any?>(
        null
    )

    val enabledStatusState = MutableStateFlow<AudioEnabledDisabledNotifierData?>(
        null
    )

    val chatState = MutableStateFlow<Any?>(
        null
    )

    val mediaState = MutableStateFlow<Any?>(
        null
    )

    val eventState = MutableStateFlow<Any?>(
        null
    )

    val lastSnapshot = MutableStateFlow<Any?>(
        null
    )

    val waitingState = MutableStateFlow<Any?>(
        null
    )

    val retryState = MutableStateFlow<Any?>(
        null
    )

    val screenShareState = MutableStateFlow(
        false
    )
    val screenShareFlow: StateFlow<Boolean> = screenShareState.asStateFlow()

    val callbacks: HashMap<Any?, Any?> = HashMap()
    val listeners: HashMap<Any?, Any?> = HashMap()
    val pendingMap: HashMap<Any?, Any?> = HashMap()

    // Runs work one task at a time on the IO pool
    val serialDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * Combines Dispatchers.IO with the element from byb.c(); launchRequest starts its coroutines
     * in this scope.
     */
    val ioScope: CoroutineScope = CoroutineScope(Dispatchers.IO + byb.c())

    fun getSessionId(): String? {
        return sessionId
    }

    /** Cached token for the current user; refreshed first when it is expired or missing. */
    val name: String
        get() {
            // With no meetingConfig, userId is null and the lookups below use null as the key.
            val userId = this.meetingConfig?.userId
            val token: String?
            try {
                val expiry = ClientAccessToken.expiries[userId]
                // An expiry equal to or before the current time counts as expired, so expiry 1000
                // at time 1500 forces a refresh. A missing expiry on its own does not force one.
                val expired = expiry != null && expiry <= System.currentTimeMillis()
                if (expired || !ClientAccessToken.tokens.containsKey(userId) ||
                    ClientAccessToken.tokens[userId].isNullOrEmpty()
                ) {
                    // runBlocking holds the calling thread until RefreshTokenTask finishes on IO,
                    // so reading name waits for the fetch.
                    runBlocking(Dispatchers.IO, RefreshTokenTask(userId))
                }
                token = ClientAccessToken.tokens[userId]
            } catch (e: TokenFetchException) {
                // A failed fetch yields an empty name rather than throwing; exceptions of other
                // types still propagate.
                return ""
            }

            // The result is also empty when the refresh stored no token.
            return token ?: ""
        }

    fun setStoredFlag(enabled: Boolean) {
        storedFlagState.value = enabled
    }

    fun resetWith(data: AudioEnabledDisabledNotifierData?) {
        // reset(true) runs first because it nulls enabledStatusState; reversing the order would
        // wipe the new data.
        this.reset(true)
        enabledStatusState.value = data
    }

    fun updateFromResponse(remoteCallModel: OfferData) {
        val host = remoteCallModel.host

        // update call information
        this.sessionId = remoteCallModel.confId

        val startTime = remoteCallModel.startTime
        // Each optional field overwrites its flow only when present, so a null keeps the previous
        // value.
        if (startTime != null) {
            startTimeState.value = startTime.toLong()
        }
        // update host information
        val hostId = host.hostId
        if (hostId != null) {
            offerState.value = hostId
        }

        val hostName = host.hostName
        if (hostName != null) {
            remoteState.value = hostName
        }

        val title = remoteCallModel.title
        if (title != null) {
            titleState.value = title
        }

        // This field is assigned even when null, unlike the guarded fields above.
        recordingState.value = remoteCallModel.recording

        // ALLOWED when the waiting room is disabled or skipping is set; otherwise
        // YET_TO_REQUEST.
        val permission =
            if (!remoteCallModel.waitingRoomEnabled || remoteCallModel.skipWaitingRoom) PermissionState.ALLOWED else PermissionState.YET_TO_REQUEST
        permissionState.value = permission
    }

    fun launchRequest(peerId: String?, mediaId: String?) {
        // Cancelling first means a new request replaces any older launch still running rather than
        // running beside it.
        launchJob?.cancel(null)
        // The peerId and mediaId parameters shadow the fields and are passed to the coroutine
        // along with this view model, not stored.
        this.launchJob = ioScope.launch(
            Dispatchers.IO,
            block = LaunchRequestCoroutine(peerId, mediaId, this)
        )
    }

    fun reset(clear: Boolean) {
        // With false nothing changes. With true, the pending action, error, enabled status, join,
        // waiting and retry flows become null, and audioMuteState becomes false.
        if (clear) {
            pendingAction.value = null
            errorState.value = null
            audioMuteState.value = false

            enabledStatusState.value = null
            joinState.value = null
            waitingState.value = null
            retryState.value = null
        }
    }

    /**
     * The getters below are aliases for existing members. For example, statusFlow is raiseHandFlow
     * and durationFlow is muteFlow, so each pair shows the same values.
     */
    val currentRecord: RTCPMeetingsConfigurations?
        get() = this.meetingConfig

    val statusFlow: StateFlow<Triple<Boolean, String, String>>
        get() = raiseHandFlow
    val primaryFlow: StateFlow<String?>
        get() = offerFlow
    val secondaryFlow: StateFlow<String?>
        get() = remoteFlow
    val retryOfferAudio: String
        get() = retryOfferAudioKey
    val retryStart: String
        get() = retryStartKey
    val durationFlow: StateFlow<Boolean>
        get() = muteFlow
}
