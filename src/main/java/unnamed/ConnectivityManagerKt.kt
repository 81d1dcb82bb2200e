/*
 * Inline extension returning the currently active network, or null when none is active.
 */
package unnamed

import android.net.ConnectivityManager
import android.net.Network

public inline fun ConnectivityManager.activeNetwork(): Network? {
    return getActiveNetwork()
}
