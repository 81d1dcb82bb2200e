/*
 * Registers a graph navigator under the name "navigation". Its node factory and its destination
 * factory both return a NavigationGraphDestination bound to this navigator.
 */
package unnamed

@NavigatorName("navigation")
public class NavigationNavigator(interceptors: InterceptorList) : GraphNavigator(interceptors) {
    override fun createNode(): DestinationNode {
        return NavigationGraphDestination(this)
    }

    override fun createDestination(): GraphDestination {
        return NavigationGraphDestination(this)
    }
}
