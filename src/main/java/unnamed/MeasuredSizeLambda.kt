/*
 * Records a child's measured size and placeable in the holder, and treats a missing placeable as
 * size 0x0.
 */
package unnamed

import androidx.compose.ui.layout.Placeable

class MeasuredSizeLambda(private val measureHolder: MeasureHolder, private val measurePolicy:MeasurePolicyHolder) :(Placeable?) -> Unit {

    override fun invoke(placeable: Placeable?) {
        val width: Int
        val height: Int
        if (placeable != null) {
            width = placeable.width
            height = placeable.height
        } else {
            width = 0
            height = 0
        }

        // Width and height are packed into one value with IntPair.pack before they are stored.
        measureHolder.measuredSize = IntPair(IntPair.pack(width, height))

        // A null placeable is stored as null.
        measureHolder.placeable = placeable
    }

}
