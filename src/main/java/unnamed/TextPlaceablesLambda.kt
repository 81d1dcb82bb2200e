/*
 * Places each text placeable at the left edge, offsetting it vertically using the given container
 * height.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class TextPlaceablesLambda(
    private val textPlaceables: ArrayList<LayoutPlaceable>,
    private val containerHeight: Int
) : Lambda<Unit>(1), Function1<PlacingScope, Unit> {

    override fun invoke(scope: PlacingScope) {
        val textPlaceables = textPlaceables
        val constraints = containerHeight
        // Each placeable is centred vertically in the container
        for (textPlaceable in textPlaceables) {
            // For example, a height of 20 in a container of 50 gives y = 15; the integer division
            // rounds toward zero.
            PlacingScope.place(
                scope,
                textPlaceable,
                0,
                (constraints - textPlaceable.height) / 2
            )
        }
    }
}
