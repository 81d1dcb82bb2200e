package unnamed

import android.os.Bundle
import androidx.navigation.NavGraph
import com.zoho.salesiq.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Run by MainActivity.runWhenStarted once the start destination is chosen (NavigationSetup): sets
 * the graph with the start destination's arguments, then refreshes the drawer, as DispatchingAction
 * does for a graph without arguments. canShowSnakebar is carried as given; no snackbar is named for
 * it in any file.
 */
class StartDestinationAction(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val canShowSnakebar: Boolean,
    private val graph: NavGraph,
    private val startDestinationArgs: Bundle
) : () -> Any? {

    override fun invoke(): Any? {
        // A failing setGraph is swallowed, so the drawer and its adapter still refresh.
        runCatching {
            activity.navController.setGraph(graph, startDestinationArgs)
        }
        activity.refreshNavigationDrawer(true, false)
        activity.drawerListAdapter.refreshVisitorCounts()
        activity.showSignInIfSignedOut()
        return Unit
    }
}
