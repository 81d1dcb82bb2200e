/*
 * Shows a popup of options for the selected drawing tool, anchored at a packed screen position.
 * showToolOptions remembers slider states for stroke and opacity and keeps a sync effect keyed on
 * the tool. It sizes the panel by tool type and orientation, measures how far the panel would run
 * past the screen, and places the popup left of the anchor in landscape or above it in portrait.
 * rescale maps the tool size from the tool's own range into the 1..100 slider range. A restart
 * block is registered whether the body ran or was skipped.
 */
package unnamed

import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import kotlin.jvm.internal.Ref
import kotlin.ranges.IntRange

object ToolOptionsPanel {

    @JvmStatic
    fun showToolOptions(
        selectedTool: ToolState,
        shapeState: ShapeItem?,
        penColor: Long,
        anchorPosition: Long,
        modifier: UiModifier?,
        onDismiss: () -> Unit,
        onColorChange: ((Long) -> Unit)?,
        onStrokeWidthChange: (Float) -> Unit,
        onAlphaChange: (Float) -> Unit,
        composer: UiComposer,
        changed: Int
    ) {
        val toolType = selectedTool.toolType
        val composerImpl = composer as UiComposerImpl
        // The group key must stay fixed, and endRestartGroup further down closes this group.
        composerImpl.startRestartGroup(993813116)
        // change flags of the parameters, used to skip recomposition
        var dirty = if ((changed and 6) == 0) {
            (if (composerImpl.changed(selectedTool)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composerImpl.changed(shapeState)) 32 else 16)
        }
        // Each parameter owns a 3-bit slot: the 2-valued bit means unchanged and the 4-valued bit
        // means changed. Slot 4 (modifier) is always set to 0x6000, slot 5 (onDismiss) is never
        // compared, and the anchorPosition and onColorChange slots are compared regardless of the
        // incoming bits.
        var allDirty = (if ((changed and 0x180) == 0) dirty or (if (composerImpl.changedLong(penColor)) 256 else 128) else dirty) or
            (if (composerImpl.changedLong(anchorPosition)) 2048 else 1024) or
            0x6000 or
            (if (composerImpl.changedInstance(onColorChange)) 1048576 else 524288)
        if ((changed and 0xc00000) == 0) {
            allDirty = allDirty or (if (composerImpl.changedInstance(onStrokeWidthChange)) 8388608 else 4194304)
        }
        if ((changed and 0x6000000) == 0) {
            allDirty = allDirty or (if (composerImpl.changedInstance(onAlphaChange)) 67108864 else 33554432)
        }
        var isBlurOrEraser = false
        val resultModifier: UiModifier?
        if (composerImpl.shouldExecute(allDirty and 1, (allDirty and 0x2492493) != 38347922)) {
            val defaultModifier = UiModifier
            val config = composerImpl.consume(LocalConfiguration) as Configuration
            val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
            val themeColors = (composerImpl.consume(AppThemeLocals.localTheme) as AppTheme).colors
            val screenWidthPx = UnitConversions.dpToPx(config.screenWidthDp.toFloat(), composerImpl)
            val screenHeightPx = UnitConversions.dpToPx(config.screenHeightDp.toFloat(), composerImpl)
            val density = composerImpl.consume(DensityLocals.localDensity) as DensityInfo

            // Slider scale for stroke width. selectedTool.size is rescaled from
            // toolType.range into it.
            val strokeRange = IntRange(1, 100)

            // Remembered slots are read in a fixed order: stroke, then alpha, then effect.
            // Reordering them would hand each one another's stored value on recomposition.
            val rememberedStroke = composerImpl.rememberedValue()
            val strokeState = (if (rememberedStroke === UiComposer.Empty) {
                // The value is set only on first composition. Example: a size of 25 in a 0..50
                // tool range becomes 25*99/50+1 = 50.5 on the slider.
                StateFactory.rememberState(rescale(selectedTool.size, toolType.range, strokeRange), composerImpl)
            } else {
                rememberedStroke
            }) as ObservableState
            val rememberedAlpha = composerImpl.rememberedValue()
            val alphaState = (if (rememberedAlpha === UiComposer.Empty) {
                StateFactory.rememberState(selectedTool.opacity, composerImpl)
            } else {
                rememberedAlpha
            }) as ObservableState
            // A value of 4 in bits 1 to 3 means selectedTool changed. In that case, or when
            // strokeRange is reported as a new instance, a fresh ToolStateSyncEffect is built and
            // stored.
            val invalid = ((allDirty and 0xe) == 4) or composerImpl.changedInstance(strokeRange)
            val rememberedEffect = composerImpl.rememberedValue()
            val effect: Any?
            if (!invalid && rememberedEffect !== UiComposer.Empty) {
                effect = rememberedEffect
            } else {
                effect = ToolStateSyncEffect(strokeState, selectedTool, strokeRange, alphaState, null)
                composerImpl.updateRememberedValue(effect)
            }
            EffectHelpers.launchedEffect(composerImpl, selectedTool, effect as Function2<*, *, *>)

            val isShapes = toolType == ToolType.Shapes
            if (toolType == ToolType.Blur || toolType == ToolType.Eraser) {
                isBlurOrEraser = true
            }
            // Width by height in dp. Shapes are 215 wide in portrait and 225 in landscape, other
            // tools 260 and 270. Height is 280 for shapes with a shape selected, 160 for shapes
            // without one, 180 for blur or eraser, and 250 otherwise.
            val panelSize = SizeUtils.packDpSize(
                if (isShapes) (if (isLandscape) 225f else 215f) else (if (isLandscape) 270f else 260f),
                if (isShapes && shapeState != null) 280f
                else if (isShapes && shapeState == null) 160f
                else if (isBlurOrEraser) 180f
                else 250f
            )
            val basePadding = 14f
            // The wider 24dp padding is on the side nearest the anchor: the end in landscape and
            // the bottom in portrait, matching the popup placement below.
            val paddingEnd = if (isLandscape) 24f else basePadding
            val paddingBottom = if (isLandscape) basePadding else 24f
            val contentPadding = ContentPadding(basePadding, basePadding, paddingEnd, paddingBottom)
            // 15/2 + 30 = 37.5dp in pixels. It is the shift from the anchor along the cross axis,
            // and it is also subtracted from the overflow.
            val arrowOffset = UnitConversions.dpToPx(15f / 2 + 30, composerImpl)

            // how far the panel would reach past the screen edge
            val overflow = Ref.FloatRef()
            // Overflow is checked along the axis on which the panel runs past the anchor: y in
            // landscape and x in portrait.
            if (isLandscape) {
                // anchorPosition packs x in the high 32 bits and y in the low 32 bits.
                val anchorY = (anchorPosition and 0xffffffffL).toInt().toFloat()
                if (UnitConversions.densityScaled(PackedSize.height(panelSize), density) + anchorY > screenHeightPx) {
                    // Example: a 250dp height at density 2 is 500px. With anchorY 1800, a screen
                    // of 2200 and an arrowOffset of 75px, the excess is 25px. A zero or negative
                    // excess leaves overflow at 0.
                    val excess = density.toPx(PackedSize.height(panelSize)) + anchorY - screenHeightPx - arrowOffset
                    if (excess > 0.0f) {
                        overflow.element = excess
                    }
                }
            } else {
                val anchorX = (anchorPosition shr 32).toInt().toFloat()
                if (UnitConversions.densityScaled(PackedSize.width(panelSize), density) + anchorX > screenWidthPx) {
                    val excess = density.toPx(PackedSize.width(panelSize)) + anchorX - screenWidthPx - arrowOffset
                    if (excess > 0.0f) {
                        overflow.element = excess
                    }
                }
            }

            // x in the high 32 bits, y in the low 32 bits
            val popupOffset: Long = if (isLandscape) {
                (((anchorPosition shr 32).toInt() - UnitConversions.densityScaled(PackedSize.width(panelSize), density).toInt()).toLong() shl 32) or
                    (((anchorPosition and 0xffffffffL).toInt() - arrowOffset.toInt()).toLong() and 0xffffffffL)
            } else {
                (((anchorPosition shr 32).toInt() - arrowOffset.toInt()).toLong() shl 32) or
                    (((anchorPosition and 0xffffffffL).toInt() - UnitConversions.densityScaled(PackedSize.height(panelSize), density).toInt()).toLong() and 0xffffffffL)
            }

            // popupOffset is unpacked back into x and y. The content is a remembered lambda that
            // captures every value computed above, including overflow and both slider states.
            PopupHost.popup(
                PopupOffset((popupOffset shr 32).toInt(), (popupOffset and 0xffffffffL).toInt(), 3),
                onDismiss,
                PopupConfig(true, 14),
                ComposableLambdas.rememberLambda(
                    -2115607266,
                    composerImpl,
                    ToolOptionsContent(
                        defaultModifier, panelSize, overflow, isLandscape, themeColors, contentPadding, onDismiss,
                        isShapes, selectedTool, penColor, isBlurOrEraser, shapeState, onColorChange,
                        onStrokeWidthChange, alphaState, strokeState, strokeRange, onAlphaChange
                    )
                ),
                composerImpl,
                3504,
                0
            )
            resultModifier = defaultModifier
        } else {
            composerImpl.skipToGroupEnd()
            resultModifier = modifier
        }
        // A non-null scope gets a ShowToolOptionsRestart block. It holds the same arguments and
        // the original changed flags, with resultModifier in place of the modifier.
        val restartScope = composerImpl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = ShowToolOptionsRestart(
                selectedTool, shapeState, penColor, anchorPosition, resultModifier, onDismiss, onColorChange,
                onStrokeWidthChange, onAlphaChange, changed
            )
        }
    }

    @JvmStatic
    fun rescale(value: Float, range: IntRange, newRange: IntRange): Float {
        val start = range.first
        val newEnd = newRange.last
        val newStart = newRange.first
        // Linear map. With range 0..50 and newRange 1..100, a value of 10 gives 10*99/50+1 = 20.8.
        // The division is in Float, so a range whose first equals last yields Infinity or NaN.
        val scale = (value - start) *
                (newEnd - newStart) /
                        (range.last - start) +
                    newStart
        return scale
    }
}
