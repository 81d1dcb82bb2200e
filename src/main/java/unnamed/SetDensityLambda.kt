/*
 * Assigns the given density to the density property of the object that c returns for the node.
 */
package unnamed

import kotlin.jvm.functions.Function2

internal object SetDensityLambda : Function2<LayoutNode, Density2, Unit> {
    override fun invoke(
        node: LayoutNode,
        density: Density2
    ) {
        androidx.compose.ui.viewinterop.a.c(node).density = density
    }
}
