package unnamed

import androidx.lifecycle.lifecycleScope
import com.zoho.salesiq.MainActivity
import com.zoho.salesiq.NavigationSetup
import kotlinx.coroutines.launch

/** What the real-time handlers may ask of the running main screen (MainActivity.getMainActivityCallBacks()). */
interface MainActivityCallbacks

/** The legacy portal handler's name for the permissions refresh. */
interface MainActivityRefresher {
    fun refreshPermissions()
}

/**
 * The main screen's callbacks: a role or permissions change re-syncs the roles and permissions
 * (dropping the cached ones) and sets the graph, start screen and drawer again.
 */
class MainActivityCallbacksImpl(val activity: MainActivity) : MainActivityCallbacks, MainActivityRefresher {

    fun onPermissionsChanged() = refreshPermissions()

    override fun refreshPermissions() {
        activity.lifecycleScope.launch {
            NavigationSetup(activity, true).invoke(this)
        }
    }
}
