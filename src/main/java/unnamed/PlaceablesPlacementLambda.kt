/*
 * Two placement lambdas run during layout. The first places every placeable at the origin in list
 * order. The second places column children at precomputed vertical positions. Each one's
 * horizontal offset comes from its own cross-axis alignment, or from the column's horizontal
 * alignment when it has none.
 */
package unnamed

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

public class PlaceablesPlacementLambda(
    private val placeables: List<Placeable>
) : (PlacementScope) -> Unit {
    public override fun invoke(scope: PlacementScope) {
        val lastIndex = placeables.size - 1
        var index = 0
        // An empty list gives lastIndex -1, so nothing is placed; otherwise each index from 0 to
        // lastIndex is placed once.
        if (index <= lastIndex) {
            while (true) {
                PlacementScope.place(
                    scope,
                    placeables.get(index),
                    0,
                    0
                )
                if (index == lastIndex) {
                    break
                }
                index++
            }
        }
    }
}

// Was PlaceablesPlacementLambda.2.kt's PlaceablesPlacementLambda (another declaration of the same name).
internal class ColumnPlacementLambda(
    private val placeables: Array<Placeable?>,
    private val owner: HorizontalAlignment,
    private val crossAxisLayoutSize: Int,
    private val beforeCrossAxisAlignmentLine: Int,
    private val measureScope: MeasureScope,
    private val mainAxisPositions: IntArray,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        var index = 0
        for (placeable in placeables) {
            // mainAxisPositions is indexed in step with placeables, and every placeable must be
            // non-null or the assertion throws.
            val i = index++
            placeable!!
            // The aligner receives the space left beside the child, e.g. layout width 100 and
            // child width 30 leave 70 to position within.
            val align =
                (placeable.parentData as? RowColumnParentData)?.crossAxisAlignment?.align(
                    crossAxisLayoutSize - placeable.width,
                    measureScope.layoutDirection,
                    placeable,
                    beforeCrossAxisAlignmentLine
                ) ?: owner.horizontalAlignment.align(
                    0,
                    crossAxisLayoutSize - placeable.width,
                    measureScope.layoutDirection
                )
            with(scope) {
                placeable.place(align, mainAxisPositions[i])
            }
        }
    }
}
