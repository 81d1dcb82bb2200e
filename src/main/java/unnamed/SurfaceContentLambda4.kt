/*
 * Composable body for a clickable surface. It styles the modifier with the shape, an
 * elevation-adjusted color and the border, then makes it selectable with the click handler. It
 * emits one box layout node and runs the content inside that node. When the composer reports no
 * need to run, the group is skipped.
 */
package unnamed

import androidx.compose.material.MinimumInteractiveModifier

class SurfaceContentLambda4(
    private val modifier: Modifier2, private val shape: ComposeShape, private val color: Long, private val absoluteElevation: Float,
    private val border: AlphaBrush, private val elevation: Float, private val selected: Boolean,
    private val interactionSource: PlaybackMarker?, private val enabled: Boolean, private val onClick: Function0<Unit>,
    private val content: Function2<Composer, Int, Unit>
) : Function2<Composer, Int, Unit> {

    override operator fun invoke(composer: Composer, changed: Int) {
        // Only the low two bits count: changed=2 gives 2 and shouldRun false, while changed=3 or
        // changed=0 gives true.
        val shouldRun = (changed and 3) != 2
        val composerImpl = composer as ComposerImpl
        // When shouldExecute declines, control falls through to skipToGroupEnd and nothing is
        // emitted.
        if (composerImpl.shouldExecute(changed and 1, shouldRun)) {
            val surfaceModifier = androidx.compose.foundation.selection.b.a(
                SurfaceStyling.surface(
                    modifier.then(MinimumInteractiveModifier.a), shape,
                    SurfaceStyling.surfaceColorAtElevation(
                        color,
                        composerImpl.consume(ElevationOverlayLocals.localOverlay) as ElevationOverlay,
                        absoluteElevation,
                        composerImpl
                    ),
                    border, elevation
                ),
                selected, interactionSource, ButtonDefaults.createWithDefaults(0f, 7, 0L, false), enabled, null, onClick
            )
            val function2 = content
            val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignment.topStart, true)
            val keyHash = composerImpl.compoundKeyHash
            val locals = composerImpl.currentCompositionLocals()
            val materialized = ModifierMaterializer.materialize(composerImpl, surfaceModifier)
            val nodeFactory = ComposeNode.factory
            val nodeConstructor = nodeFactory.constructor
            // The node group opens here and is closed by end(true) after the content runs. In
            // between, a new node is created on first insertion; otherwise the existing node is
            // reused.
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(nodeConstructor)
            } else {
                composerImpl.useNode()
            }
            val setCompositeKeyHash = NodeUpdates.applyPolicyAndLocals(nodeFactory, composerImpl, measurePolicy, composerImpl, locals)
            // The compound key hash is written on first insertion, or when the remembered value
            // differs from the current key hash.
            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                CompositeKeyUpdater.update(keyHash, composerImpl, keyHash, setCompositeKeyHash)
            }
            // The content runs inside the node, after the measure policy, the locals and the
            // materialized modifier have been applied.
            function2.invoke(composerImpl, applyModifierAndReturn(nodeFactory, composerImpl, materialized, 0))
            composerImpl.end(true)
            return
        }
        composerImpl.skipToGroupEnd()
    }
}
