/*
 * Builds a NavGraph from a list of destinations and a start route. The constructor hands the base
 * builder the provider's graph navigator, found by its registered name, with a null id. buildGraph
 * then lets the base class create the graph, adds each non-null node, and sets the start
 * destination last.
 */
package unnamed

import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.NavGraph
import androidx.navigation.NavigatorProvider

public class ComposeNavGraphBuilder(
    public val provider: NavigatorProvider,
    startDestination: String
) : NavDestinationBuilder<NavGraph>(
    provider.getNavigator(NavigatorProvider.getNameForNavigator(GraphNavigator::class.java)),
    null
) {
    private val nodes = mutableListOf<NavDestination?>()
    private val startDestination = startDestination

    /** Builds the NavGraph with the provided nodes and start destination. */
    public fun buildGraph(): NavGraph {
        val graph = super.build() as NavGraph
        for (destination in nodes) {
            // Null entries in nodes are skipped rather than added.
            if (destination == null) continue
            graph.impl.addDestination(destination)
        }

        val startDestination = startDestination
        // The error text depends on whether this builder has a route: with one it asks for a start
        // route, without one for a start id.
        if (startDestination == null) {
            val startDestId = route
            if (startDestId != null) {
                throw IllegalStateException(
                    "You must set a start destination route"
                )
            } else {
                throw IllegalStateException(
                    "You must set a start destination id"
                )
            }
        }

        graph.impl.setStartDestination(startDestination)
        return graph
    }
}
