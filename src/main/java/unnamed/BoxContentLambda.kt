/*
 * Composes a box-layout node whose modifier reports its layout coordinates into anchorBounds, then
 * runs the given content inside that node. The coordinates callback is remembered, so one
 * AnchorBoundsCallback is reused across recompositions. The node is created when inserting and
 * reused otherwise, its settings are applied, and the content runs before end(true) closes the
 * node group.
 */
package unnamed

class BoxContentLambda(
    private val anchorBounds: MutableStateHolder,
    private val content: Function2<UiComposer, Int, Unit>
) : Function2<UiComposer, Int, Unit> {
    override fun invoke(comp: UiComposer, int: Int) {
        // A value of 2 in the low two bits, together with a skipping composer, lets the whole body
        // be skipped.
        if ((int and 3) == 2) {
            val skippingComposer = comp as UiComposerImpl
            if (skippingComposer.isSkipping()) {
                skippingComposer.skipToGroupEnd()
                return
            }
        }
        val baseModifier = UiModifier
        val bounds = anchorBounds
        val composerImpl = comp as UiComposerImpl
        var callback = composerImpl.rememberedValue()
        // Empty marks a slot that has never been filled, so only the first composition builds and
        // stores the callback.
        if (callback === UiComposer.Empty) {
            callback = AnchorBoundsCallback(bounds)
            composerImpl.updateRememberedValue(callback)
        }
        val modifier = androidx.compose.ui.layout.a.d(baseModifier, callback as Function1<*, *>)
        val boxContent = content
        val measurePolicy = BoxLayouts.measurePolicy(LayoutAlignment.TopStart, false)
        val keyHash = composerImpl.compoundKeyHash
        val localMap = composerImpl.currentLocalMap()
        val materialized = ModifierMaterializer.materialize(composerImpl, modifier)
        val nodeFactory = UiNode.Companion
        val constructor = nodeFactory.Constructor
        // startReusableNode must come before createNode or useNode, and end(true) at the bottom
        // closes this node group.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(constructor)
        } else {
            composerImpl.useNode()
        }
        val setKeyHash = AppUtils.applyNodeSettings(nodeFactory, composerImpl, measurePolicy, composerImpl, localMap)
        // The key hash is rewritten only on insertion or when the remembered value differs from
        // the current hash.
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            NodeUpdates.updateCompositeKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        boxContent.invoke(composerImpl, NodeModifiers.applyModifier(nodeFactory, composerImpl, materialized, 0))
        composerImpl.end(true)
    }
}
