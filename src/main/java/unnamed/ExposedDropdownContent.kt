/*
 * Draws a dropdown field: a box holding a text field with the value and label plus an arrow icon
 * at its center end, and, only while expanded and enabled, a popup listing the options. Callbacks
 * given to children are cached in the composer's remembered slots and rebuilt only when their
 * inputs change. The box's position callback and the popup offset share colorState.
 */
package unnamed

import com.zoho.salesiq.R

class ExposedDropdownContent(
    val dropdownValue: ScreenDensity,
    val expanded: Boolean,
    val enabled: Boolean,
    val onDismissRequest: (Boolean) -> Unit,
    val colorState: MutableValue,
    val value: String,
    val label: String,
    val options: List<String>,
    val onItemClick: (String) -> Unit,
) : Function3<DropdownBoxScope, ComposerApi, Int, Unit> {

    override operator fun invoke(scope: DropdownBoxScope, composer: ComposerApi, changedFlags: Int) {
        // Bit 0 forces execution and bit 4 flags unchanged inputs: 16 gives 16, so no changes; 17
        // or 0 gives something other than 16, so changes.
        val hasChanges = (changedFlags and 0x11) != 16
        val forceFlag = changedFlags and 1
        val impl = composer as ComposerEngine
        if (impl.shouldExecute(forceFlag, hasChanges)) {
            val modifier = UiModifier.Companion
            val density = dropdownValue
            val densityChanged = impl.changed(density)
            var onPositioned = impl.rememberedValue()
            val state = colorState
            val composerCompanion = ComposerApi.Companion
            // An empty slot means nothing was stored yet; a density change rebuilds the callback
            // so it never keeps a stale density.
            if (densityChanged || onPositioned === composerCompanion.getEmpty()) {
                onPositioned = PositionTracker(density, state, 2)
                impl.updateRememberedValue(onPositioned)
            }
            val boxModifier = androidx.compose.ui.layout.a.d(modifier, onPositioned as Function1<*, *>)
            val alignments = LayoutAlignment.Companion
            val measurePolicy = BoxLayouts.measurePolicyFor(alignments.getTopStart(), false)
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentLocals()
            val materialized = ModifierMaterializer.materialize(impl, boxModifier)
            val nodeCompanion = UiNode.Companion
            val constructor = nodeCompanion.getConstructor()
            // Opens the box's node, creating it when inserting and otherwise reusing the existing
            // one; impl.end(true) below closes it.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(constructor)
            } else {
                impl.useNode()
            }
            val setKeyHash = NodeSetup.applyNodeDefaults(nodeCompanion, impl, measurePolicy, impl, locals)
            // The key hash is written on insert, or when the stored value no longer matches, so
            // the node carries the current key hash.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                CompositeKeys.updateKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            NodeUpdates.applyUpdate(impl, materialized, nodeCompanion.getSetModifier())
            val keyboardType = InputKind.Companion.getText_PjHm6EE()
            val fontStyling = FontStyling.Companion
            val fieldModifier = androidx.compose.foundation.layout.d.r(modifier, 82f)
            var onValueChange = impl.rememberedValue()
            // Has no inputs, so it's built once and kept for the life of this call site.
            if (onValueChange === composerCompanion.getEmpty()) {
                onValueChange = ValueChangeHandler(17)
                impl.updateRememberedValue(onValueChange)
            }
            DropdownTextField.render(value, onValueChange as Function1<*, *>, fieldModifier, label, enabled, keyboardType, true, false, null, false, null, false, impl, 1769904, 0, 8064)
            val arrowPainter = DrawableResources.painterFor(R.drawable.dropdownarrow_dark, impl, 6)
            val tint: Long
            // Each branch opens a replace group with its own key so the two branches' state stays
            // apart; the end(false) below closes whichever opened.
            if (enabled) {
                impl.startReplaceGroup(1215114075)
                tint = AppTheme.current(impl).palette.iconTint
            } else {
                impl.startReplaceGroup(1215116185)
                // Disabled tint is the theme icon tint copied with alpha 0.38.
                tint = ColorValues.copyColor(AppTheme.current(impl).palette.iconTint, 0.38f, 0f, 0f, 0f, 14)
            }
            impl.end(false)
            val centerEnd = alignments.getCenterEnd()
            val spacing = 8f
            val iconModifier = androidx.compose.foundation.layout.d.m(
                androidx.compose.foundation.layout.a.q(
                    androidx.compose.foundation.layout.b.a.align(modifier, centerEnd), 0f, spacing, spacing, 0f, 9
                ), 24f
            )
            val onExpandedChange = onDismissRequest
            val callbackChanged = impl.changed(onExpandedChange)
            val isExpanded = expanded
            // Rebuilt when the callback or the expanded flag changes, so the arrow click always
            // acts on the current expanded value.
            val needsNewToggle = callbackChanged or impl.changedFlag(isExpanded)
            var onArrowClick = impl.rememberedValue()
            if (needsNewToggle || onArrowClick === composerCompanion.getEmpty()) {
                onArrowClick = ExpandToggle(onExpandedChange, isExpanded, 1)
                impl.updateRememberedValue(onArrowClick)
            }
            IconView.render(arrowPainter, "arrow", androidx.compose.foundation.c.c(7, iconModifier, null, onArrowClick as Function0<*>, false), tint, impl, 48, 0)
            impl.end(true)
            // Disabling the field hides an open list without changing expanded.
            if (isExpanded && enabled) {
                impl.startReplaceGroup(617741681)
                val topStart = alignments.getTopStart()
                // Read as a packed offset here; it is the same state handed to the box's position
                // callback above.
                val offset = (state.getValue() as PackedOffset).packedValue
                val dismissChanged = impl.changed(onExpandedChange)
                var onDismiss = impl.rememberedValue()
                if (dismissChanged || onDismiss === composerCompanion.getEmpty()) {
                    onDismiss = DismissHandler(6, onExpandedChange)
                    impl.updateRememberedValue(onDismiss)
                }
                PopupHost.show(
                    topStart, offset, onDismiss as Function0<*>, PopupOptions(true, 14),
                    ComposableLambdas.rememberLambda(316914848, impl, DropdownItemsContent(options, 17, onItemClick, onExpandedChange)),
                    impl, 27654, 0
                )
            } else {
                // Empty group keeps the structure matching the expanded branch, so both paths
                // close with one end(false).
                impl.startReplaceGroup(610355962)
            }
            impl.end(false)
        } else {
            // Inputs unchanged and not forced: reuse the existing output.
            impl.skipToGroupEnd()
        }
    }
}
