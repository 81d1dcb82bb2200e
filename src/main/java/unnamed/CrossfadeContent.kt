/*
 * Renders one child of a crossfade inside composer groups. Unless the call may be skipped, it
 * builds a float animation on the transition that starts and ends at 1 or 0, depending on whether
 * this child's state is the transition's current or target state. It then remembers a layer block
 * that applies that animated alpha and emits a box node carrying the block, which hosts the
 * supplied content lambda. When skipped, the composer jumps to the group end.
 */
package unnamed

class CrossfadeContent(
    private val `$this_Crossfade`: AnimatedContentParams,
    private val `$animationSpec`: AnimationSpecBase,
    private val `$stateForContent`: Any?,
    private val `$content`: (Any?, UiComposer, Int) -> Unit,
) : (UiComposer, Int) -> Unit {
    override fun invoke(composer: UiComposer, changed: Int) {
        // The low two bits of changed decide skippability: changed = 2 gives notSkippable false,
        // while 0, 1 or 3 give true; both values then go to shouldExecute.
        val notSkippable = (changed and 3) != 2
        val forceFlag = changed and 1
        val impl = composer as UiComposerImpl
        if (impl.shouldExecute(forceFlag, notSkippable)) {
            val transition = `$this_Crossfade`
            val transitionSpec: (TransitionSegment, UiComposer, Int) -> AnimationSpecBase =
                { _: TransitionSegment, specComposer: UiComposer, _: Int ->
                    val specImpl = specComposer as UiComposerImpl
                    specImpl.startReplaceGroup(438406499)
                    val spec = `$animationSpec`
                    specImpl.end(false)
                    spec
                }
            val state = `$stateForContent`
            val floatCompanion = Float.Companion
            val converter = AnimationSpecs2.floatConverter
            // Content is fully opaque only while its state is the shown one
            val current = transition.transitionState.currentState
            impl.startReplaceGroup(-438678252)
            // In a crossfade from A to B, the child whose state is A starts at 1 and the child for
            // B starts at 0.
            val init = if (current == state) 1.0f else 0.0f
            impl.end(false)
            val targetValue = transition.targetState.value
            impl.startReplaceGroup(-438678252)
            // In the same case the target is 0 for A and 1 for B, so A fades out while B fades in.
            val target = if (targetValue == state) 1.0f else 0.0f
            impl.end(false)
            val alphaState = TransitionUtils.createAnimation(
                transition,
                init,
                target,
                transitionSpec.invoke(transition.segment, impl, 0),
                converter,
                impl,
                0,
            )
            val modifierCompanion = UiModifier.Companion
            val alphaChanged = impl.changed(alphaState)
            var layerBlock = impl.rememberedValue()
            // The layer block is rebuilt only when the alpha state object changed or nothing was
            // remembered yet, so recompositions reuse one lambda; it reads the animated value
            // through alphaValue each time it runs, not when it is created.
            if (alphaChanged || layerBlock === UiComposer.Empty) {
                layerBlock = { scope: LayerScope ->
                    val alpha = alphaValue(alphaState)
                    (scope as MutableLayerScope).setAlpha(alpha)
                }
                impl.updateRememberedValue(layerBlock)
            }
            val modifier = androidx.compose.ui.graphics.a.a(modifierCompanion, layerBlock as (LayerScope) -> Unit)
            val content = `$content`
            val contentState = `$stateForContent`
            val measurePolicy = BoxLayout.measurePolicy(Alignment2.TopStart, false)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = ModifierMaterializer.materialize(impl, modifier)
            val nodeCompanion = UiNode.Companion
            val factory = nodeCompanion.Constructor
            // Emit the box node, creating it only while inserting
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            val setKeyHash = NodeUpdater.applyPolicyAndLocals(nodeCompanion, impl, measurePolicy, impl, localMap)
            // The compound key hash is written when the node is first inserted, or when the
            // remembered value differs from the current hash.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                CompositeKeyUpdater.update(keyHash, impl, keyHash, setKeyHash)
            }
            UpdaterSupport.set(impl, materialized, nodeCompanion.SetModifier)
            content.invoke(contentState, impl, 0)
            impl.end(true)
            return
        }
        impl.skipToGroupEnd()
    }

    companion object {
        /**
         * Reads the animation state's current value; a value that is not a Number raises
         * ClassCastException.
         */
        fun alphaValue(alphaState: ValueState<*>): Float {
            return (alphaState.value as Number).toFloat()
        }
    }
}
