/*
 * Builds a box holding a full-width column, with a progress bar alongside it while visibleState is
 * true. The column holds a header box (a header button plus a Feedback view bound to
 * messagesState), then an EmptySpace, then a ContentSurface built from the list callbacks. Each
 * lambda passed to a child is kept in a remembered slot and rebuilt only when the values it is
 * checked against change, so recompositions reuse the same instances. Each startReusableNode is
 * closed by a matching end(true) in nesting order, and that pairing must stay balanced when
 * children are added or moved.
 */
package unnamed

class ContentComposable(
    val visibleState: MutableState<Boolean>,
    val spacing: Float,
    val onDismiss: ActivityHolder,
    val onSend: (Message, FeedbackForm?) -> Unit,
    val items: List<Function0<Unit>>,
    val scope: CoroutineScope,
    val listState: LazyListState,
    val onSelected: (FeedbackData) -> Unit,
    val onClick: () -> Unit,
    val enabledState: MutableState<Boolean>,
    val messagesState: MutableState<Message>,
    val pendingState: MutableState<FeedbackForm?>,
    val countState: MutableState<Int>,
) : Function2<Composer, Int, Unit> {
    operator override fun invoke(composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        // The low two bits of changed equal to 2 (0b10) make the second argument false, so the
        // composer may skip the whole body and keep its previous output through skipToGroupEnd.
        if (composerImpl.shouldExecute(changed and 1, changed and 3 != 2)) {
            val node = ComposeUiNode

            // Outer box
            val boxPolicy = rememberBoxPolicy(Alignment.TopStart, false)
            val boxHash = composerImpl.compositeKeyHash
            val boxLocals = composerImpl.currentCompositionLocalMap
            val boxModifier = materializeModifier(composerImpl, Modifier)
            val boxConstructor = node.Constructor
            composerImpl.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node in this slot is reused instead.
            if (composerImpl.inserting) {
                composerImpl.createNode(boxConstructor)
            } else {
                composerImpl.useNode()
            }
            val setBoxHash = updateBoxNode(node, composerImpl, boxPolicy, composerImpl, boxLocals)
            // The composite key hash is written to the node only on insertion or when it differs
            // from the remembered value, so unchanged recompositions skip that update.
            if (composerImpl.inserting || composerImpl.rememberedValue() != boxHash) {
                updateCompositeKeyHash(boxHash, composerImpl, boxHash, setBoxHash)
            }
            setNodeModifier(composerImpl, boxModifier, node.SetModifier)

            // Column with header, spacing and content
            val columnModifier = androidx.compose.foundation.layout.d.d(Modifier, 1.0f)
            val centerHorizontally = Alignment.CenterHorizontally
            val columnPolicy = columnPolicy(Arrangement.Top, centerHorizontally, composerImpl, 48)
            val columnHash = composerImpl.compositeKeyHash
            val columnLocals = composerImpl.currentCompositionLocalMap
            val columnNodeModifier = materializeModifier(composerImpl, columnModifier)
            val columnConstructor = node.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(columnConstructor)
            } else {
                composerImpl.useNode()
            }
            val setColumnHash = updateColumnNode(node, composerImpl, columnPolicy, composerImpl, columnLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != columnHash) {
                updateCompositeKeyHash(columnHash, composerImpl, columnHash, setColumnHash)
            }
            setNodeModifier(composerImpl, columnNodeModifier, node.SetModifier)

            // Header
            val size = 40.0f
            val headerModifier = androidx.compose.foundation.layout.a.q(
                androidx.compose.foundation.layout.d.e(androidx.compose.foundation.layout.d.f(Modifier, size), 1.0f),
                0.0f,
                4.0f,
                0.0f,
                0.0f,
                13,
            )
            val headerPolicy = rememberBoxPolicy(Alignment.TopStart, false)
            val headerHash = composerImpl.compositeKeyHash
            val headerLocals = composerImpl.currentCompositionLocalMap
            val headerNodeModifier = materializeModifier(composerImpl, headerModifier)
            val headerConstructor = node.Constructor
            composerImpl.startReusableNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(headerConstructor)
            } else {
                composerImpl.useNode()
            }
            val setHeaderHash = updateBoxNode(node, composerImpl, headerPolicy, composerImpl, headerLocals)
            if (composerImpl.inserting || composerImpl.rememberedValue() != headerHash) {
                updateCompositeKeyHash(headerHash, composerImpl, headerHash, setHeaderHash)
            }
            setNodeModifier(composerImpl, headerNodeModifier, node.SetModifier)

            // Reading enabledState.value here makes this scope recompose whenever the enabled flag
            // changes.
            val enabled = enabledState.value
            // Non-short-circuit or is used so every changed() call runs and records its argument
            // in its slot; with || a true result would skip later calls and shift the slots.
            val headerDepsChanged = composerImpl.changedInstance(scope) or
                composerImpl.changed(listState) or
                composerImpl.changed(onSelected)
            var onHeaderClick = composerImpl.rememberedValue()
            // Composer.Empty marks a slot that was never written, so the first composition always
            // builds the click action.
            if (headerDepsChanged || onHeaderClick === Composer.Empty) {
                onHeaderClick = HeaderClickAction(scope, listState, onSelected, pendingState, 0)
                composerImpl.updateRememberedValue(onHeaderClick)
            }
            HeaderButton(enabled, spacing, null, onHeaderClick as () -> Unit, composerImpl, 0)

            val messages = messagesState.value
            var onMessageChange = composerImpl.rememberedValue()
            // This setter is created once and never rebuilt, because no dependency is compared
            // before reusing it.
            if (onMessageChange === Composer.Empty) {
                onMessageChange = StateSetter(messagesState, 2)
                composerImpl.updateRememberedValue(onMessageChange)
            }
            Feedback(messages, null, onMessageChange as (Message) -> Unit, composerImpl, 384)
            // Closes the header box; the column stays open for the spacer and content below.
            composerImpl.end(true)

            EmptySpace(composerImpl, androidx.compose.foundation.layout.d.f(Modifier, 10.0f))

            // Content list
            val contentDepsChanged = composerImpl.changed(onDismiss) or
                composerImpl.changed(onSend) or
                composerImpl.changedInstance(items) or
                composerImpl.changedInstance(scope) or
                composerImpl.changed(listState) or
                composerImpl.changed(onSelected) or
                composerImpl.changed(onClick)
            var content = composerImpl.rememberedValue()
            if (contentDepsChanged || content === Composer.Empty) {
                content = ContentBuilder(onDismiss, onSend, items, scope, listState, onSelected, onClick)
                composerImpl.updateRememberedValue(content)
            }
            // The nine leading null or false arguments pair with the default mask 511 (nine set
            // bits), so ContentSurface uses its own defaults for all of them.
            ContentSurface(
                null,
                null,
                null,
                false,
                null,
                null,
                null,
                false,
                null,
                content as Function1<Any?, Unit>,
                composerImpl,
                0,
                511,
            )
            composerImpl.end(true)

            // Drawn over the column while visibleState is set
            if (visibleState.value) {
                // Each branch uses its own replace-group key, so toggling visibleState replaces
                // the group's contents instead of reusing the progress bar's slots.
                composerImpl.startReplaceGroup(-15131260)
                val loaderModifier = androidx.compose.foundation.layout.d.m(Modifier, size)
                val spacingChanged = composerImpl.changed(spacing)
                var onDraw = composerImpl.rememberedValue()
                // Only spacing is compared; countState and pendingState are state holders whose
                // values are read inside the drawing lambda itself.
                if (spacingChanged || onDraw === Composer.Empty) {
                    onDraw = DrawingLambda(countState, spacing, pendingState, 0)
                    composerImpl.updateRememberedValue(onDraw)
                }
                CircularProgressBar(loaderModifier, onDraw as (DrawScope) -> Unit, composerImpl, 6)
            } else {
                // The empty group keeps the group structure the same in both branches, so the
                // single end(false) below closes whichever was opened.
                composerImpl.startReplaceGroup(-28119485)
            }
            composerImpl.end(false)
            composerImpl.end(true)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
