/*
 * Manages one downstream peer connection for a single media kind. The TURN details and session are
 * set on the object, startConnection builds the peer connection from the TURN server list at
 * serverIndex, and reset tears it down. When the connection is not yet started, startConnection
 * checks the TURN details, resets, then launches PushClientState as the renegotiation job. When it
 * is started, startConnection only creates a missing peer connection. setOfferSdp and
 * launchWithPayload hand SDP and payload work to tasks on the IO dispatcher in scope. reset
 * cancels muteJob and stops the trackMap mute detectors, while isAllMuteDetectorsEnabled reads the
 * same senders and trackMap.
 */
package unnamed

internal class DownStreamConnection(
    val scope: CoroutineScopeHolder,
    val mediaConnectionMode: MediaKind,
    val eventListener: RtcStatsHelper?,
    val owner: EventOwner,
    val observer: HasMessageTextCheck,
    val config: MeasurePolicy2
) {
    var turnUsername: String? = null
    var turnPassword: String? = null
    var turnServers: List<List<String>>? = null
    var sessionId: String? = null

    /**
     * Last AudioAction recorded by startConnection or reset. The unstarted branch of
     * startConnection leaves it at UNDEFINED when isConnecting is true and allowRestart is false.
     */
    var iceConnectionState: AudioAction = AudioAction.UNDEFINED

    var isStarted: Boolean = false

    var peerConnection: ImageViewerBinding? = null
    var stats: ConnectionStats? = null

    var isDeferred: Boolean = false

    var pendingIds: ArrayList<IceCandidateWrapper>? = null

    var pendingItems: ArrayList<IceCandidateWrapper>? = null

    var onIceCandidate: ((Boolean, String, String?) -> Unit)? = null

    /**
     * Views of the IO dispatcher limited to a parallelism of one, so tasks launched on one of them
     * run one at a time. stateFlow is the one passed as the context of renegotiateJob.
     */
    val candidateFlow = IoDispatcher.INSTANCE.limitedParallelism(1)
    val offerFlow = IoDispatcher.INSTANCE.limitedParallelism(1)
    val answerFlow = IoDispatcher.INSTANCE.limitedParallelism(1)

    val muteDetectors = HashMap<Any?, Any?>()
    /**
     * Sender entries whose tracks isAllMuteDetectorsEnabled checks in AUDIO mode; reset empties
     * this list.
     */
    val senders = ArrayList<AudioTrackEntry>()

    /**
     * Remote video entries keyed by string. In non-audio modes their receiver tracks are checked,
     * and reset stops each entry's mute detector without removing the entry.
     */
    val trackMap: HashMap<String, RemoteVideoEntry> = HashMap()

    /**
     * When true, the unstarted branch of startConnection records the new action even while
     * isConnecting is set.
     */
    var allowRestart: Boolean = false

    var muteJob: CoroutineJob? = null
    var renegotiateJob: CoroutineJob? = null

    val stateFlow = IoDispatcher.INSTANCE.limitedParallelism(1)

    /**
     * Index into [turnServers] of the server list used when a peer connection is created.
     */
    var serverIndex: Int = 0

    var isClosed: Boolean = false

    var isConnecting = false

    val statusFlow = StateFlows.mutableStateFlow(StreamStatus.NONE)

    fun setOfferSdp(value: String) {
        Logger5.log(5, null, "DownStreamConnection setOfferSDP mediaConnectionMode = ${mediaConnectionMode}, scope = $scope, peerConnection = $peerConnection")
        // The SDP is handed to OfferSdpTask in scope, and this method returns without waiting for
        // that task.
        CoroutineLauncher.launch(scope, IoDispatcher.INSTANCE, null, OfferSdpTask(this, value, null), 2)
    }

    fun startConnection(subCategory: AudioAction): Unit {
        Logger.logger
        if (this.isStarted) {
            this.iceConnectionState = subCategory
            // A started connection only fills in a missing peer connection: an existing one is
            // kept, and no renegotiation job is launched.
            if (this.peerConnection == null) {
                // Uses the stored credentials with the server list at serverIndex. With
                // serverIndex 1 and two lists in turnServers, the second list is used.
                val peerConfig = TaggedDelegate(
                    ServiceProvider2.MaxCompat,
                    arrayListOf(
                        IceServerConfig(
                            this.turnUsername!!, this.turnPassword!!, (this.turnServers!!)[this.serverIndex]
                        )
                    ),
                    SdpSemantics.UNIFIED_PLAN
                )
                this.peerConnection = ImageViewerBinding(peerConfig).also { it.listener = WebViewBoundaryProvider(13, this, this.observer) }

            }

        } else {
            // All three TURN fields must be set before a fresh connection is built. Otherwise the
            // call throws MeetingsClientException before any field is changed.
            if (this.turnUsername == null || this.turnPassword == null || this.turnServers == null) {
                throw MeetingsClientException("Turn server details not available.")
            }

            this.isDeferred = true
            // Reset runs first so that an earlier peer connection is disposed before the new one
            // replaces it. It also sets the state to UNDEFINED, which the following check may
            // overwrite with subCategory.
            this.reset(AudioAction.UNDEFINED)
            if (this.allowRestart || !this.isConnecting) {
                this.iceConnectionState = subCategory
            }

            val peerConfig = TaggedDelegate(
                ServiceProvider2.MaxCompat,
                arrayListOf(
                    IceServerConfig(
                        this.turnUsername!!, this.turnPassword!!, (this.turnServers!!)[this.serverIndex]
                    )
                ),
                SdpSemantics.UNIFIED_PLAN
            )
            this.peerConnection = ImageViewerBinding(peerConfig).also { it.listener = WebViewBoundaryProvider(13, this, this.observer) }
            // The previous renegotiation job is cancelled before a new PushClientState job is
            // launched on stateFlow, so repeated calls do not leave older jobs running.
            val job = this.renegotiateJob
            job?.cancel(null)
            this.renegotiateJob = CoroutineLauncher.launch(
                this.scope,
                this.stateFlow,
                null,
                PushClientState(this, null),
                2
            )
        }

    }


    /**
     * Reports a downstream reconnect for this media kind on every call, including the call made
     * inside startConnection, then clears peer and session state. pendingItems, muteDetectors and
     * the trackMap entries themselves are left in place.
     */
    fun reset(subCategory: AudioAction): Unit {
        this.iceConnectionState = subCategory
        val mode = mediaConnectionMode
        eventListener?.reportReconnect(ReconnectTrigger.DOWN_STREAM, ActiveState.fromMediaKind(mode))
        when (mode) {
            MediaKind.AUDIO -> {
                // The mute job survives only a reset whose action is this kind's own downstream
                // reconnect. For example, an AUDIO connection reset with
                // RECONNECT_AUDIO_DOWNSTREAM keeps muteJob, while a reset with UNDEFINED cancels
                // it and sets it to null.
                if (subCategory !== AudioAction.RECONNECT_AUDIO_DOWNSTREAM) {
                    val job = this.muteJob
                    job?.cancel(null)
                    this.muteJob = null
                }
            }
            MediaKind.VIDEO -> {
                if (subCategory !== AudioAction.RECONNECT_VIDEO_DOWNSTREAM) {
                    val job = this.muteJob
                    job?.cancel(null)
                    this.muteJob = null
                }
            }
            MediaKind.SCREEN_SHARE -> {
                if (subCategory !== AudioAction.RECONNECT_SCREEN_SHARE_DOWNSTREAM) {
                    val job = this.muteJob
                    job?.cancel(null)
                    this.muteJob = null
                }
            }
        }
        this.peerConnection?.dispose()
        peerConnection = null
        sessionId = null
        pendingIds = null
        onIceCandidate = null

        senders.clear()
        for (entry in trackMap.values) {
            entry.detector.stopMuteDetector()
        }

        Logger.logger

    }


    /**
     * Returns the sdp of each pending candidate and empties the list, but leaves the list object
     * in place. The result is null only when pendingIds is null. With two pending candidates it
     * returns two strings, and a second call then returns an empty list.
     */
    fun drainPendingIds(): ArrayList<String>? {

        var result: ArrayList<String>? = null
        pendingIds?.also { list ->
            result = ArrayList(list.map { it.sdp })
        }
        pendingIds?.clear()
        return result
    }

    fun isPeerCreated(): Boolean = peerConnection != null

    /**
     * True when every relevant track is enabled: sender tracks in AUDIO mode, and receiver tracks
     * of trackMap otherwise. Having no tracks counts as true.
     */
    fun isAllMuteDetectorsEnabled(): Boolean {
        if (mediaConnectionMode == MediaKind.AUDIO) {
            if (senders.isEmpty()) return true
            for (sender in senders) {
                if (!sender.track.enabled()) return false
            }
        } else {
            if (trackMap.isEmpty()){return true}
            for (entry in trackMap.entries) {
                if (!(entry.value.receiver.track.enabled())) {
                    return false
                }
            }
        }
        return true
    }

    companion object {

        // Runs a PayloadTask for the connection on the IO dispatcher.
        @JvmStatic
        fun launchWithPayload(connection: DownStreamConnection, value: Long, payload: SignalPayload) {
            CoroutineLauncher.launch(connection.scope, IoDispatcher.INSTANCE, null, PayloadTask(value, connection, payload, null), 2)
        }

    }

}
