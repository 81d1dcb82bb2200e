/*
 * Composes a text label inside one box node. The box's modifier chain combines layer settings, two
 * pointer-input handlers and a packed size, and the text gets a behind-content drawing block plus,
 * when enabled, a placement callback. Each lambda handed to a modifier sits in a remembered slot
 * and is rebuilt only when one of its captured inputs reports a change. rememberedValue takes no
 * key, so the slots are read in this fixed order. Every startReplaceGroup or startReusableNode is
 * closed by a matching endGroup, so blocks cannot be reordered or made conditional without
 * adjusting both.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.input.pointer.PointerInputEventHandler

class ButtonContentComposable(
    @JvmField val elevation: Float,
    @JvmField val spotElevation: Float,
    @JvmField val ambientColor: Long,
    @JvmField val clip: Boolean,
    @JvmField val tag: String,
    @JvmField val onDrag: (Any?, Any?, Any?) -> Any?,
    @JvmField val onLongPress: () -> Any?,
    @JvmField val context: Context,
    @JvmField val interactionSource: InteractionTracker,
    @JvmField val enabled: Boolean,
    @JvmField val onClick: () -> Any?,
    @JvmField val packedSize: Long,
    @JvmField val shape: SelectionScope,
    @JvmField val text: String,
    @JvmField val textStyle: TextStyleSpec,
    @JvmField val brush: FillBrush,
    @JvmField val colorStart: ColorValue,
    @JvmField val colorEnd: ColorValue,
    @JvmField val onPlaced: (Any?) -> Unit
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, intValue: Int) {
        // The flag is 0 only when the two low bits of intValue equal 2. For example, 2 or 6 give
        // 0, and 1 or 3 give 1. It is passed to shouldExecute together with bit 0.
        val result = if ((intValue and 3) != 2) 1 else 0
        val composerImpl = composer as UiComposerImpl

        // When shouldExecute returns false, the whole body is skipped with skipToGroupEnd.
        if (composerImpl.shouldExecute(intValue and 1, result != 0)) {
            // Composition with graphics layer and drawing
            val emptyModifier: UiModifier = UiModifier.Companion
            // The non-short-circuit or makes every changed call run on each pass, not just those
            // before the first change.
            val layerChanged = composerImpl.changedFloat(elevation) or composerImpl.changedFloat(spotElevation) or
                composerImpl.changedLong(ambientColor) or composerImpl.changedBoolean(clip)
            val rememberedLayer = composerImpl.rememberedValue()
            // The block is rebuilt when any layer input changed or when the slot still holds the
            // empty sentinel, as on the first pass; otherwise the stored block is reused.
            val layerBlock = if (layerChanged || rememberedLayer === UiComposer.Companion.empty) {
                val block = GraphicsLayerBlock2(elevation, spotElevation, ambientColor, clip)
                composerImpl.updateRememberedValue(block)
                block
            } else {
                rememberedLayer
            }
            val layeredModifier: UiModifier = androidx.compose.ui.graphics.a.a(emptyModifier, layerBlock as (DrawScope3) -> Unit)

            // Compose state and callbacks
            composerImpl.startReplaceGroup(-853917509)
            val dragCallback = onDrag
            val longPressCallback = onLongPress
            val changed = composerImpl.changed(dragCallback) or composerImpl.changed(longPressCallback)
            val pointerHandler = composerImpl.rememberedValue()
            // The same remember pattern applies here: the drag and long-press callbacks are
            // captured in one PointerLambda, which is replaced only when either reference changes.
            val orEmpty = if (changed || pointerHandler === UiComposer.Companion.empty) {
                val lambda = PointerLambda(3, dragCallback, longPressCallback)
                composerImpl.updateRememberedValue(lambda)
                lambda
            } else {
                pointerHandler
            }
            // This handler is keyed by tag, and the click handler below is chained onto this
            // modifier under the same key.
            val draggedModifier = PointerInputModifiers.suspendPointerInput(emptyModifier, tag, orEmpty as PointerInputEventHandler)

            val contextState = composerImpl.changedInstance(context)
            val contextOrInteraction = contextState or composerImpl.changed(interactionSource) or
                composerImpl.changedBoolean(enabled) or composerImpl.changed(onClick)
            val contextInteraction = composerImpl.rememberedValue()
            // A new ClickLambda is built if the context instance, interaction source, enabled flag
            // or onClick changed.
            val orUse = if (contextOrInteraction || contextInteraction === UiComposer.Companion.empty) {
                val lambda = ClickLambda(context, interactionSource, enabled, onClick)
                composerImpl.updateRememberedValue(lambda)
                lambda
            } else contextInteraction

            val clickModifier = PointerInputModifiers.suspendPointerInput(draggedModifier, tag, orUse as PointerInputEventHandler)
            // Closes the replace group opened before the drag remember block.
            composerImpl.endGroup(false)

            // Compute widths and heights for Box
            val finalModifier = layeredModifier.then(clickModifier)
            // packedSize carries two float bit patterns: the high 32 bits for width and the low 32
            // bits for height. For 0x42C8000042480000, the width bits 0x42C80000 read as 100.0f
            // and the height bits 0x42480000 as 50.0f.
            val widthPacked = (packedSize ushr 32).toInt()
            val heightPacked = (packedSize and 0xFFFFFFFFL).toInt()
            val finalSizeModifier = androidx.compose.foundation.layout.a.n(
                finalModifier,
                Float.fromBits(widthPacked),
                Float.fromBits(heightPacked)
            )

            // Compose Box
            val measurePolicy = MeasurePolicyFactory.getAlignmentMeasurePolicy(Alignment2.Companion.topStart, false)
            val keyHash = composerImpl.compoundKeyHash
            val localMap = composerImpl.currentLocalMap()
            val finalModModifier = ComposeNodeHelper.materialize(composerImpl, finalSizeModifier)
            val nodeFactory = ComposeNode.Companion.constructor
            // A new node is created while inserting; otherwise the existing node at this position
            // is reused. The node stays open until endGroup(true) after the text.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeFactory)
            } else {
                composerImpl.useNode()
            }
            val setKeyHashFunction = CommonHelpers.bindSetPolicyAb(ComposeNode.Companion, composerImpl, measurePolicy, composerImpl, localMap)
            // The key hash is written on insertion, or when the remembered value differs from the
            // current compoundKeyHash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                ChatStatusHelper.setKeyHash(keyHash, composerImpl, keyHash, setKeyHashFunction)
            }
            CallAnalytics.applyModifier(composerImpl, finalModModifier, ComposeNode.Companion.setModifier)

            // Drawing block for the text
            val drawChanged = composerImpl.changed(shape) or composerImpl.changed(text) or
                composerImpl.changed(textStyle) or composerImpl.changed(brush) or
                composerImpl.changedBoolean(enabled) or composerImpl.changedInstance(colorStart) or
                composerImpl.changedInstance(colorEnd)
            val rememberedDraw = composerImpl.rememberedValue()
            // The drawing block captures the shape, text, style, brush, enabled flag and both
            // colors, and a change in any of them rebuilds it.
            val borderDrawModifier = if (drawChanged || rememberedDraw === UiComposer.Companion.empty) {
                val action = BorderDrawBehindFunction(shape, text, textStyle, brush, enabled, colorStart, colorEnd)
                composerImpl.updateRememberedValue(action)
                action
            } else {
                rememberedDraw
            }
            val boxModifier = androidx.compose.ui.draw.a.a(emptyModifier, borderDrawModifier as (Any?) -> Unit)

            // Set placement handler
            val placementHandlerModifier = if (!enabled) {
                // The two branches open replace groups with different keys, so the remembered
                // placement lambda exists only in the enabled branch. The shared endGroup below
                // closes whichever group was opened.
                composerImpl.startReplaceGroup(-1654652377)
                emptyModifier
            } else {
                composerImpl.startReplaceGroup(-1654825605)
                val changedPlaceHandler = composerImpl.changed(onPlaced)
                val placementHandler = composerImpl.rememberedValue()
                val orUsePlacement = if (changedPlaceHandler || placementHandler === UiComposer.Companion.empty) {
                    val lambda = SwitchFunction1(5, onPlaced)
                    composerImpl.updateRememberedValue(lambda)
                    lambda
                } else {
                    placementHandler
                }
                androidx.compose.ui.layout.a.e(emptyModifier, orUsePlacement as (Any?) -> Unit)
            }
            composerImpl.endGroup(false)
            // The text gets the drawing modifier followed by the placement modifier, which is just
            // the empty modifier when disabled.
            TextComposables.render(text, boxModifier.then(placementHandlerModifier), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composerImpl, 0, 0, 65532)
            composerImpl.endGroup(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
