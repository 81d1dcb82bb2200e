/*
 * Composes one row of a lazy list of templates. It reads items[index] as a template and, unless
 * the composer lets it skip, emits a fully clickable column. The column holds a top spacer, the
 * template item, a bottom spacer and a divider. The click handler is remembered and rebuilt only
 * when onClick, the template or viewModel changes. Change bits for the scope and the index are
 * merged into dirty, which decides both whether to skip and which flags pass to the item.
 */
package unnamed

import com.zoho.salesiq.domain.whatsappTemplate.model.WhatsappTemplate
import com.zoho.salesiq.presentation.whatsappTemplate.viewModel.WhatsappTemplatesViewModel

class WhatsappTemplateItemContent(
    private val items: List<*>,
    private val onClick: Function3<*, *, *, *>,
    private val viewModel: WhatsappTemplatesViewModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Change flags for the item scope and the index
        var dirty = if ((changed and 6) == 0) {
            changed or if ((composer as ComposerImpl).changed(scope)) 4 else 2
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).changedInt(index)) 32 else 16
        }
        // The body may be skipped only when dirty and 0x93 equal 146. For example, changed 0 with
        // both inputs unchanged gives dirty 18, and 18 and 0x93 is 18, so the body runs.
        val mayHaveChanged = (dirty and 0x93) != 146
        val impl = composer as ComposerImpl
        if (impl.shouldExecute(dirty and 1, mayHaveChanged)) {
            val template = items[index] as WhatsappTemplate.Template
            val itemDirty = dirty and 0x7e
            impl.startReplaceGroup(443289353)
            val modifier = Modifier.Companion
            val invalid = impl.changed(onClick) or impl.changedInstance(template) or impl.changedInstance(viewModel)
            var onItemClick = impl.rememberedValue()
            // Composer.Companion.empty marks a slot with nothing remembered yet, which forces the
            // first build.
            if (invalid || onItemClick === Composer.Companion.empty) {
                onItemClick = TemplateClickLambda(onClick, template, viewModel)
                impl.updateRememberedValue(onItemClick)
            }
            @Suppress("UNCHECKED_CAST")
            val clickable = androidx.compose.foundation.c.c(7, modifier, null, onItemClick as () -> Unit, false)
            val measurePolicy = ColumnLayout.columnMeasurePolicy(Arrangement.top, Alignment.Companion.start, impl, 0)
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(impl, clickable)
            val uiNode = ComposeUiNode.Companion
            val nodeFactory = uiNode.constructor
            // This node start pairs with end(true) below, and startReplaceGroup pairs with
            // end(false); they close in reverse order.
            impl.startReusableNode()
            // On first composition the node is created; on recomposition the existing node is
            // reused.
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            val setKeyHash = LayoutNodeSetters.setMeasurePolicyAndLocals(uiNode, impl, measurePolicy, impl, localMap)
            // The composite key hash is written only for a new node or when the stored hash
            // differs.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                CompositeKeyHashes.update(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
            }
            Updater.set(impl, materialized, uiNode.setModifier)
            // The first row gets a smaller top gap: 8f, against 16f for every later row.
            val topSpacing = if (index == 0) 8f else 16f
            Spacers.spacer(impl, androidx.compose.foundation.layout.d.f(modifier, topSpacing))
            // Shifting by 3 moves the index's 16/32 flags into the 2/4 slot of the item's first
            // parameter; for example, 16 becomes 2.
            WhatsappTemplateItems.templateItem(index, template, impl, (itemDirty shr 3) and 0xe)
            val spacing = 16f
            Spacers.spacer(impl, androidx.compose.foundation.layout.d.f(modifier, spacing))
            val dividerPadding = androidx.compose.foundation.layout.a.q(modifier, spacing, 0.0f, spacing, 0.0f, 10)
            Dividers.horizontalDivider(ThemeProvider.current(impl).borders.divider, dividerPadding, 0.0f, 0.0f, impl, 6, 12)
            impl.end(true)
            impl.end(false)
            return
        }
        // When skipping, the group's previous output is left as it was.
        impl.skipToGroupEnd()
    }
}
