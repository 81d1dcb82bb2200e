/*
 * Coordinates a meeting call: it holds local outgoing connections for mic, camera and screen,
 * remote downstream connections and call state, and forwards events to body objects that run on
 * the controller's scope context. Each public operation wraps its work in runCatching and passes
 * the Result to SerialUtils.toResultWrapper, so exceptions are captured into a Result before that
 * wrapper sees them. releaseAll tears down every connection and clears the fields, after which
 * startAudioCapture does nothing and the active checks return false.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.content.ContextCompat

class RtcMeetingsController(
    val scope: CoroutineScopeHolder,
    val config: OwnerValueLambda
) {
    /**
     * Local outgoing connections; each may be null, and every use below goes through a safe call.
     */
    var micTrack: PeerConnectionManager? = null
    var cameraTrack: PeerConnectionManager? = null
    var screenTrack: PeerConnectionManager? = null
    /**
     * Incoming connections, which are reset rather than disconnected when released.
     */
    var remoteAudio: DownStreamConnection? = null
    var remoteVideo: DownStreamConnection? = null
    var remoteScreen: DownStreamConnection? = null
    var localState: CallConnectionManager? = null
    var sessionId: String? = null
    var userId: String? = null
    var participants: List<Nothing>? = null
    var audioEnabled: Boolean = false
    var videoEnabled: Boolean = false
    var pendingAudio: Map<String, Nothing>? = null
    var pendingVideo: Map<String, Nothing>? = null
    var pendingScreen: Map<String, Nothing>? = null
    /**
     * First is the audio flag and second the video flag, always set together by
     * setConnectionFlags.
     */
    var connectionFlags: Pair<Boolean, Boolean> = (false to false)
    var onJoin: Function2<Boolean, Nothing, Unit> = AlwaysFalseLambda
    var onLeave: Any = FalseSupplier
    var onError: Any = UnitProviderLambda
    var onStateChange: Any = StageGetter


    suspend fun dispatchStringEvent(
        rawSubject: String,
        key: ArrayList<Any>,
        value: CandidateSelectionLambda
    ): CallResult? {
        // The body runs on the scope's context and its result is cast to CallResult; a failed cast
        // also ends up in the Result.
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                StringEventBody(this@RtcMeetingsController, rawSubject, key, value).invoke()
            } as CallResult
        })
    }

    suspend fun dispatchChatMessage(
        rawSubject: String,
        key: ArrayList<Any>,
        value: ChatMessageHandler
    ): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                ChatMessageBody(
                    this@RtcMeetingsController,
                    rawSubject,
                    key,
                    value
                ).invoke()
            } as CallResult
        })
    }

    suspend fun dispatchParticipant(
        rawSubject: String,
        key: ArrayList<Any>,
        value:CandidatesSubCategoryHandler
    ): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                ParticipantBody(
                    this@RtcMeetingsController,
                    rawSubject,
                    key,
                    value
                ).invoke()
            } as CallResult
        })
    }

    suspend fun dispatchPresence(
        rawJson: String,
        payload: ArrayList<Any>,
        handler: PresenceHandler
    ): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                PresenceBody(
                    this@RtcMeetingsController,
                    rawJson,
                    payload,
                    handler
                ).invoke()
            } as CallResult
        })
    }

    suspend fun startAudioCapture(): Unit? {
        return SerialUtils.toResultWrapper(runCatching {
            val track = micTrack
            if (track != null) {
                // config must return a Number; its Long value is handed to the audio track setup.
                val configValue = (config.invoke() as Number).toLong()
                // Setup runs only when the mic connection exists and has no local audio track yet,
                // so a track that already exists is left alone.
                if (track.localAudioTrack == null) {
                    // Without an application context this throws, and runCatching captures the
                    // ApiException2.
                    val context: Context = CoroutineUtil.applicationContext
                        ?: throw ApiException2("Context not found! Please set the application context by invoking AppEnvironmentManager.setApplicationContext before initializing RTCPMeetingsClient.")
                    val permissionChecker = ContextCompat.checkSelfPermission(
                        context,
                        "android.permission.RECORD_AUDIO"
                    )
                    // Android reports a denied permission as -1, so setup proceeds only when
                    // RECORD_AUDIO is granted; otherwise the call returns without doing anything.
                    if (permissionChecker != -1) {
                        // Track setup runs on DispatchersHolder.dispatcher instead of the scope
                        // context.
                        withContext(DispatchersHolder.dispatcher) {
                            LocalAudioTrackSetup(configValue, track, true).invoke()
                        }
                    }
                }
            }
        })
    }

    suspend fun setMuteState(handler: CandidateSelectionHandler): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                MuteStateBody(
                    this@RtcMeetingsController,
                    handler
                ).invoke()
            } as CallResult
        })
    }

    suspend fun handleEvent(event: PeerEvent): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                PeerEventBody(
                    this@RtcMeetingsController,
                    event
                ).invoke()
            } as CallResult
        })
    }

    suspend fun handleRoomEvent(handler: CandidateSelectionLambda2): CallResult? {
        return SerialUtils.toResultWrapper(runCatching {
            withContext(scope.coroutineContext) {
                RoomEventBody(
                    this@RtcMeetingsController,
                    handler
                ).invoke()
            } as CallResult

        })
    }

    fun scheduleTimeout(
        timeoutMillis: Long,
        state: IceConnectionState,
        value: SerialValue
    ) {
        // Fire-and-forget: the timeout body runs on IoDispatcher2 in the controller's scope,
        // always with COMPLETED and true, and the caller gets no handle to the job.
        scope.launch(IoDispatcher2) {
            TimeoutBody(
                timeoutMillis,
                state,
                ActionStatusHolder.COMPLETED,
                value,
                true
            ).invoke()
        }
    }

    fun setConnectionFlags(
        audio: Boolean,
        video: Boolean
    ) {
        connectionFlags = audio to video
    }

    fun releaseAll() {
        // All teardown shares one runCatching, so an exception from one disconnect or reset skips
        // the remaining calls and the nulling below.
        SerialUtils.toResultWrapper(runCatching {
            micTrack?.disconnect(IceConnectionState.UNDEFINED, false)
            cameraTrack?.disconnect(IceConnectionState.UNDEFINED, false)
            screenTrack?.disconnect(IceConnectionState.UNDEFINED, false)
            localState?.disconnect(IceConnectionState.UNDEFINED)
            remoteAudio?.reset(IceConnectionState.UNDEFINED)
            remoteVideo?.reset(IceConnectionState.UNDEFINED)
            remoteScreen?.reset(IceConnectionState.UNDEFINED)

            // Fields are cleared only after every connection has been told to stop, so later safe
            // calls skip them.
            micTrack = null
            cameraTrack = null
            screenTrack = null
            localState = null
            remoteAudio = null
            remoteVideo = null
            remoteScreen = null
        })
    }

    fun releaseScreenShare() {
        SerialUtils.toResultWrapper(runCatching {
            // The screen connection is reset but the field is kept, unlike in releaseAll.
            remoteScreen?.reset(IceConnectionState.UNDEFINED)
        })
    }

    fun releaseRemoteVideo() {
        SerialUtils.toResultWrapper(runCatching {
            remoteVideo?.reset(IceConnectionState.UNDEFINED)
        })
    }

    fun enableCamera() {
        SerialUtils.toResultWrapper(runCatching {
            // Passes true where releaseAll passes false, and leaves cameraTrack set.
            cameraTrack?.disconnect(IceConnectionState.UNDEFINED, true)
        })
    }

    fun isCameraActive(): Boolean {
        // False when there is no camera connection.
        return this.cameraTrack?.isLocalVideoEnabled() == true
    }

    fun isMicActive(): Boolean {
        return this.micTrack?.isLocalVideoEnabled() == true
    }
}
