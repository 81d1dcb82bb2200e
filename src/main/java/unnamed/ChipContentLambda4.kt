/*
 * Composes a chip's inner layout through three nested composable lambdas, each wrapping the next
 * through rememberLambda. The outermost provides a content alpha taken from contentColor, the
 * middle one provides the theme's label text style, and the innermost emits a padded row with an
 * optional leading icon box, a weighted content row and an optional trailing icon. All eight
 * captured values are passed down unchanged, since the innermost level reads most of them. Each
 * level first asks the composer whether to run, and otherwise skips to the end of its group.
 */
package unnamed

class ChipContentLambda4(
    private val contentColor: ValueState<ColorValue>,
    private val leadingIcon: ((UiComposer, Int) -> Unit)?,
    private val selected: Boolean,
    private val selectedIcon: ((UiComposer, Int) -> Unit)?,
    private val trailingIcon: ((UiComposer, Int) -> Unit)?,
    private val content: (RowLayoutScope, UiComposer, Int) -> Unit,
    private val colors: ChipColorScheme,
    private val enabled: Boolean
) : (UiComposer, Int) -> Unit {
    override operator fun invoke(composer: UiComposer, changed: Int) {
        // The cast throws ClassCastException for any other UiComposer; the same holds at both
        // inner levels.
        val impl = composer as UiComposerImpl
        // Skips the body when nothing it reads has changed.
        if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
            // ContentAlpha becomes the alpha of contentColor's packed value as read now, so
            // ChipSurfaceLambda and everything inside it compose under that alpha; the return
            // after this call keeps skipToGroupEnd from also running.
            LocalValueProviders.provide(
                ContentAlpha.local.provides(ColorValue.alpha(contentColor.value.packed)),
                ComposableLambdas.rememberLambda(
                    1582291359, impl,
                    ChipSurfaceLambda(leadingIcon, selected, selectedIcon, trailingIcon, content, colors, enabled, contentColor)
                ),
                impl, 56
            )
            return
        }
        impl.skipToGroupEnd()
    }

    /**
     * Reads none of its fields itself; it only forwards all eight to ChipRowContentLambda under
     * the label style.
     */
    class ChipSurfaceLambda(
        private val leadingIcon: ((UiComposer, Int) -> Unit)?,
        private val selected: Boolean,
        private val selectedIcon: ((UiComposer, Int) -> Unit)?,
        private val trailingIcon: ((UiComposer, Int) -> Unit)?,
        private val content: (RowLayoutScope, UiComposer, Int) -> Unit,
        private val colors: ChipColorScheme,
        private val enabled: Boolean,
        private val contentColor: ValueState<ColorValue>
    ) : (UiComposer, Int) -> Unit {
        override operator fun invoke(composer: UiComposer, changed: Int) {
            val impl = composer as UiComposerImpl
            // Same run test as the outer level: the first argument is bit 0 of changed, the second
            // is whether the low two bits differ from 2; for example changed = 2 gives 0 and
            // false, changed = 3 gives 1 and true.
            if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Takes labelStyle from the current TypographyLocals value; the cast throws
                // ClassCastException if that value is not a TypographySet.
                val mergedStyle = (impl.consume(TypographyLocals.local) as TypographySet).labelStyle
                TextStyleProvider.provide(
                    mergedStyle,
                    ComposableLambdas.rememberLambda(
                        -1543702066, impl,
                        ChipRowContentLambda(leadingIcon, selected, selectedIcon, trailingIcon, content, colors, enabled, contentColor)
                    ),
                    impl, 48
                )
                return
            }
            impl.skipToGroupEnd()
        }

        /**
         * Emits the actual nodes and decides the padding, the icon colors and which optional parts
         * appear, all from its fields.
         */
        class ChipRowContentLambda(
            private val leadingIcon: ((UiComposer, Int) -> Unit)?,
            private val selected: Boolean,
            private val selectedIcon: ((UiComposer, Int) -> Unit)?,
            private val trailingIcon: ((UiComposer, Int) -> Unit)?,
            private val content: (RowLayoutScope, UiComposer, Int) -> Unit,
            private val colors: ChipColorScheme,
            private val enabled: Boolean,
            private val contentColor: ValueState<ColorValue>
        ) : (UiComposer, Int) -> Unit {
            override operator fun invoke(composer: UiComposer, changed: Int) {
                val impl = composer as UiComposerImpl
                if (impl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The empty UiModifier.Companion starts every modifier chain below.
                    val modifier = UiModifier.Companion
                    // The row's base chain is layout.a.s with IntrinsicSizing.Max, then layout.d.b
                    // with ChipHeights.minHeight; the padding is chained after both.
                    val sizedModifier = androidx.compose.foundation.layout.d.b(
                        androidx.compose.foundation.layout.a.s(modifier, IntrinsicSizing.Max),
                        0.0f, ChipHeights.minHeight, 1
                    )
                    val startPadding: Float
                    // Start padding is edgePadding only when nothing is drawn at the start: no
                    // leadingIcon, and not both selected and a selectedIcon. Example: leadingIcon
                    // null, selected true and selectedIcon set give 0, because the leading branch
                    // below then adds its own leadingIconOuterSpacing spacer.
                    if (leadingIcon == null && (!selected || selectedIcon == null)) {
                        startPadding = ChipMetrics.edgePadding
                    } else {
                        startPadding = 0f
                        val lengthCompanion = DpLength.Companion
                    }
                    val endPadding: Float
                    // End padding works the same way: it is 0 whenever a trailingIcon exists,
                    // since the trailing branch places trailingIconSpacing spacers around it.
                    if (trailingIcon == null) {
                        endPadding = ChipMetrics.edgePadding
                    } else {
                        endPadding = 0f
                        val lengthCompanion = DpLength.Companion
                    }
                    // startPadding and endPadding go to layout.a.q, with zeros for the other two
                    // sides.
                    val paddedModifier = androidx.compose.foundation.layout.a.q(
                        sizedModifier, startPadding, 0.0f, endPadding, 0.0f, 10
                    )
                    val arrangement = Arrangements.start
                    val alignments = Alignments.Companion
                    val centerVertically = alignments.centerVertically

                    // Outer row node holding the icons and the content.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(arrangement, centerVertically, impl, 54)
                    // Node sequence repeated for every box and row below: read the compound key
                    // and the local map, materialize the modifier, then open a reusable node,
                    // creating it while inserting and reusing the existing one otherwise. The
                    // policy and locals are set next, the key is written only when inserting or
                    // when the remembered value differs, and the modifier is set last; end(true)
                    // later closes the node.
                    val rowKey = impl.compoundKeyHash
                    val rowLocals = impl.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(impl, paddedModifier)
                    val nodeFactory = UiNode.Companion
                    val rowConstructor = nodeFactory.constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(rowConstructor)
                    } else {
                        impl.useNode()
                    }
                    val rowKeyUpdate = NodeUpdates.setRowPolicy(nodeFactory, impl, rowPolicy, impl, rowLocals)
                    if (impl.inserting || impl.rememberedValue() != rowKey) {
                        CompositeKeys.update(rowKey, impl, rowKey, rowKeyUpdate)
                    }
                    NodeUpdater.set(impl, rowModifier, nodeFactory.setModifier)

                    // Uses the same test as startPadding; even the empty branch opens and closes a
                    // replace group under its own key, so each branch keeps a group of its own.
                    if (leadingIcon == null && (!selected || selectedIcon == null)) {
                        impl.startReplaceGroup(694250524)
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(692233385)
                        // A leadingIconOuterSpacing spacer made through layout.d.r takes the place
                        // of the start edgePadding that was dropped above.
                        Spacers.spacer(impl, androidx.compose.foundation.layout.d.r(modifier, ChipMetrics.leadingIconOuterSpacing))
                        // Box stacking the leading icon and, when selected, the selected icon.
                        val boxPolicy = BoxPolicies.boxMeasurePolicy(alignments.topStart, false)
                        val boxKey = impl.compoundKeyHash
                        val boxLocals = impl.currentLocalMap()
                        val boxModifier = ModifierMaterializer.materialize(impl, modifier)
                        val boxConstructor = nodeFactory.constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(boxConstructor)
                        } else {
                            impl.useNode()
                        }
                        val boxKeyUpdate = NodeUpdates.setBoxPolicy(nodeFactory, impl, boxPolicy, impl, boxLocals)
                        if (impl.inserting || impl.rememberedValue() != boxKey) {
                            CompositeKeys.update(boxKey, impl, boxKey, boxKeyUpdate)
                        }
                        NodeUpdater.set(impl, boxModifier, nodeFactory.setModifier)
                        if (leadingIcon != null) {
                            impl.startReplaceGroup(1866339666)
                            // The cast throws ClassCastException unless colors is a ChipColorSet.
                            val colorSet = colors as ChipColorSet
                            impl.startReplaceGroup(189838188)
                            // Disabled wins over selection: enabled false gives
                            // disabledLeadingIconColor even when selected; otherwise selected
                            // gives selectedLeadingIconColor and unselected gives
                            // leadingIconColor.
                            val iconColor = if (!enabled) {
                                colorSet.disabledLeadingIconColor
                            } else if (!selected) {
                                colorSet.leadingIconColor
                            } else {
                                colorSet.selectedLeadingIconColor
                            }
                            val iconColorState = StateHelpers.rememberUpdated(ColorValue(iconColor), impl)
                            impl.end(false)
                            // Provides the chosen color as ContentColor and its alpha as
                            // ContentAlpha, then composes leadingIcon under both, so for the icon
                            // this alpha replaces the one set by the outermost level.
                            LocalValueProviders.provideAll(
                                arrayOf(
                                    ContentColor.local.provides(iconColorState.value),
                                    ContentAlpha.local.provides(ColorValue.alpha(iconColorState.value.packed))
                                ),
                                leadingIcon, impl, 8
                            )
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(1866780765)
                            impl.end(false)
                        }
                        // Runs only when selected and a selectedIcon exists; without a leadingIcon
                        // it is the only child of the box.
                        if (selected && selectedIcon != null) {
                            impl.startReplaceGroup(1866887467)
                            // The tint stays contentColor unless a leadingIcon shares the box.
                            var iconTint = contentColor.value.packed
                            val iconModifier: UiModifier
                            if (leadingIcon != null) {
                                impl.startReplaceGroup(1867062772)
                                // With a leadingIcon present, the selected icon's chain is
                                // layout.d.j with selectedIconSize, then foundation.a.b with
                                // contentColor and the circle shape, then a clip to that circle,
                                // and its tint becomes iconContentColor(enabled, selected).
                                val sized = androidx.compose.foundation.layout.d.j(modifier, ChipMetrics.selectedIconSize)
                                val background = contentColor.value.packed
                                val shape = Shapes.circle
                                iconModifier = ModifierClips.clip(androidx.compose.foundation.a.b(sized, background, shape), shape)
                                iconTint = (colors as ChipColorSet).iconContentColor(enabled, selected, impl).value.packed
                                impl.end(false)
                            } else {
                                impl.startReplaceGroup(1867624957)
                                impl.end(false)
                                iconModifier = modifier
                            }
                            val centerPolicy = BoxPolicies.boxMeasurePolicy(alignments.center, false)
                            val centerKey = impl.compoundKeyHash
                            val centerLocals = impl.currentLocalMap()
                            val centerModifier = ModifierMaterializer.materialize(impl, iconModifier)
                            val centerConstructor = nodeFactory.constructor
                            impl.startReusableNode()
                            if (impl.inserting) {
                                impl.createNode(centerConstructor)
                            } else {
                                impl.useNode()
                            }
                            val centerKeyUpdate = NodeUpdates.setBoxPolicy(nodeFactory, impl, centerPolicy, impl, centerLocals)
                            if (impl.inserting || impl.rememberedValue() != centerKey) {
                                CompositeKeys.update(centerKey, impl, centerKey, centerKeyUpdate)
                            }
                            NodeUpdater.set(impl, centerModifier, nodeFactory.setModifier)
                            // selectedIcon is composed with iconTint as its ContentColor.
                            LocalValueProviders.provide(ContentColor.local.provides(ColorValue(iconTint)), selectedIcon, impl, 8)
                            // end(true) closes the center box node and then end(false) closes the
                            // replace group, the reverse of the order in which they were opened.
                            impl.end(true)
                            impl.end(false)
                        } else {
                            impl.startReplaceGroup(1868134845)
                            impl.end(false)
                        }
                        impl.end(true)
                        // Adds a leadingIconInnerSpacing spacer after the box; no other end() call
                        // follows in this branch, so this call is its last step.
                        SpacerGroups.widthSpacerThenEnd(modifier, ChipMetrics.leadingIconInnerSpacing, impl, false)
                    }

                    // Inner row taking the remaining width for the content.
                    val rowScope = RowScopeImpl.instance
                    val weightedModifier = rowScope.weight(modifier, 1.0f, true)
                    val contentPolicy = RowPolicies.rowMeasurePolicy(arrangement, alignments.centerVertically, impl, 54)
                    val contentKey = impl.compoundKeyHash
                    val contentLocals = impl.currentLocalMap()
                    val contentModifier = ModifierMaterializer.materialize(impl, weightedModifier)
                    val contentConstructor = nodeFactory.constructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(contentConstructor)
                    } else {
                        impl.useNode()
                    }
                    val contentKeyUpdate = NodeUpdates.setRowPolicy(nodeFactory, impl, contentPolicy, impl, contentLocals)
                    if (impl.inserting || impl.rememberedValue() != contentKey) {
                        CompositeKeys.update(contentKey, impl, contentKey, contentKeyUpdate)
                    }
                    // Unlike the other nodes, this one gets its modifier through
                    // NodeModifiers.applyModifier, whose return value becomes content's changed
                    // argument; content is composed inside this node before end(true) closes it.
                    content.invoke(rowScope, impl, NodeModifiers.applyModifier(nodeFactory, impl, contentModifier, 6))
                    impl.end(true)
                    // Trailing branch: trailingSpacing spacers on both sides of trailingIcon,
                    // which is invoked with changed 0; as in the leading branch,
                    // widthSpacerThenEnd is the last call of this replace group.
                    if (trailingIcon != null) {
                        impl.startReplaceGroup(694586006)
                        val trailingSpacing = ChipMetrics.trailingIconSpacing
                        Spacers.spacer(impl, androidx.compose.foundation.layout.d.r(modifier, trailingSpacing))
                        trailingIcon.invoke(impl, 0)
                        SpacerGroups.widthSpacerThenEnd(modifier, trailingSpacing, impl, false)
                    } else {
                        impl.startReplaceGroup(694776284)
                        impl.end(false)
                    }
                    // Closes the outer row node; the return keeps skipToGroupEnd from running.
                    impl.end(true)
                    return
                }
                impl.skipToGroupEnd()
            }
        }
    }
}
