/*
 * Handles a focus change of an editor owner. When the owner is enabled and isFocused actually
 * flips, it reports the new value. On gaining focus it starts the editor state coroutine, attaches
 * a handle for a focused descendant and attaches the tracker; on losing focus it clears both.
 * Afterwards it flushes the session and emits focus interactions.
 */
package unnamed

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

private class FocusStateChangeReference(private val receiver: EditorOwner) :
    (FocusState3, FocusState3) -> kotlin.Unit {
    override fun invoke(
        before: FocusState3,
        after: FocusState3,
    ) {
        // Disabled owners skip everything, including the onFocusChanged callback.
        if (!receiver.enabled) return

        val isFocused = after.isFocused
        // A change that keeps the same isFocused value does nothing.
        if (isFocused != before.isFocused) {
            receiver.onFocusChanged?.invoke(isFocused)

            if (isFocused) {
                receiver.coroutineScope().launch {
                    editorStateCoroutine(receiver)
                }

                val likelyFocusReceiver =
                    run {
                        val visitedClosestChild = Ref.ObjectRef<FocusHandle?>()
                        // The lambda returns CancelTraversal once a focused child is recorded, so
                        // at most one visited child can be recorded.
                        forEachChild(receiver) { descendant ->
                            if (descendant.focusStateNode.isFocused) {
                                visitedClosestChild.element = FocusHandle(descendant)
                                TraverseDescendantsAction.CancelTraversal
                            } else {
                                TraverseDescendantsAction.ContinueTraversal
                            }
                        }
                        visitedClosestChild.element
                    }
                likelyFocusReceiver?.attach()
                receiver.focusHandle = likelyFocusReceiver

                val coordinator = receiver.coordinator
                // attach is called only when a coordinator exists and reports isAttached.
                if (coordinator != null && coordinator.attachedState().isAttached) {
                    receiver.trackerOrNull()?.attach(coordinator)
                }
            } else {
                receiver.focusHandle?.detach()
                receiver.focusHandle = null
                receiver.trackerOrNull()?.attach(null)
            }
            // flushSession runs after the handle and tracker are updated, for both focus gain and
            // focus loss.
            flushSession(receiver)
            receiver.interactionSource?.let {
                if (isFocused) {
                    // A stored interaction is emitted wrapped in SharedStateHolder before a new
                    // FocusInteraction replaces it.
                    receiver.focusInteraction?.let { interaction ->
                        receiver.emit(it, SharedStateHolder(interaction))
                        receiver.focusInteraction = null
                    }

                    val focusInteraction = FocusInteraction()

                    receiver.emit(it, focusInteraction)
                    receiver.focusInteraction = focusInteraction
                } else {
                    // On blur the stored interaction, if any, is emitted wrapped and then cleared;
                    // with none stored, nothing is emitted.
                    receiver.focusInteraction?.let { interaction ->
                        receiver.emit(it, SharedStateHolder(interaction))
                        receiver.focusInteraction = null
                    }
                }
            }
        }
    }
}
