/*
 * Makes the platform's default-network callback registration available under a shorter extension
 * name.
 */
package unnamed

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultCallback(networkCallback: ConnectivityManager.NetworkCallback) {
    registerDefaultNetworkCallback(networkCallback)
}
