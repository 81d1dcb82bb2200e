/*
 * Navigator registered as "composable" that records entries on its navigator state with
 * transitions. It sets visibleState to false after pushing and to true after popping. Destinations
 * it creates have empty content.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator

@Navigator.Name("composable")
public class ComposeNavigator : Navigator<ComposeDestination>() {

    internal val visibleState = mutableStateOf(false)

    override fun createDestination(): ComposeDestination {
        return ComposeDestination(
            this,
            content = { }
        )
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // All entries are pushed in list order before the flag changes once, so observers see one
        // update per batch.
        entries.forEach { entry ->
            state.pushWithTransition(entry)
        }
        visibleState.value = false
    }
    override fun popBackStack(popUpTo: NavBackStackEntry, saveState: Boolean) {
        state.popWithTransition(popUpTo, saveState)
        visibleState.value = true
    }
    public companion object {
    }
}
