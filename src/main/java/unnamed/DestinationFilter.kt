/*
 * Predicate that is true only for destinations whose route id is absent from the navigation
 * controller's routes, whatever the index.
 */
package unnamed

class DestinationFilter(
    private val navController: NavigationController,
    private val index: Int
) : (NavTarget) -> Boolean {
    override fun invoke(destination: NavTarget): Boolean {
        val containsKey = when (index) {
            0 -> navController.routes.containsKey(destination.route.id)
            else -> navController.routes.containsKey(destination.route.id)
        }
        return !containsKey
    }
}
