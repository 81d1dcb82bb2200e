/*
 * Draws one pager page inside a lazy list item. It works out which of its inputs changed and skips
 * the page when nothing did and the composer allows skipping. Otherwise it emits a layout node
 * whose modifier is built from the item scope and the nested scroll connection, then calls content
 * with the page. The replaceable groups and the reusable node opened here must be closed by
 * GroupEnds.endGroups and end, in that order.
 */
package unnamed

internal class PagerItemContent(
    private val consumeFlingNestedScrollConnection: NestedScrollConnection,
    private val content: PagerScope.(Int, Composer, Int) -> Unit,
    private val pagerScope: PagerScope,
    private val dirty1: Int,
): (LazyItemScope, Int, Composer, Int) -> Unit {

    override fun invoke(items: LazyItemScope, page: Int, composer: Composer, changedFlags: Int) {
        var dirty = changedFlags
        // Bits 1-3 of the flags track items and bits 4-6 track page. When the caller left a slot
        // at 0, it is filled here with 4 or 32 for changed, or 2 or 16 for unchanged.
        if ((changedFlags and 0xe) == 0) {
            dirty = changedFlags or (if ((composer as ComposerImpl).changed(items)) 4 else 2)
        }
        if ((changedFlags and 0x70) == 0) {
            dirty = dirty or (if ((composer as ComposerImpl).changedInt(page)) 32 else 16)
        }
        // Skipping requires the masked flags to equal 0x92: items and page unchanged, plus bit 7
        // from the caller. For example, changedFlags 0x80 with both unchanged gives 0x80|2|16 =
        // 0x92.
        if (((dirty and 0x2db) xor 0x92) == 0) {
            val skippingComposer = composer as ComposerImpl
            if (skippingComposer.isSkipping()) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        val modifier = androidx.compose.foundation.layout.d.u(
            androidx.compose.foundation.lazy.a.b(
                items,
                androidx.compose.ui.input.nestedscroll.a.a(
                    Modifier2.Companion,
                    consumeFlingNestedScrollConnection,
                    null
                )
            ),
            null,
            3
        )
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceableGroup(-1990474327)
        val measurePolicy = BoxMeasurePolicies.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), composerImpl, 0)
        composerImpl.startReplaceableGroup(1376089394)
        val density = composerImpl.consume(UiCompositionLocals.LocalDensity) as Density
        val layoutDirection = composerImpl.consume(UiCompositionLocals.LocalLayoutDirection) as LayoutDirection
        val viewConfiguration = composerImpl.consume(UiCompositionLocals.LocalViewConfiguration) as ViewConfiguration
        val uiNode = ComposeUiNode.Companion
        val constructor = uiNode.getConstructor()
        val materializer = LayoutMaterializer.materializerOf(modifier)
        composerImpl.startReusableNode()
        // A new node is created while inserting; otherwise the existing node is reused. In both
        // cases its measure policy, density and layout direction are then set.
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        composerImpl.reusing = false
        NodeUpdater.set(composerImpl, measurePolicy, uiNode.getSetMeasurePolicy())
        NodeUpdater.set(composerImpl, density, uiNode.getSetDensity())
        NodeUpdater.set(composerImpl, layoutDirection, uiNode.getSetLayoutDirection())
        materializer.invoke(NodeSetup.applyViewConfiguration(uiNode, composerImpl, viewConfiguration, composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        composerImpl.startReplaceableGroup(-1253629305)
        // Passes page's bits unchanged and shifts dirty1 left by 3 into bits 7-9, so a dirty1 of
        // 0x30 contributes 0x180.
        content.invoke(pagerScope, page, composerImpl, (dirty and 0x70) or ((dirty1 shl 3) and 0x380))
        GroupEnds.endGroups(composerImpl, false, false, true, false)
        composerImpl.end(false)
    }

}
