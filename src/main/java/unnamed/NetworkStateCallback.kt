/*
 * Turns ConnectivityManager network callbacks into updates on one of several holder objects,
 * chosen by mode. Mode 0 re-reads the whole network state through the handler's
 * ConnectivityManager when capabilities change or the network is lost. Mode 1 sends available or
 * lost flags to MultiHolder. Mode 2 posts a TaskRunnable carrying the flag to the main thread.
 * Mode 3 sets the flag on a ConnectionState2. Target must be the type its mode casts to, or the
 * cast throws ClassCastException.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Forwards network events to [target]; [mode] selects how the target is treated. */
class NetworkStateCallback(
    val target: Any,
    val mode: Int
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        // Mode 0 does nothing here beyond the default, because it reacts only to capability
        // changes and loss.
        when (mode) {
            1 -> MultiHolder.updateNetworkState(
                holder = target as MultiHolder,
                network = network,
                isAvailable = true
            )
            // The TaskRunnable runs later on the main thread, not on the thread that delivered the
            // callback.
            2 -> MainThread.handler.post(
                TaskRunnable(this, true, 5)
            )
            3 -> {
                val holder = target as StateHolder6
                (holder.connectionState as ConnectionState2).updateState(null, true)
                super.onAvailable(network)
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(
        network: Network,
        capabilities: NetworkCapabilities
    ) {
        when (mode) {
            // The passed capabilities are used only for logging, and the state is queried again
            // from the manager.
            0 -> {
                AppLogger2.instance.log(
                    NetworkStates.TAG,
                    "Network capabilities changed: $capabilities"
                )
                val holder = target as ConnectivityHandler
                val state = NetworkStates.getNetworkState(
                    connectivityManager = holder.connectivityManager
                )
                holder.handleNetworkState(networkState = state)
            }

            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (mode) {
            // Loss goes through the same re-query as a capability change, so the handler gets the
            // state the manager reports now.
            0 -> {
                AppLogger2.instance.log(NetworkStates.TAG, "Network connection lost")
                val holder = target as ConnectivityHandler
                val state = NetworkStates.getNetworkState(
                    connectivityManager = holder.connectivityManager
                )
                holder.handleNetworkState(networkState = state)
            }
            1 -> MultiHolder.updateNetworkState(
                holder = target as MultiHolder,
                network = network,
                isAvailable = false
            )
            2 -> MainThread.handler.post(
                TaskRunnable(this, false, 5)
            )
            else -> {
                // Any mode other than 0, 1 and 2 reaches this branch, so mode 3 and unknown modes
                // both cast target to StateHolder6.
                val holder = target as StateHolder6
                (holder.connectionState as ConnectionState2).updateState(null, false)
                super.onLost(network)
            }
        }
    }
}
