package unnamed

import android.content.Context
import androidx.navigation.NavGraph
import com.zoho.salesiq.MainActivity
import com.zoho.zsiqavlibrary.ui.component.pip.ZSIQFloatingWindow
import kotlinx.coroutines.CoroutineScope

/**
 * Runs one of several bundled actions, chosen by [kind], on [first] and [second].
 */
@Suppress("UNCHECKED_CAST")
class DispatchingAction(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function0<Any?> {

    /**
     * Builds kind 2, with the activity as first and the graph as second.
     */
    constructor(scope: CoroutineScope, activity: MainActivity, graph: NavGraph) : this(2, activity, graph)

    /**
     * Each kind casts first and second to its own types, so a mismatched pair throws
     * ClassCastException. Any other kind dismisses the floating window.
     */
    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val activity = first as MainActivity
                val graph = second as NavGraph
                // A failing setGraph is swallowed, so the drawer and its adapter still refresh.
                runCatching {
                    activity.navController.setGraph(graph, null)
                }
                activity.refreshNavigationDrawer(true, false)
                activity.drawerListAdapter.refreshVisitorCounts()
                activity.showSignInIfSignedOut()
                Unit
            }
            else -> (second as ZSIQFloatingWindow).hideApplicationPIP()
        }
    }
}
