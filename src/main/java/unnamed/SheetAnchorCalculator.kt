/*
 * Computes drag anchors for a modal sheet from its measured size and its constraints, then picks
 * which anchor to target. invokeGpV2Q24 runs SheetAnchorsBuilder to map sheet values to offsets
 * and wraps the map in an AnchorMap. It then chooses the target from the sheet state's existing
 * anchors, current value and target value.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class SheetAnchorCalculator(
    private val sheetState: ModalSheetState
) : Lambda<Pair<FlowSession, SheetValue>>(2), Function2<ColorChange, ConstraintsHolder, Pair<FlowSession, SheetValue>> {

    /**
     * Fills the anchor map. Hidden is always set to fullHeight, HalfExpanded is set only in some
     * cases, and Expanded is set only when the sheet height is non-zero.
     */
    class SheetAnchorsBuilder(
        private val fullHeight: Float,
        private val sheetState: ModalSheetState,
        private val sheetSize: Long
    ) : Lambda<Unit>(1), Function1<AnchorBuilder, Unit> {
        override fun invoke(anchorBuilder: AnchorBuilder) {
            val anchors = anchorBuilder.anchors
            anchors[SheetValue.Hidden] = fullHeight
            val partialHeight = fullHeight / 2.0f

            if (!sheetState.skipPartiallyExpanded) {
                val sizeCompanion = ColorChange.Companion
                // Lower 32 bits of the packed size hold the height
                val currentSheetHeightY1 = (sheetSize and 0xffffffffL).toInt()
                // Example: with fullHeight 1000, a sheet 700 tall gets HalfExpanded at 500, while
                // a sheet 400 tall gets none. skipPartiallyExpanded removes HalfExpanded entirely.
                if (currentSheetHeightY1 > partialHeight) {
                    anchors[SheetValue.HalfExpanded] = partialHeight
                }
            }

            val sizeCompanion = ColorChange.Companion
            val currentSheetHeightY2 = (sheetSize and 0xffffffffL).toInt()
            if (currentSheetHeightY2 != 0) {
                // Expanded sits at fullHeight minus the sheet height, floored at 0: a 700 sheet in
                // 1000 gives 300, and a 1200 sheet gives 0.
                anchors[SheetValue.Expanded] = kotlin.math.max(0f, fullHeight - currentSheetHeightY2)
            }
        }
    }

    override fun invoke(colorChange: ColorChange, constraintsHolder: ConstraintsHolder): Pair<FlowSession, SheetValue> {
        return invokeGpV2Q24(colorChange.packedValue, constraintsHolder.packedValue)
    }

    fun invokeGpV2Q24(sheetSize: Long, constraintsMaxWidth: Long): Pair<FlowSession, SheetValue> {
        // fullHeight is the maximum height taken from the packed constraints.
        val fullHeight = ConstraintsHolder.maxHeight(constraintsMaxWidth).toFloat()
        val anchorBuilder: Function1<AnchorBuilder, Unit> = SheetAnchorsBuilder(fullHeight, sheetState, sheetSize)
        val anchorBuilder2 = AnchorBuilder()
        anchorBuilder.invoke(anchorBuilder2)
        val map = anchorBuilder2.anchors

        val flowSession = AnchorMap(map)

        val isAnchorsExist = (sheetState.anchorState.anchors() as AnchorMap).positions.size > 0

        val currentTargetValue = sheetState.anchorState.currentValueState.value as SheetValue

        // When the sheet state has no anchors yet and the new map contains the current value, that
        // value is kept.
        val newTarget = if (!isAnchorsExist && map.containsKey(currentTargetValue)) {
            currentTargetValue
        } else {
            when (sheetState.anchorState.targetValueState.value as SheetValue) {
                SheetValue.Hidden -> SheetValue.Hidden
                // HalfExpanded and Expanded targets both prefer HalfExpanded, then Expanded, then
                // Hidden. For example, a 400 sheet in 1000 has no half anchor, so the target
                // becomes Expanded.
                SheetValue.HalfExpanded, SheetValue.Expanded -> {
                    if (map.containsKey(SheetValue.HalfExpanded)) {
                        SheetValue.HalfExpanded
                    } else if (map.containsKey(SheetValue.Expanded)) {
                        SheetValue.Expanded
                    } else {
                        SheetValue.Hidden
                    }
                }
            }
        }

        return Pair(flowSession, newTarget)
    }
}
