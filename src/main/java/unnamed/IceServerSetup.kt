/*
 * Builds one CallConnectionManager per entry of iceServers and parses each entry's value as ICE
 * URLs into a unified-plan, max-compat peer configuration. It takes its coroutine scope from
 * sessionHolder and launches each manager's refresh and reconnect jobs on the IO dispatcher. Every
 * manager gets the same connect, disconnect and fail callbacks. Each manager's ConnectionListener
 * shares one control-message map and the growing manager list with the other listeners.
 */
package unnamed

/**
 * Creates a connection manager for every ICE server in the given map and attaches a listener to each one.
 */
class IceServerSetup(
    private val iceServers: Map<*, *>,
    private val sessionHolder: RtcMeetingsController,
    private val onConnected: () -> Unit,
    private val onDisconnected: () -> Unit,
    private val onFailed: () -> Unit,
    private val onCandidate: (Any?) -> Unit
) {
    
    suspend fun setup() {
        val connectionManagers = mutableListOf<CallConnectionManager>()
        val controlMessageMap = HashMap<Any?, Any?>()

        val kotlinApplicationScope = sessionHolder.scope
        
        for (entry in iceServers.entries) {
            val callConnectionManager = CallConnectionManager(kotlinApplicationScope, onConnected, onDisconnected, onFailed)
            // The map is untyped, so a value that is not a String fails this cast with
            // ClassCastException, and the entries after it are not processed.
            val urls = entry.value as String
            callConnectionManager.currentAudioAction = AudioAction.UNDEFINED
            callConnectionManager.closed = true
            callConnectionManager.ready = false
            
            // Peer setup runs only while the manager has no peer connection; the channel and
            // observer are then attached to the wrapper just stored.
            if (callConnectionManager.peerConnection == null) {
                val bundlePolicy = BundlePolicy.MaxCompat
                val iceUrlsListWrapper = ListFactory.parseIceUrls(urls)
                val iceServerConfigs = mutableListOf<IceServerConfig>()
                iceServerConfigs.add(IceServerConfig("", "", iceUrlsListWrapper))
                val sdpSemantics = SdpSemantics.UNIFIED_PLAN
                
                val rtcConfig = TaggedDelegate(bundlePolicy, iceServerConfigs, sdpSemantics)
                val peerConfigWrapper = FragmentLocationBinding(rtcConfig)
                
                callConnectionManager.peerConnection = peerConfigWrapper
                callConnectionManager.receiveChannel = FragmentLocationBinding.withChannel(peerConfigWrapper, "channel", 126)
                callConnectionManager.peerConnection?.observer = ConnectionObserver(12, callConnectionManager, onDisconnected)
                
                // Launch the background jobs of this connection manager
                val backgroundScope = kotlinApplicationScope
                val ioDispatcher = CoroutineDispatchers.IO
                CoroutineLauncher.launch(backgroundScope, ioDispatcher, block = RefreshTimerLambda(callConnectionManager, null))
                
                val reconnectJob = callConnectionManager.reconnectJob
                // Any earlier reconnect job is cancelled before its reference is overwritten,
                // because after the overwrite it could no longer be reached.
                reconnectJob?.cancel(null)
                
                callConnectionManager.reconnectJob = CoroutineLauncher.launch(backgroundScope, ioDispatcher, block = DelayedInvokeCoroutine(callConnectionManager, null))
            }
            
            val iceCandidateListener = ConnectionListener(
                controlMessageMap, 
                entry, 
                iceServers, 
                onCandidate, 
                connectionManagers
            )
            
            // The listener holds the same mutable manager list that this and later iterations keep
            // adding to.
            callConnectionManager.connectionListener = iceCandidateListener
            connectionManagers.add(callConnectionManager)
        }
    }
}
