/*
 * Thin extension wrappers that forward to platform calls for reading a network's capabilities,
 * testing one capability and unregistering a network callback.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal fun ConnectivityManager.getCapabilities(network: Network?): NetworkCapabilities? {
    return getNetworkCapabilities(network)
}

internal fun NetworkCapabilities.hasCapability(capability: Int): Boolean {
    return hasCapability(capability)
}

internal fun ConnectivityManager.unregisterCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    unregisterNetworkCallback(networkCallback)
}
