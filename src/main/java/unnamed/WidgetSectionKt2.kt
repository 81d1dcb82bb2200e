/*
 * Renders one widget section as a column holding a label and a styled value whose links and
 * long-press are handled. Each parameter is folded into change flags; the body runs when any input
 * may have changed and is skipped otherwise. The click behaviour is picked in order: navigate when
 * data.navigate is true, else the client action when it is not blank, else none. Callbacks live in
 * composer slots and are rebuilt only when an input they capture changes. On exit, every argument
 * is stored in the restart scope's update block.
 */
package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

fun renderWidgetSection(
    responseId: String,
    widgetId: String,
    idempotencyKey: String?,
    data: Widget.Details.Section.Data,
    onNavigate: Function5<*, *, *, *, *, *>,
    onClientAction: Function3<*, *, *, *>,
    modifier: ModifierChain?,
    composer: ComposerApi,
    changed: Int,
    defaults: Int
) {
    val impl = composer as GroupComposer
    // This group is closed by endRestartGroup near the end, and both the run and the skip branch
    // reach that call.
    impl.startRestartGroup(198725858)
    // Per-parameter change flags.
    var dirty = (if (impl.changed(responseId)) 4 else 2) or changed or
        (if (impl.changed(widgetId)) 32 else 16) or
        (if (impl.changed(idempotencyKey)) 256 else 128) or
        (if (impl.changedInstance(data)) 2048 else 1024)
    // Each parameter owns three bits: responseId uses bits 1-3, where 4 means changed and 2 means
    // unchanged. widgetId uses bits 4-6 (32 or 16), and so on. For example, if only responseId
    // changed, its slot holds 4, so (dirty and 0xe) == 4 later.
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.changedInstance(onNavigate)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (impl.changedInstance(onClientAction)) 131072 else 65536)
    }
    // A non-zero value means the caller omitted modifier, so its slot is filled with both flag
    // bits and never compared.
    val modifierDefault = defaults and 0x40
    if (modifierDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.changed(modifier)) 1048576 else 524288)
    }
    // The body runs unless bit 0 is clear and every slot holds only its unchanged flag. The mask
    // 0x92493 keeps bit 0 and the flags 2+16+128+1024+8192+65536+524288 = 599186, so equality
    // means nothing changed.
    val resolvedModifier: ModifierChain?
    if (impl.shouldExecute(dirty and 1, (dirty and 0x92493) != 599186)) {
        val baseModifier: ModifierChain? = if (modifierDefault != 0) ModifierChain.Companion else modifier
        resolvedModifier = baseModifier
        // A null navigate counts as false.
        val navigates = data.navigate == true
        val slots = ComposerApi.Companion
        val clickModifier: ModifierChain?
        if (navigates) {
            impl.startReplaceGroup(1777556469)
            // These are exactly the inputs NavigateClickAction captures: onNavigate, responseId,
            // widgetId and idempotencyKey flagged as changed, or a new data instance.
            val invalid = ((dirty and 0xe000) == 16384) or ((dirty and 0xe) == 4) or
                ((dirty and 0x70) == 32) or ((dirty and 0x380) == 256) or impl.changedInstance(data)
            var onClick = impl.rememberedValue()
            // The empty marker means the slot was never written, so the first composition always
            // builds the callback.
            if (invalid || onClick === slots.empty) {
                onClick = NavigateClickAction(onNavigate, responseId, widgetId, idempotencyKey, data, 1)
                impl.updateRememberedValue(onClick)
            }
            clickModifier = androidx.compose.foundation.c.c(7, baseModifier, null, onClick as () -> Unit, false)
            impl.endGroup(false)
        } else {
            val clientAction = data.clientAction
            if (!clientAction.isNullOrBlank()) {
                impl.startReplaceGroup(1777739307)
                // Only the caller's flag for onClientAction is checked here; data is compared by
                // instance on the next line.
                val actionChanged = (dirty and 0x70000) == 131072
                val invalid = impl.changedInstance(data) or actionChanged
                var onClick = impl.rememberedValue()
                if (invalid || onClick === slots.empty) {
                    onClick = ClientActionClick(onClientAction, data, 1)
                    impl.updateRememberedValue(onClick)
                }
                clickModifier = androidx.compose.foundation.c.c(7, baseModifier, null, onClick as () -> Unit, false)
                impl.endGroup(false)
            } else {
                // An empty group keeps the group structure the same shape in all three branches,
                // so later slots stay aligned when the branch switches.
                impl.startReplaceGroup(1777858440)
                impl.endGroup(false)
                clickModifier = baseModifier
            }
        }
        val widthModifier = androidx.compose.foundation.layout.d.e(clickModifier, 1.0f)
        val horizontal = 16f
        val vertical = 14f
        val paddedModifier =
            androidx.compose.foundation.layout.a.p(widthModifier, horizontal, vertical, horizontal, vertical)
        val measurePolicy = ColumnPolicies.measurePolicy(SpacingArrangements.TOP, Alignments.Companion.start, impl, 54)
        val keyHash = impl.compoundKeyHash
        val localMap = impl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(impl, paddedModifier)
        val nodeOps = UiNodeFactory.Companion
        val constructor = nodeOps.constructor
        impl.startReusableNode()
        // A node is created on first insertion and reused on later compositions.
        if (impl.inserting) {
            impl.createNode(constructor)
        } else {
            impl.useNode()
        }
        val setKeyHash = NodeUpdates.applyPolicyAndLocals(nodeOps, impl, measurePolicy, impl, localMap)
        // The key hash is written only when inserting or when the stored value differs.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            KeyHashUpdater.update(keyHash, impl, keyHash, setKeyHash)
        }
        NodeUpdater.set(impl, materialized, nodeOps.setModifier)

        // Both label and value must be non-null here, or the !! throws.
        val label = data.label!!
        val labelSize = TextUnits.sp(15)
        TextComposables.text(
            label, null, ThemeColors.fromAttr(android.R.attr.textColorTertiary, null, impl, 2), labelSize,
            null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl, 3072, 0, 131058
        )

        val value = data.value!!
        val styledValue = RichTextParser.parse(value, ThemeColors.fromAttr(R.attr.font_primary_1, null, impl, 2), impl)
        val linkHandler = impl.consume(UiLocals.localLinkHandler) as LinkHandler
        val copyService = impl.consume(UiLocals.localCopyService) as CopyService
        val resourceText = StringResources.get(impl, 2132085237)
        val valueStyle = TextStyleSpec(
            0L, TextUnits.sp(16), FontWeights.Companion.medium, null, null, 0L, null, null, 0, 0L, null, 16777209
        )
        val valueModifier = androidx.compose.foundation.layout.a.q(ModifierChain.Companion, 0.0f, 3f, 0.0f, 0.0f, 13)
        // The link handler captures the styled value, the link handler, data and all four
        // callback-related inputs, so a change to any of them rebuilds it.
        val invalid = ((dirty and 0xe000) == 16384) or
            (impl.changed(styledValue) or impl.changedInstance(linkHandler) or impl.changedInstance(data)) or
            ((dirty and 0xe) == 4) or ((dirty and 0x70) == 32) or
            ((dirty and 0x380) == 256) or ((dirty and 0x70000) == 131072)
        var onLinkClick = impl.rememberedValue()
        if (invalid || onLinkClick === slots.empty) {
            val handler = LinkClickHandler(
                styledValue, data, onNavigate, responseId, widgetId, idempotencyKey, onClientAction, linkHandler, 1
            )
            impl.updateRememberedValue(handler)
            onLinkClick = handler
        }
        val onLinkClickFn = onLinkClick as Function1<*, *>
        // The copy handler depends only on the styled text, the copy service and the resolved
        // string.
        val longPressInvalid = impl.changed(styledValue) or impl.changedInstance(copyService) or impl.changed(resourceText)
        var onLongPress = impl.rememberedValue()
        if (longPressInvalid || onLongPress === slots.empty) {
            onLongPress = LongPressCopyHandler(styledValue, copyService, resourceText, 1)
            impl.updateRememberedValue(onLongPress)
        }
        LinkText.render(
            styledValue, onLinkClickFn, onLongPress as Function1<*, *>, valueModifier, valueStyle,
            false, 0, 0, null, impl, 27648, 480
        )
        impl.endGroup(true)
    } else {
        // Skipping keeps the earlier output, and the restart block gets the modifier exactly as it
        // was passed.
        impl.skipToGroupEnd()
        resolvedModifier = modifier
    }
    val scope = impl.endRestartGroup()
    // Scope is null when there is nothing to restart. Otherwise the block stores the caller's
    // original changed and defaults, not dirty.
    if (scope != null) {
        scope.updateBlock = RecomposeSectionAction(
            responseId, widgetId, idempotencyKey, data, onNavigate, onClientAction, resolvedModifier, changed, defaults, 1
        )
    }
}
