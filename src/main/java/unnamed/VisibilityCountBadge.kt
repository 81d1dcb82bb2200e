/*
 * Composable content for a visibility scope that emits one row, aligned to the top start of the
 * badge box. The row holds a live dot, a "Live" label, a white dot, an eye icon and the viewer
 * count as text, with nodes from ComposeUtils.emitLayoutNode placed between them. The row node is
 * built by hand through the composer: start a reusable node, create or reuse it, set the measure
 * policy, locals, key hash and modifier, emit the children, then end the node.
 */
package unnamed

import androidx.compose.runtime.MutableState as MutableValueState

class VisibilityCountBadge(
    val box : BadgeBoxScope,
    val viewersCount : MutableValueState<*>) : (VisibilityScope, UiComposer, Int) -> Unit {

    override fun invoke(visibilityScope: VisibilityScope, composer: UiComposer, changed: Int) {
        val boxScope = this.box
        val empty = UiModifier.Empty
        val base = ModifierChains.extend(empty)
        val defaultStyle = StyleDefaults.base
        val iconSize = 16f
        val padded = androidx.compose.foundation.layout.a.q(base, iconSize, 24f, 0.0f, 0.0f, 12)
        val alignments = Alignments.defaults
        val aligned = boxScope.align(padded, alignments.topStart)
        val centerVertically = alignments.centerVertically
        // Keeps the state so its value is read only where the count text is emitted below.
        val count: ValueState = this.viewersCount
        val measurePolicy = RowPolicies.rowPolicy(Arrangements.start, centerVertically, composer, 48)
        val composerImpl = composer as UiComposerImpl
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentLocals()
        val modifier = ModifierMaterializer.materialize(composer, aligned)
        val nodeFactory = UiNode.factory
        val nodeConstructor: () -> UiNode = nodeFactory.constructor
        val applier = composerImpl.applier
        composerImpl.startReusableNode()
        // A new node is created only while the composer is inserting; otherwise the existing node
        // is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(nodeConstructor)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composer, measurePolicy, nodeFactory.setMeasurePolicy)
        NodeUpdater.set(composer, locals, nodeFactory.setResolvedCompositionLocals)
        val setCompositeKeyHash: (UiNode, Int) -> Unit = nodeFactory.setCompositeKeyHash
        // The composite key hash is written on insert, or when the remembered value differs from
        // the current compound key hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            CompositeKeyUpdater.update(keyHash, composerImpl, keyHash, setCompositeKeyHash)
        }
        NodeUpdater.set(composer, modifier, nodeFactory.setModifier)
        val mediumSize = 8f
        val liveColor = LiveDotColor
        // This first dot uses size 8 and liveColor; the second dot below uses size 4 and white.
        LiveDot(mediumSize, 54, 4, liveColor, composer, null)
        val smallSize = 4f
        ComposeUtils.emitLayoutNode(composer, androidx.compose.foundation.layout.d.l(empty, smallSize))
        // Both texts use 12 sp. The label uses liveColor and the count uses white.
        TextWithConditionalStyle("Live", null, liveColor, FontSizes.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058)
        ComposeUtils.emitLayoutNode(composer, androidx.compose.foundation.layout.d.l(empty, mediumSize))
        val palette = Colors.palette
        LiveDot(smallSize, 54, 4, palette.white, composer, null)
        ComposeUtils.emitLayoutNode(composer, androidx.compose.foundation.layout.d.l(empty, mediumSize))
        val eyeIcon = BadgeIcons.eye()
        val iconTint = BadgeColors.iconTint
        IconResource(eyeIcon, "eye icon", androidx.compose.foundation.layout.d.m(empty, iconSize), iconTint, composer, 3504, 0)
        ComposeUtils.emitLayoutNode(composer, androidx.compose.foundation.layout.d.l(empty, smallSize))
        // The state value must be a Number and is truncated with toInt, e.g. 12.7 shows as "12".
        TextWithConditionalStyle((count.value as Number).toInt().toString(), null, palette.white, FontSizes.sp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3456, 0, 131058)
        // Closes the node opened by startReusableNode. No path returns early, so every call
        // reaches this line.
        composerImpl.end(true)
    }

}
