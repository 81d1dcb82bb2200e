/*
 * Composable lambda body that emits one layout node arranged as a start-aligned column, made
 * scrollable by scrollState, then composes content inside it. If the composer allows skipping, it
 * skips the whole group. Otherwise it builds the modifier chain and measure policy, creates or
 * reuses the node, and sets the policy, locals, key hash and modifier. It then runs content and
 * closes the node with end.
 */
package unnamed

class ScrollableColumnContent(
    private val modifier: UiModifier,
    private val scrollState: ScrollableStateHolder,
    private val content: Function3<ColumnContentScope, UiComposer, Int, Unit>
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        // When the low two bits of changed equal 2 and the composer is skipping, the whole group
        // is skipped and nothing below runs.
        if ((changed and 3) == 2) {
            val composerImpl = composer as UiComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val scrollModifier = ScrollModifiers.scroll(
            androidx.compose.foundation.layout.a.s(
                androidx.compose.foundation.layout.a.o(modifier, 0.0f, ScrollableColumns.heightBound, 1),
                IntrinsicSizeMode.Max
            ),
            scrollState,
            false,
            14
        )
        val policy = ColumnLayout.measurePolicy(LayoutArrangements.columnArrangement, Alignments.Start, composer, 0)
        val composerImpl = composer as UiComposerImpl
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentLocalMap()
        val materialized = ComposedModifiers.materialize(composer, scrollModifier)
        val node = UiNode.Companion
        val factory = node.Constructor
        val applier = composerImpl.applier
        composerImpl.startReusableNode()
        // Inserting means a new node is built from the factory; otherwise the node already at this
        // position is reused.
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composer, policy, node.SetMeasurePolicy)
        NodeUpdater.set(composer, locals, node.SetResolvedCompositionLocals)
        val setKeyHash = node.SetCompositeKeyHash
        // The key hash is written only on a new node or when it differs from the remembered value.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeNodeSupport.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdater.set(composer, materialized, node.SetModifier)
        content.invoke(ColumnContentScopeImpl, composer, 6)
        composerImpl.end(true)
    }
}
