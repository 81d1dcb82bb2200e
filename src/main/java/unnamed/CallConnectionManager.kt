/*
 * Builds and tears down a peer connection with a receive data channel and a send data channel for
 * a call. Its configuration comes from the stored TURN username, the credential and the server
 * group that turnServerIndex picks. start has two paths. With a session active, it keeps any
 * existing connection and builds one only when none exists. Otherwise it checks the TURN details,
 * disconnects, builds a fresh connection and restarts the stats timer; both paths then launch
 * SendIceCandidates in callScope. disconnect disposes the channels, closes the connection and
 * clears the per-connection fields, while the TURN fields survive so start can rebuild from them.
 */
package unnamed

import java.util.ArrayList
import kotlin.jvm.internal.Lambda
import org.webrtc.DataChannel

class CallConnectionManager(
  val callScope: ConnectionScope,
  val getTimeMillis: Function0<Long>,
  val webSocketConnected: Function0<Boolean>,
  val isNetworkAvailable: Function0<Boolean>
) {
  var connectionEstablished: Boolean = false
  /**
   * Used by start to index turnServerGroups; it must lie within that list or the lookup throws,
   * e.g. 1 selects the second group.
   */
  var turnServerIndex: Int = 0
  var messageListener: Function3<*, *, *, *>? = null
  var peerConnection: PeerConnectionClient? = null
  var receiveChannel: DataChannelHandle? = null
  var sendChannel: DataChannelHandle? = null
  var pendingMessages: ArrayList<*>? = null
  var sessionId: String? = null
  var reconnecting: Boolean = false
  var reconnectJob: LaunchedJob? = null
  var released: Boolean = false
  var channelOpen: Boolean = false
  var remoteReady: Boolean = false
  var pingJob: LaunchedJob? = null
  var lastStats: ConnectionStats? = null
  var turnUsername: String? = null
  var turnCredential: String? = null
  var turnServerGroups: List<*>? = null
  var statsJob: LaunchedJob? = null
  var connectRequested: Boolean = false
  var sessionActive: Boolean = false
  /**
   * Runs one task at a time, so work sent here runs without overlap; channelDispatcher and
   * statsDispatcher are limited the same way.
   */
  val signalingDispatcher: TaskDispatcher = BackgroundDispatcher.DEFAULT.limitTo(1)
  val channelDispatcher: TaskDispatcher = BackgroundDispatcher.DEFAULT.limitTo(1)
  var subCategory: ReconnectCategory = ReconnectCategory.UNDEFINED
  val statsDispatcher: TaskDispatcher = BackgroundDispatcher.DEFAULT.limitTo(1)
  val channelState: MutableStateHolder = StateHolders.create(ChannelState.NONE)
  var stateListener: Lambda<*> = NoOpListener.INSTANCE

  fun start(subCategory: ReconnectCategory) {
    MeetingClient.logger
    val sessionActive = this.sessionActive
    val scope = this.callScope
    val webSocketConnected = this.webSocketConnected
    // Session path: there is no TURN check and no disconnect, but the !! reads below still throw
    // if any TURN field is null.
    if (sessionActive) {
      this.subCategory = subCategory
      if (this.peerConnection == null) {
        val bundleMode = BundleMode.MaxCompat
        val username = this.turnUsername!!
        val credential = this.turnCredential!!
        val serverGroups = this.turnServerGroups!!
        // Only the selected group's server strings go into the single TurnServer entry.
        val servers = serverGroups.get(this.turnServerIndex) as List<String>
        val iceServers = ArrayList<TurnServer>()
        iceServers.add(TurnServer(username, credential, servers))
        val rtcConfiguration = RtcConfig(bundleMode, iceServers, SdpSemanticsMode.UNIFIED_PLAN)
        val client = PeerConnectionClient(rtcConfiguration)
        this.peerConnection = client
        // createDataChannel may yield null; that channel then gets no observer and its field stays
        // null.
        val receive = PeerConnectionClient.createDataChannel(client, "receiveChannel", 124)
        this.receiveChannel = receive
        if (receive != null) {
          receive.registerObserver(ReceiveDataChannelObserver(this, 17))
        }
        val currentClient = this.peerConnection
        val send = if (currentClient != null) PeerConnectionClient.createDataChannel(currentClient, "sendChannel", 124) else null
        this.sendChannel = send
        if (send != null) {
          send.registerObserver(SendDataChannelObserver(this))
        }
        val eventClient = this.peerConnection
        if (eventClient != null) {
          eventClient.eventCallback = PeerConnectionEventHandler(12, this, webSocketConnected)
        }
      }
      // The return that follows means this path leaves any running stats job as it is.
      CoroutineLaunchers.launchInScope(scope, BackgroundDispatcher.DEFAULT, null, SendIceCandidates(this, null), 2)
      return
    }
    if (this.turnUsername == null || this.turnCredential == null || this.turnServerGroups == null) {
      throw MeetingClientException("Turn server details not available.")
    }
    // disconnect with UNDEFINED cancels any reconnect job and frees the old connection first; it
    // also overwrites subCategory, which is why the argument is stored only after this call.
    this.connectRequested = true
    this.disconnect(ReconnectCategory.UNDEFINED)
    this.subCategory = subCategory
    val bundleMode = BundleMode.MaxCompat
    val username = this.turnUsername!!
    val credential = this.turnCredential!!
    val serverGroups = this.turnServerGroups!!
    val servers = serverGroups.get(this.turnServerIndex) as List<String>
    val iceServers = ArrayList<TurnServer>()
    iceServers.add(TurnServer(username, credential, servers))
    val rtcConfiguration2 = RtcConfig(bundleMode, iceServers, SdpSemanticsMode.UNIFIED_PLAN)
    val client = PeerConnectionClient(rtcConfiguration2)
    this.peerConnection = client
    val receive = PeerConnectionClient.createDataChannel(client, "receiveChannel", 124)
    this.receiveChannel = receive
    if (receive != null) {
      receive.registerObserver(ReceiveDataChannelObserver(this, 17))
    }
    val currentClient = this.peerConnection
    val send = if (currentClient != null) PeerConnectionClient.createDataChannel(currentClient, "sendChannel", 124) else null
    this.sendChannel = send
    if (send != null) {
      send.registerObserver(SendDataChannelObserver(this))
    }
    val eventClient = this.peerConnection
    if (eventClient != null) {
      eventClient.eventCallback = PeerConnectionEventHandler(12, this, webSocketConnected)
    }
    CoroutineLaunchers.launchInScope(scope, BackgroundDispatcher.DEFAULT, null, SendIceCandidates(this, null), 2)
    // Cancelling the previous stats job keeps one stats timer running across repeated starts.
    this.statsJob?.cancel(null)
    this.statsJob = CoroutineLaunchers.launchInScope(scope, this.statsDispatcher, null, StatsTimerTask(this, null), 2)
  }

  /**
   * Disposes both channels before closing the peer connection; connectRequested, sessionActive,
   * the TURN fields and statsJob keep their values.
   */
  fun disconnect(subCategory: ReconnectCategory) {
    this.subCategory = subCategory
    // A data channel reconnect keeps the running reconnect job
    if (subCategory != ReconnectCategory.RECONNECT_DATA_CHANNEL) {
      this.reconnectJob?.cancel(null)
      this.reconnectJob = null
    }
    val send = this.sendChannel
    if (send != null) {
      (send.channel as DataChannel).dispose()
    }
    this.sendChannel = null
    val receive = this.receiveChannel
    if (receive != null) {
      (receive.channel as DataChannel).dispose()
    }
    this.receiveChannel = null
    this.peerConnection?.close()
    this.peerConnection = null
    this.pendingMessages = null
    this.sessionId = null
    this.messageListener = null
    this.channelOpen = false
    this.pingJob?.cancel(null)
    this.pingJob = null
    MeetingClient.logger
  }

  companion object {
    @JvmStatic
    fun scheduleSignal(manager: CallConnectionManager, delayMillis: Long, message: SignalMessage) {
      CoroutineLaunchers.launchInScope(manager.callScope, BackgroundDispatcher.DEFAULT, null, ScheduledSignalTask(delayMillis, manager, message, null), 2)
    }
  }
}
