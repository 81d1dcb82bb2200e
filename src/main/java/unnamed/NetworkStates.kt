/*
 * Builds a NetworkState snapshot from the active network: whether it is connected, validated and
 * metered, and whether it is not roaming.
 */
package unnamed

import android.net.ConnectivityManager

private val TAG: String = AppLogger.tagWithPrefix("NetworkStateTracker")

fun ConnectivityManager.getNetworkState(): NetworkState {
    val networkInfo = activeNetworkInfo
    val isConnected = networkInfo != null && networkInfo.isConnected
    var isValidated = false
    try {
        val capabilities = getCapabilities(this, activeNetwork(this))
        // Stays false when no capabilities are returned or when the query throws
        // SecurityException.
        isValidated = capabilities != null && hasCapability(capabilities, 16)
    } catch (e: SecurityException) {
        AppLogger.get().error(TAG, "Unable to validate active network", e)
    }
    val isMetered: Boolean = isActiveNetworkMetered
    // The last flag is true only for a non-roaming network, and it is false when there is no
    // active network.
    return NetworkState(isConnected, isValidated, isMetered, networkInfo != null && !networkInfo.isRoaming)
}
