/*
 * Implements several three-argument lambdas whose four stored values and id decide what invoke
 * does. Ids 0 and 2 forward the stored values and the arguments to functions in other files. Id 1
 * draws the overlay of the selected shape with its remembered move, haptic and action callbacks.
 * Id 3 draws one chip per report duration mode, and every other id draws a segmented row of shape
 * styles. The composable bodies take a composer as the second argument and change flags as the
 * third, and either run inside a group or skip to its end.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableValueState
import android.content.Context
import android.os.Vibrator
import com.zoho.salesiq.presentation.transferChat.scrollerBubble.BubbleScrollerWithLazyColumnKt
import com.zoho.zsiqavlibrary.ui.component.icon.ActionButtonSizeConfig
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.ui.main.callActions.onGoingActions.MoreActionBottomSheetKt

// Several three-argument lambdas merged into one class; [id] selects the body that runs.
class SwitchingFunction3Lambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val id: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Stores dragState first, then overlayState, editorState and vibrator, with id 1, so the id 1
     * body reads them back from first, second, third and fourth in that order.
     */
    constructor(
        overlayState: ShapeOverlayState,
        editorState: EditorState,
        vibrator: Vibrator,
        dragState: MutableValueState
    ) : this(dragState, overlayState, editorState, vibrator, 1)

    /**
     * Stores selectedMode, barSize, resetTouched and barPosition in first to fourth with id 3;
     * resetTouched lands in third, not first, and the id 3 body reads it from there.
     */
    constructor(
        resetTouched: Function1<*, *>,
        selectedMode: MutableValueState,
        barSize: MutableValueState,
        barPosition: MutableValueState
    ) : this(selectedMode, barSize, resetTouched, barPosition, 3)

    /**
     * Dispatches on id; each branch casts the stored values and arguments to the types its body
     * expects, so values of another type only fail with a ClassCastException when invoke runs.
     */
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Each remember check below treats a stored value identical to
        // composerCompanion.getEmpty() as absent and creates the callback.
        val composerCompanion = ComposerApi.companion
        return when (id) {
            // Id 0 passes the four stored values and all three arguments through to
            // BubbleScrollerWithLazyColumnKt.a and returns whatever that call returns.
            0 -> BubbleScrollerWithLazyColumnKt.a(
                first as MutableValueState?,
                second as MutableValueState?,
                third as BubbleOffsetState?,
                fourth as BubbleOffsetState?,
                p1 as Float?,
                p2 as Float?,
                p3 as Float?
            )
            // Id 1 draws the overlay for the shape held in overlayState.selectedShapeState, sized
            // and colored from editorState.
            1 -> {
                val overlayState = second as ShapeOverlayState
                val editorState = third as EditorState
                val vibrator = fourth as Vibrator?
                val dragState = first as MutableValueState?
                val composer = p2 as ComposerApiImpl
                // p3 must be a non-null Int; the cast throws otherwise.
                val changed = p3 as Int
                // Trace: changed 16 gives 16 and 0x11 = 16, so shouldRun is false; changed 17
                // gives 17 and changed 0 gives 0, and both leave shouldRun true.
                val shouldRun = (changed and 0x11) != 16
                // When taintMap returns false, the whole body is skipped through skipToGroupEnd in
                // the else branch below.
                if (composer.taintMap(changed and 1, shouldRun)) {
                    // arrowState serves only the two arrow branches; sizeState and styleState
                    // serve the other branches.
                    val selectedShapeState = overlayState.selectedShapeState
                    val arrowState = overlayState.arrowState
                    val sizeState = overlayState.sizeState
                    val styleState = overlayState.styleState
                    // A null selection still opens a group of its own, so both paths end with the
                    // single endGroup after this if.
                    val selection = selectedShapeState.getValue() as ShapeSelection?
                    if (selection == null) {
                        composer.startReplaceGroup(1824450059)
                    } else {
                        val scale = selection.scale
                        composer.startReplaceGroup(1824450060)
                        val baseSizeState = editorState.baseSizeState
                        val colorState = editorState.colorState
                        // Trace: a base size of 50 gives 20, and with selection.scale 1.5 every
                        // branch gets a strokeSize of 30.
                        val baseSize = baseSizeState.readFloat() * 0.4f
                        // Each shape branch opens its own replace group and closes it with
                        // endGroup(false) before the outer endGroup; a type not listed throws
                        // through ComposeGroupErrors.unexpectedBranch.
                        when (selection.type) {
                            ShapeType.Rectangle -> {
                                composer.startReplaceGroup(23018211)
                                // Size and color are read as packed values from their state
                                // holders; the casts to PackedSize and PackedColor are non-null,
                                // so a state holding null throws here.
                                val size = (sizeState.getValue() as PackedSize).packedValue
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 0)
                                    composer.updateRememberedValue(onMove)
                                }
                                // Uses or rather than ||, so both change checks always run,
                                // whichever of them is true.
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    // The haptic callback also captures dragState and vibrator,
                                    // and vibrator may be null here.
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 3)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 5)
                                    composer.updateRememberedValue(onAction)
                                }
                                // The three remembered callbacks are handed over together with the
                                // composer and 0 as flags.
                                RectangleOverlays.rectangle(
                                    size, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                // Closes the rectangle group before control reaches the outer
                                // endGroup.
                                composer.endGroup(false)
                            }
                            // Follows the rectangle steps; only the group key, the integers handed
                            // to the callbacks and the drawing call differ.
                            ShapeType.Circle -> {
                                composer.startReplaceGroup(23052960)
                                val size = (sizeState.getValue() as PackedSize).packedValue
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 5)
                                    composer.updateRememberedValue(onMove)
                                }
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 5)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 6)
                                    composer.updateRememberedValue(onAction)
                                }
                                CircleOverlays.circle(
                                    size, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // Triangle follows the same steps, with its own group key and callback
                            // integers.
                            ShapeType.Triangle -> {
                                composer.startReplaceGroup(23087682)
                                val size = (sizeState.getValue() as PackedSize).packedValue
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 6)
                                    composer.updateRememberedValue(onMove)
                                }
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 6)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 7)
                                    composer.updateRememberedValue(onAction)
                                }
                                TriangleArrowOverlays.triangle(
                                    size, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // Star follows the same steps; its callback integers differ from those
                            // of the other branches, so keep each integer with its branch when
                            // editing.
                            ShapeType.Star -> {
                                composer.startReplaceGroup(23122334)
                                val size = (sizeState.getValue() as PackedSize).packedValue
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 7)
                                    composer.updateRememberedValue(onMove)
                                }
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 1)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 0)
                                    composer.updateRememberedValue(onAction)
                                }
                                StarOverlays.star(
                                    size, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // The arrow branches read arrowState instead of size and style and
                            // build no haptic callback, so only the move and action callbacks are
                            // remembered.
                            ShapeType.SingleHeadArrow -> {
                                composer.startReplaceGroup(23156742)
                                val arrow = arrowState.getValue() as ArrowState?
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 1)
                                    composer.updateRememberedValue(onMove)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 1)
                                    composer.updateRememberedValue(onAction)
                                }
                                TriangleArrowOverlays.singleHeadArrow(
                                    arrow, color, strokeSize,
                                    onMove as Function2<*, *, *>?, onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // Same steps as the single-head arrow branch, with its own group key
                            // and callback integers.
                            ShapeType.DoubleHeadArrow -> {
                                composer.startReplaceGroup(23176518)
                                val arrow = arrowState.getValue() as ArrowState?
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 2)
                                    composer.updateRememberedValue(onMove)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 2)
                                    composer.updateRememberedValue(onAction)
                                }
                                ArrowBubbleOverlays.doubleHeadArrow(
                                    arrow, color, strokeSize,
                                    onMove as Function2<*, *, *>?, onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // Reads bubbleState in place of the size; otherwise it follows the
                            // rectangle branch, including the haptic callback.
                            ShapeType.MessageBubble -> {
                                composer.startReplaceGroup(23196730)
                                val bubble = overlayState.bubbleState.getValue() as BubbleState?
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 3)
                                    composer.updateRememberedValue(onMove)
                                }
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 2)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 3)
                                    composer.updateRememberedValue(onAction)
                                }
                                ArrowBubbleOverlays.messageBubble(
                                    bubble, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            // Passes both the packed size and starBurstState to the drawing call,
                            // along with the usual three callbacks.
                            ShapeType.StarBurst -> {
                                composer.startReplaceGroup(23232360)
                                val size = (sizeState.getValue() as PackedSize).packedValue
                                val starBurst = overlayState.starBurstState.getValue() as StarBurstState?
                                val color = (colorState.getValue() as PackedColor).packedValue
                                val strokeSize = scale * baseSize
                                val style = styleState.getValue() as ShapeStyle?
                                val moveChanged = composer.changed(overlayState)
                                var onMove = composer.rememberedValue()
                                if (moveChanged || onMove === composerCompanion.getEmpty()) {
                                    onMove = ShapeMoveCallback(overlayState, 4)
                                    composer.updateRememberedValue(onMove)
                                }
                                val hapticChanged = composer.changed(overlayState) or composer.changedInstance(vibrator)
                                var onHaptic = composer.rememberedValue()
                                if (hapticChanged || onHaptic === composerCompanion.getEmpty()) {
                                    onHaptic = ShapeHapticCallback(overlayState, dragState, vibrator, 4)
                                    composer.updateRememberedValue(onHaptic)
                                }
                                val actionChanged = composer.changed(overlayState)
                                var onAction = composer.rememberedValue()
                                if (actionChanged || onAction === composerCompanion.getEmpty()) {
                                    onAction = ShapeActionCallback(overlayState, 4)
                                    composer.updateRememberedValue(onAction)
                                }
                                StarBurstOverlays.starBurst(
                                    size, starBurst, color, strokeSize, style,
                                    onMove as Function2<*, *, *>?, onHaptic as Function1<*, *>?,
                                    onAction as Function0<*>?, composer, 0
                                )
                                composer.endGroup(false)
                            }
                            else -> throw ComposeGroupErrors.unexpectedBranch(composer, 23022853, false)
                        }
                    }
                    // Closes the group opened for either the null or the non-null selection.
                    composer.endGroup(false)
                } else {
                    // Reached when taintMap allows skipping; no shape state is read in that case.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Id 2 forwards the stored values and the arguments, cast to their types, to
            // MoreActionBottomSheetKt.g.
            2 -> MoreActionBottomSheetKt.g(
                first as ActionButtonSizeConfig?,
                second as Function0<*>?,
                third as CallViewModel?,
                fourth as Context?,
                p1 as MenuColumnScope?,
                p2 as ComposerApi?,
                p3 as Int?
            )
            3 -> {
                val resetTouched = third as Function1<*, *>?
                val selectedMode: ValueState = first as MutableValueState
                val barSize = second as MutableValueState?
                val barPosition = fourth as MutableValueState?
                val composer = p2 as ComposerApiImpl
                val changed = p3 as Int
                // Same skip test as in id 1: changed 16 skips, and changed 17 or 0 runs the body.
                val shouldRun = (changed and 0x11) != 16
                if (composer.taintMap(changed and 1, shouldRun)) {
                    // One chip per entry in declaration order; at most one is selected, and none
                    // is selected when selectedMode holds null.
                    for (mode in ReportDurationMode.entries) {
                        val isSelected = (selectedMode.getValue() as ReportDurationMode?) == mode
                        // The click callback is rebuilt when composer.combined(mode.ordinal) or
                        // composer.changed(resetTouched) reports a change, or when nothing is
                        // stored yet.
                        val clickChanged = composer.combined(mode.ordinal) or composer.changed(resetTouched)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === composerCompanion.getEmpty()) {
                            // The callback captures the mode together with resetTouched and the
                            // three state holders.
                            val callback = ModeSelectCallback(mode, resetTouched, selectedMode, barSize, barPosition, 2)
                            composer.updateRememberedValue(callback)
                            onClick = callback
                        }
                        // The chip content is a remembered composable lambda built from the mode
                        // and isSelected; the remaining arguments are passed as constants.
                        ButtonFactory.combinePaths(
                            onClick as Function0<*>?,
                            null,
                            false,
                            null,
                            null,
                            ComposableLambdaFactory.rememberLambda(
                                -911765630, composer, ChipContentLambda(mode, isSelected, 1)
                            ),
                            composer,
                            196608,
                            30
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any id other than 0 to 3 draws one segmented button per ShapeStyle entry.
                val currentStyle = first as ShapeStyle?
                val palette = second as SegmentPalette
                val context = third as Context?
                val onStyleSelected = fourth as Function1<*, *>?
                val rowScope = p1 as SegmentedRowScope?
                val composer = p2 as ComposerApiImpl
                var changed = p3 as Int
                // If the caller left the bits in 6 unset, the row scope is checked here: 4 is
                // added when it changed and 2 when not. Trace: changed 0 with an unchanged scope
                // becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(rowScope)) 4 else 2)
                }
                // Trace: changed 18 gives 18 and 0x13 = 18, so the row is skipped; changed 2 gives
                // 2 and changed 4 gives 4, and both run.
                val shouldRun = (changed and 0x13) != 18
                if (composer.taintMap(changed and 1, shouldRun)) {
                    ShapeStyle.entries.forEachIndexed { index, style ->
                        val isSelected = ShapeStyle.entries.indexOf(currentStyle) == index
                        // Defaults are read for each segment; the border colors and all disabled
                        // colors always come from the defaults, whatever the palette holds.
                        val defaults = SegmentDefaults.colors(composer)
                        var selectedContainer = palette.selectedContainerColor
                        var selectedContent = palette.selectedContentColor
                        val unselectedContainer = palette.unselectedContainerColor
                        val unselectedContent = palette.unselectedContentColor
                        // 16L marks a palette color that is not set; the defaults are used instead.
                        if (selectedContainer == 16L) {
                            selectedContainer = defaults.activeContainerColor
                        }
                        if (selectedContent == 16L) {
                            selectedContent = defaults.activeContentColor
                        }
                        val colors = SegmentColors(
                            selectedContainer,
                            selectedContent,
                            defaults.activeBorderColor,
                            if (unselectedContainer != 16L) unselectedContainer else defaults.inactiveContainerColor,
                            if (unselectedContent != 16L) unselectedContent else defaults.inactiveContentColor,
                            defaults.inactiveBorderColor,
                            defaults.disabledActiveContainerColor,
                            defaults.disabledActiveContentColor,
                            defaults.disabledActiveBorderColor,
                            defaults.disabledInactiveContainerColor,
                            defaults.disabledInactiveContentColor,
                            defaults.disabledInactiveBorderColor
                        )
                        // The border width comes from the defaults and its color from the palette.
                        val border = BorderStrokes.of(SegmentDefaults.borderWidth, palette.borderColor)
                        val count = ShapeStyle.entries.size
                        // The base shape comes from ShapeTokens for the segmented button key and
                        // is cast to CornerShape, so a token of any other shape type throws here.
                        val baseShape = ShapeTokens.resolve(ShapeKeys.segmentedButton, composer) as CornerShape
                        var shape: UiShape = baseShape
                        // The first and last segments keep part of the base rounding; the others use a shared shape.
                        if (count != 1) {
                            shape = if (index == 0) {
                                CornerShape.copyCorners(baseShape, null, FixedCornerSize(0f), FixedCornerSize(0f), null, 9)
                            } else if (index == count - 1) {
                                CornerShape.copyCorners(baseShape, FixedCornerSize(0f), null, null, FixedCornerSize(0f), 6)
                            } else {
                                ArrowBubbleOverlays.middleSegmentShape
                            }
                        }
                        // Rebuilt when the context instance, onStyleSelected or the style's
                        // ordinal changes, or when nothing is stored yet; all three checks run
                        // because of or.
                        val clickChanged = composer.changedInstance(context) or
                            composer.changed(onStyleSelected) or
                            composer.combined(style.ordinal)
                        var onClick = composer.rememberedValue()
                        if (clickChanged || onClick === composerCompanion.getEmpty()) {
                            // The callback captures the context, onStyleSelected and the style of
                            // this segment.
                            onClick = ContextCallbacks(context, 29, onStyleSelected, style)
                            composer.updateRememberedValue(onClick)
                        }
                        // The flags forward the row scope's change bits, changed and 0xe, together
                        // with a constant. Trace: changed 4 passes 4 in its low bits.
                        SegmentButtons.segmentedButton(
                            rowScope,
                            isSelected,
                            onClick as Function0<*>?,
                            shape,
                            null,
                            false,
                            colors,
                            border,
                            null,
                            SegmentSingletons.defaultIcon,
                            ComposableLambdaFactory.rememberLambda(
                                640600997, composer, SegmentLabelContent(style, isSelected, palette, 5)
                            ),
                            composer,
                            (changed and 0xe) or 0x30000000,
                            6,
                            152
                        )
                    }
                } else {
                    // Skips the row's content for this pass; neither the palette nor the styles
                    // are read.
                    composer.skipToGroupEnd()
                }
                // Every composable branch ends by returning Unit.
                Unit
            }
        }
    }
}
