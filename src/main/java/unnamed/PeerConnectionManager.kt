/*
 * Manages one upstream peer connection for a single media kind. connect builds a connection config
 * from the stored TURN username, credential and the server list entry at serverIndex, attaches a
 * ConnectionObserver, adds the local video track when the mode's ordinal is 0, and then launches a
 * ConnectTask on IO. When not yet connected it first requires complete TURN details, tears the old
 * connection down through disconnect and restarts the retry job. disconnect clears per-session
 * state and closes the connection unless the given state is this mode's own reconnect-upstream
 * state.
 */
package unnamed

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PeerConnectionManager(
	private val scope: CoroutineScope,
	private val mediaConnectionMode: MediaKind,
	private val statsHelper: RtcStatsHelper?,
	private val ownerValue: OwnerValueLambda?,
	private val hasMessageText: HasMessageTextCheck,
	private val enabledFlagGetter: EnabledFlagGetter,
) {
	companion object {
		/**
		 * Starts a DelayedTask on the IO dispatcher with the delay value and observer; the
		 * returned Job is not kept, so it cannot be cancelled from here.
		 */
		@JvmStatic
		fun scheduleStatsUpdate(
			mgr: PeerConnectionManager,
			r: Long,
			observer: ReconnectTrigger,
		) {
			mgr.scope.launch(Dispatchers.IO, block = DelayedTask(r, mgr, observer, null))
		}
	}

	var peerConnection: FragmentLocationBinding? = null
		private set
	var pendingCandidates: ArrayList<IceCandidateWrapper>? = null
		private set
	private var remoteId: String? = null
	private var isConnecting: Boolean = false
	private var reconnectJob: Job? = null
	private var isClosed: Boolean = false
	var localStreamInfo: LocalTrackInfo? = null
		private set
	private var videoSource: TrackWrapper? = null
	private var statsCollector: PeerHolder? = null
	private var currentCategory: IceConnectionState = IceConnectionState.UNDEFINED
	private var turnUsername: String? = null
	private var turnCredential: String? = null
	private var turnServers: List<List<*>>? = null
	private var serverIndex: Int = 0
	private var retryJob: Job? = null
	var connecting: Boolean = false
		private set
	var isConnected: Boolean = false
		private set
	/**
	 * Each dispatcher is an IO view limited to one thread at a time, so coroutines sharing one run
	 * in order; autoSlideDispatcher carries the retry job.
	 */
	private val audioDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
	private val videoDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
	private val autoSlideDispatcher: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(1)
	private var muted: Boolean = false
	private var handler: Function3<*, *, *, *>? = null
	val isClosing: MutableStateFlow<ConnectionState> = MutableStateFlow(ConnectionState.NONE)

	fun connect(subCategory: IceConnectionState) {
		Logging2.logger
		if (!this.isConnected) {
			// Throws before any state changes if any TURN field is missing.
			if (this.turnUsername == null || this.turnCredential == null || this.turnServers == null) {
				throw ApiException2("Turn server details not available.")
			}
			this.connecting = true
			// With UNDEFINED, which never matches a reconnect state, disconnect always closes the
			// old connection, and hasNetwork true keeps videoSource and localStreamInfo for
			// re-adding below.
			this.disconnect(IceConnectionState.UNDEFINED, true)
			// Set after disconnect, which overwrote currentCategory with UNDEFINED.
			this.currentCategory = subCategory
			// Only the server at serverIndex is used; an index outside turnServers throws.
			val config = TaggedDelegateRest(
				BundlePolicy.MaxCompat,
				ArrayList<IceServerConfig>()
					.apply { add(IceServerConfig(turnUsername!!, turnCredential!!, this@PeerConnectionManager.turnServers!!.get(this@PeerConnectionManager.serverIndex))) },
				SdpSemantics.UNIFIED_PLAN
			)
			peerConnection = FragmentLocationBinding(config).apply { observer = ConnectionObserver(16, this@PeerConnectionManager, hasMessageText) }
			if (this.mediaConnectionMode.ordinal == 0) {
				val videoTrackSource = this.videoSource;
				if (videoTrackSource != null) {
					val peerConnectionHolder = this.peerConnection;
					if (peerConnectionHolder != null) {
						val localTracks = this.localStreamInfo;
						// localStreamInfo must be set whenever videoSource is, or connect fails
						// here.
						if (localTracks == null) {
							throw NullPointerException();
						}
						val videoTrack = videoTrackSource.track;
						val streamIds = ArrayList<String>(1)
						streamIds.add(localTracks.streamId)
						// The track is recorded by its id before being added to the peer with the
						// single stream id.
						peerConnectionHolder.trackMap[videoTrack.id()] = videoTrackSource
						peerConnectionHolder.peer.addTrack(videoTrack, streamIds)
					}
				}
			}

			this.scope.launch(Dispatchers.IO, block = ConnectTask(this, null))

			// The earlier retry job is cancelled first so only one runs.
			this.retryJob?.cancel()
			val action = AutoSlideCoroutine(this, null)
			this.retryJob = scope.launch(autoSlideDispatcher, block = action)
		} else {
			// Already-connected path: the existing connection is reused when present, TURN details
			// are not checked up front (the !! throws if one is missing and a new connection is
			// needed), and the retry job is left as it is.
			currentCategory = subCategory
			if (this.peerConnection == null) {
				val config = TaggedDelegateRest(
					BundlePolicy.MaxCompat,
					ArrayList<IceServerConfig>()
						.apply { add(IceServerConfig(turnUsername!!, turnCredential!!, this@PeerConnectionManager.turnServers!!.get(this@PeerConnectionManager.serverIndex))) },
					SdpSemantics.UNIFIED_PLAN
				)
				peerConnection = FragmentLocationBinding(config).apply { observer = ConnectionObserver(16, this@PeerConnectionManager, hasMessageText) }
			}

			if (mediaConnectionMode.ordinal == 0) {
				val videoTrackSource = videoSource
				if (videoTrackSource != null) {
					peerConnection?.let {
						val localTracks = localStreamInfo!!
						val videoTrack = videoTrackSource.track
						val streamIds = ArrayList<String>(1)
						streamIds.add(localTracks.streamId)
						it.trackMap[videoTrack.id()] = videoTrackSource
						it.peer.addTrack(videoTrack, streamIds)
					}
				}
			}
			scope.launch(Dispatchers.IO, block = ConnectTask(this, null))
			return
		}
	}

	fun disconnect(subCategory: IceConnectionState, hasNetwork: Boolean) {
		this.currentCategory = subCategory
		this.statsHelper?.report(
			ConnectionType.UP_STREAM,
			this.mediaConnectionMode.toMediaType()
		)
		// Only a false flag releases the video source and local stream; true keeps them for the
		// next connect.
		if (!hasNetwork) {
			this.videoSource?.markDisposed()
			this.videoSource = null
			this.localStreamInfo = null
		}
		// Maps the mode to its own reconnect state, e.g. ordinal 1 gives RECONNECT_VIDEO_UPSTREAM;
		// ordinals above 2 throw.
		val requiredCategory = when (this.mediaConnectionMode.ordinal) {
			0 -> IceConnectionState.RECONNECT_AUDIO_UPSTREAM
			1 -> IceConnectionState.RECONNECT_VIDEO_UPSTREAM
			2 -> IceConnectionState.RECONNECT_SCREEN_SHARE_UPSTREAM
			else -> throw NoWhenBranchMatchedException()
		}
		// Keep the existing connection only when reconnecting this mode's own upstream
		if (subCategory !== requiredCategory) {
			this.reconnectJob?.cancel()
			this.reconnectJob = null
			this.peerConnection?.close()
			this.peerConnection = null
		}
		// These are cleared on every call, whether or not the connection was closed.
		this.pendingCandidates = null
		this.remoteId = null
		this.handler = null
		Logging2.logger
	}

	fun disableVideo() {
		if (this.mediaConnectionMode.ordinal == 0) {
			videoSource?.setEnabled(false)
		}
	}

	fun enableVideo() {
		if (this.mediaConnectionMode.ordinal == 0) {
			videoSource?.setEnabled(true)
		}
	}

	/**
	 * Returns the sdp strings and empties the list in place, leaving it non-null, so a second call
	 * gives an empty list; returns null while no list exists.
	 */
	fun takePendingCandidates(): ArrayList<String>? {
		val result = pendingCandidates?.mapTo(ArrayList()) { it.sdp }
		pendingCandidates?.clear()
		return result
	}

	/**
	 * Only ordinal 0 can report true, and a missing source gives false.
	 */
	fun isLocalVideoEnabled(): Boolean {
		return when (this.mediaConnectionMode.ordinal) {
			0 -> {
				this.videoSource?.track?.enabled() ?: false
			}
			1 -> {
				false
			}
			2 -> {
				false
			}
			else -> throw NoWhenBranchMatchedException()
		}
	}

}
