/*
 * Acts as a composable body. Unless recomposition can be skipped, it emits one layout node with a
 * top-start box measure policy, a default clip and semantics, then places the scrim and the sheet
 * body inside it before closing the node. Every constructor value is passed straight through to
 * DrawDefaults.Scrim or DrawDefaults.ModalBottomSheetBody.
 */
package unnamed

/**
 * Lays out the scrim and the sheet body inside a full-size box node.
 */
class ModalBottomSheetContent(
    private val scrimColor: Long,
    private val animateToDismiss: () -> Unit,
    private val sheetState: SheetStateHolder,
    private val predictiveBackProgress: ProgressAnimatable,
    private val scope: LaunchScope,
    private val settleToDismiss: (Float) -> Unit,
    private val modifier: UiModifier,
    private val sheetMaxWidth: Float,
    private val shape: OutlineShape,
    private val containerColor: Long,
    private val contentColor: Long,
    private val tonalElevation: Float,
    private val dragHandle: (UiComposer, Int) -> Unit,
    private val contentWindowInsets: (UiComposer, Int) -> InsetsSpec,
    private val content: (SheetColumnScope, UiComposer, Int) -> Unit,
) : (UiComposer, Int) -> Unit {

    override fun invoke(composer: UiComposer, changed: Int) {
        // Skip recomposition when nothing changed.
        if ((changed and 3) == 2) {
            val skipping = composer as UiComposerImpl
            // The composer may still refuse to skip, in which case the whole body runs again.
            if (skipping.canSkip()) {
                skipping.skipToGroupEnd()
                return
            }
        }
        val base = androidx.compose.foundation.layout.d.d(UiModifier.EMPTY, 1.0f)
        val clipped = ModifierClips.withDefaultClip(base)
        // Semantics are added after the clip in the modifier chain.
        val merged = SemanticsModifiers.applySemantics(clipped, false) { receiver: SemanticsReceiver ->
            SemanticsSetters.applyProperties(receiver)
        }

        val policy = BoxPolicies.measurePolicyFor(AlignmentSpec.DEFAULTS.topStart, false)
        val impl = composer as UiComposerImpl
        val keyHash = impl.compoundKeyHash
        val locals = impl.currentLocals()
        val materialized = ModifierMaterializer.materialize(composer, merged)
        val nodeCompanion = UiNode.COMPANION
        val factory = nodeCompanion.constructor
        val applier = impl.applier
        impl.startReusableNode()
        // On first composition a new node is created from the factory; on recomposition the
        // existing node is reused.
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        val setter = ComposeNodeHelpers.updateMeasureAndLocals(nodeCompanion, composer, policy, composer, locals)
        // The composite key hash is written only when inserting or when the remembered value
        // differs, which avoids a redundant update.
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            ComposeNodeHelpers.updateCompositeKeyHash(keyHash, impl, keyHash, setter)
        }
        NodeUpdater.set(composer, materialized, nodeCompanion.setModifier)

        // The third argument is true whenever the draggable state's current value is anything but
        // Hidden.
        DrawDefaults.Scrim(
            scrimColor,
            animateToDismiss,
            (sheetState.draggableState.currentValueState.value as SheetVisibility) != SheetVisibility.Hidden,
            composer,
            0,
        )

        DrawDefaults.ModalBottomSheetBody(
            androidx.compose.foundation.layout.b.a,
            predictiveBackProgress,
            scope,
            animateToDismiss,
            settleToDismiss,
            modifier,
            sheetState,
            sheetMaxWidth,
            shape,
            containerColor,
            contentColor,
            tonalElevation,
            dragHandle,
            contentWindowInsets,
            content,
            composer,
            70,
            0,
            0,
        )
        // Closes the node opened by startReusableNode; both calls must stay paired around the
        // children.
        impl.endNode(true)
    }
}
