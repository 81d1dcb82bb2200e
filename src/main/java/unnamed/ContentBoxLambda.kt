/*
 * Composable lambda that emits one layout node with a top-start measure policy and a modifier
 * built from ContentBoxSizes, then runs content inside that node. The node is created or reused,
 * updated with policy, locals, key hash and modifier, and closed last.
 */
package unnamed

class ContentBoxLambda(
    private val contentColor: Long,
    private val content: (ComposeContext, Int) -> Unit
) : (ComposeContext, Int) -> Unit {
    override fun invoke(composer: ComposeContext, changed: Int) {
        // The skip check is made only when the low two bits of changed equal 2, e.g. 6 and 3 = 2;
        // the composer must also report skipping.
        if ((changed and 3) == 2) {
            val skipping = composer as ComposeContextImpl
            if (skipping.isSkipping()) {
                skipping.skipToGroupEnd()
                return
            }
        }
        val modifier = androidx.compose.foundation.layout.a.l(
            androidx.compose.foundation.layout.d.q(
                UiModifier.Companion,
                ContentBoxSizes.minWidth,
                ContentBoxSizes.minHeight,
                ContentBoxSizes.maxWidth,
                8
            ),
            ContentBoxSizes.contentPadding
        )
        val measurePolicy = BoxLayouts.measurePolicyFor(LayoutAlignment.Companion.topStart, false)
        val writer = composer as ComposeContextImpl
        val keyHash = writer.compoundKeyHash
        val locals = writer.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, modifier)
        val nodeFactory = UiNode.Companion
        val constructor = nodeFactory.constructor
        // Opens the node that endNode(true) closes; content emitted in between becomes this node's
        // children.
        writer.startReusableNode()
        // A new node is created only while inserting; on recomposition the existing one is reused.
        if (writer.inserting) {
            writer.createNode(constructor)
        } else {
            writer.useNode()
        }
        val setKeyHash = NodeUpdates.applyPolicyAndLocals(nodeFactory, composer, measurePolicy, composer, locals)
        // The key hash is written on first insertion or when the remembered one differs, so an
        // unchanged hash costs no update.
        if (writer.inserting || writer.rememberedValue() != keyHash) {
            NodeUpdates.updateKeyHash(keyHash, writer, keyHash, setKeyHash)
        }
        NodeSetters.set(composer, materialized, nodeFactory.setModifier)
        val textStyle = TypographyResolver.resolve(TypographyToken.SUPPORTING_TEXT, composer)
        // Content sees the given color and the resolved text style.
        LocalsProvider.provide(
            arrayOf<ProvidedLocal>(
                ContentColorLocal.local.provides(ColorValue(contentColor)),
                TextStyleLocal.local.provides(textStyle)
            ),
            content,
            composer,
            8
        )
        writer.endNode(true)
    }
}
