/*
 * Two composable lambdas, one nested in the other. The outer one builds the default text style
 * from TextStyleKeys.defaultKey and hands its content to ContentProviders with that style and the
 * color. The nested CenteredContent emits a padded layout node with a centered Box measure policy
 * and runs the caller's content inside it. Both skip their body under the same flag and composer
 * check.
 */
package unnamed

/*
 * Provides the content color and text style, then places the content centered in a box.
 */
class ProvidedContentLambda(
    private val contentColor: Long,
    private val content: Function2<Composer, Int, Unit>,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, flags: Int) {
        // The body is skipped only when the low two flag bits equal 2 and the composer is
        // skipping; in any other case it runs.
        if ((flags and 3) == 2) {
            val impl = composer as ComposerImpl
            if (impl.skipping) {
                impl.skipToGroupEnd()
                return
            }
        }
        // CenteredContent is wrapped by rememberComposableLambda under a fixed key and passed as
        // the content.
        ContentProviders.provideContentColorTextStyle(
            contentColor,
            TextStyles.fromToken(TextStyleKeys.defaultKey, composer),
            ComposableLambdas.rememberComposableLambda(-1771489750, composer, CenteredContent(content)),
            composer,
            384
        )
    }

    class CenteredContent(
        private val content: Function2<Composer, Int, Unit>,
    ) : Function2<Composer, Int, Unit> {

        override fun invoke(composer: Composer, flags: Int) {
            if ((flags and 3) == 2) {
                val impl = composer as ComposerImpl
                if (impl.skipping) {
                    impl.skipToGroupEnd()
                    return
                }
            }
            // Padding comes from DimensDefaults, and the child is centered through
            // BoxMeasurePolicies.maybeCached.
            val modifier = androidx.compose.foundation.layout.d.a(
                Modifier.Companion,
                DimensDefaults.horizontalPadding,
                DimensDefaults.verticalPadding
            )
            val center = Alignment.Companion.center
            val content = content
            val measurePolicy = BoxMeasurePolicies.maybeCached(center, false)
            val impl = composer as ComposerImpl
            val compoundKeyHash = impl.compoundKeyHash
            val localMap = impl.currentCompositionLocalMap()
            val materialized = ComposedModifiers.materializeModifier(composer, modifier)
            val nodeCompanion = UiNode.Companion
            val nodeFactory = nodeCompanion.getConstructor()
            val applier = impl.applier
            // Opens a reusable node group. While inserting, a new node is created; otherwise the
            // existing node is reused. The group is closed by impl.end(true) at the end.
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            // Applies the measure policy and locals; returns the key hash setter for new or moved nodes.
            val setCompositeKeyHash =
                LayoutNodes.setMeasurePolicyAndLocals(nodeCompanion, composer, measurePolicy, composer, localMap)
            // The key hash is written when a node is new or when the remembered value differs from
            // the current compound key hash.
            if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                LayoutNodes.setCompositeKeyHash(compoundKeyHash, impl, compoundKeyHash, setCompositeKeyHash)
            }
            NodeUpdaters.set(composer, materialized, nodeCompanion.getSetModifier())
            // Runs between opening and closing the node group, so anything the content emits
            // belongs to this node.
            content.invoke(composer, 0)
            impl.end(true)
        }
    }
}
