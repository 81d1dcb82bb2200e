/*
 * Draws one cell of a colour grid as a composable lambda that receives the grid scope, the cell
 * index, the composer and change flags. It works out which inputs changed and skips the cell when
 * shouldExecute says so. Otherwise it builds the cell's modifier: padding of 10 when the cell's
 * colour matches selectedColor and 0 otherwise, and a click handler kept in the composer and
 * rebuilt only when changeColor or the colour changes. The selected cell also gets a cached
 * TileCornerShapeModifier draw block, and the result goes to GridCell.Content.
 */
package unnamed

class ColorGridItemContent(
    private val items: List<ColorValue2>,
    private val selectedColor: ColorValue2?,
    private val gridCellSize: Float,
    private val changeColor: (ColorValue2) -> Unit,
    private val colorColumnLength: Int,
    private val colorRowLength: Int
) :
    Function4<GridItemScope, Int, UiComposer, Int, Unit> {
    override fun invoke(row: GridItemScope, index: Int, composer: UiComposer, changedFlags: Int) {
        val uiComposer = composer as UiComposerImpl
        var dirty: Int = changedFlags
        // Bits 6 say whether row's change state is already known; if it is not, the composer is
        // asked, giving 4 for changed or 2 for unchanged. Bits 0x30 do the same for index, with 32
        // for changed and 16 for unchanged.
        if ((changedFlags and 6) == 0) {
            dirty = (if (uiComposer.changed(row)) 4 else 2) or changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if (uiComposer.changedInt(index)) 32 else 16)
        }
        if (uiComposer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val color = items[index].color
            uiComposer.startGroup(1354081610)
            var drawModifier: Modifier2 = Modifier2
            val sizedModifier: Modifier2 = androidx.compose.foundation.layout.d.m(
                TextUnits.padding(drawModifier, if (color == selectedColor?.color) 10.0f else 0.0f),
                gridCellSize
            )
            val clickChanged = uiComposer.changed(changeColor) or uiComposer.changedLong(color)
            var onClick = uiComposer.rememberedValue()
            if (clickChanged || onClick === UiComposer.Empty) {
                onClick = DeferredInvoke(changeColor, color)
                uiComposer.updateRememberedValue(onClick)
            }
            val clickableModifier: Modifier2 = androidx.compose.foundation.c.c(
                7,
                sizedModifier,
                null,
                onClick as Function0<Unit>,
                false
            )
            // Both branches open and close a group, so the composer's group structure stays
            // matched when a cell switches between selected and unselected.
            if (color == selectedColor?.color) {
                uiComposer.startGroup(1354372854)
                // The draw block is rebuilt when gridCellSize changes, or when index counts as
                // changed: either the flags say so (32) or, if they are unsettled, the composer
                // reports a new index.
                val shapeChanged = uiComposer.changedFloat(gridCellSize) or
                        (((((dirty and 0x70) xor 0x30) > 32) && uiComposer.changedInt(index)) ||
                                (dirty and 0x30) == 32)
                var drawBlock = uiComposer.rememberedValue()
                if (shapeChanged || drawBlock === UiComposer.Empty) {
                    drawBlock = TileCornerShapeModifier(
                        index,
                        colorColumnLength,
                        colorRowLength,
                        gridCellSize,
                    )
                    uiComposer.updateRememberedValue(drawBlock)
                }
                drawModifier = androidx.compose.ui.draw.a.b(drawModifier, drawBlock as Function1<Any, Unit>)
                uiComposer.endGroup(false)
            } else {
                uiComposer.startGroup(1355390088)
                uiComposer.endGroup(false)
            }
            GridCell.Content(clickableModifier.then(drawModifier), uiComposer, 0)
            uiComposer.endGroup(false)
            return
        }
        uiComposer.skipToGroupEnd()
    }
}
