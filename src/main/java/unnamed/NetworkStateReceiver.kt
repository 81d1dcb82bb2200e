/*
 * Tracks network connectivity by listening for the connectivity broadcast and recomputing a
 * NetworkState from the ConnectivityManager each time one arrives. getState computes the same
 * value on demand, and getIntentFilter names the one action this tracker accepts.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

internal class NetworkStateReceiver(
    context: Context,
    taskExecutor: MainThreadExecutor
) : BroadcastConstraintTracker<NetworkState>(context, taskExecutor) {
	private val connectivityManager =
		appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

	override fun getState(): NetworkState = getNetworkState(connectivityManager)

	override fun getIntentFilter(): IntentFilter {
		return IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
	}

	override fun onBroadcastReceived(intent: Intent) {
		// Any other action leaves the current state untouched.
		if (intent.action != ConnectivityManager.CONNECTIVITY_ACTION) return
		Logger.get().debug(TAG, "Network broadcast received")
		state = getNetworkState(connectivityManager)
	}
}
