/*
 * Composable lambda body that emits a top-start box node whose modifier is composed from a
 * TooltipModifier built on transition, then composes tooltip inside with scope as its receiver. It
 * first skips the whole group when allowed. Otherwise it creates or reuses the node, sets the
 * policy and locals, sets the key hash when needed, and applies the modifier before running
 * tooltip and closing the node.
 */
package unnamed

class TooltipContent(
    private val transition: AnimatedContentParams,
    private val tooltip: Function3<TooltipHostScope, UiComposer, Int, Unit>,
    private val scope: DrawHost
) : Function2<UiComposer, Int, Unit> {

    override fun invoke(composer: UiComposer, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as UiComposerImpl
            if (composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val modifier = UiModifier.Companion
        val metric = TooltipMetrics.baseValue
        val combined = ComposedModifiers.composed(modifier, InspectorDefaults.noInspectorInfo, TooltipModifier(transition))
        val policy = BoxLayout.measurePolicy(Alignments.TopStart, false)
        val composerImpl = composer as UiComposerImpl
        val keyHash = composerImpl.compoundKeyHash
        val locals = composerImpl.currentLocalMap()
        val materialized = ComposedModifiers.materialize(composer, combined)
        val node = UiNode.Companion
        val factory = node.Constructor
        val applier = composerImpl.applier
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            // Inserting means a new node is built from the factory; otherwise the existing node at
            // this position is reused.
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        // setPolicyAndLocals applies the measure policy and composition locals and returns the
        // setter that the key-hash step below uses.
        val setKeyHash = ComposeNodeSupport.setPolicyAndLocals(node, composer, policy, composer, locals)
        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
            ComposeNodeSupport.applyKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
        }
        NodeUpdater.set(composer, materialized, node.SetModifier)
        tooltip.invoke(scope, composer, 6)
        composerImpl.end(true)
    }
}
