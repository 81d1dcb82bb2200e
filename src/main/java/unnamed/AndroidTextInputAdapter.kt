/*
 * Bridges an editor's text state to the Android input method. startInput launches a coroutine
 * session on the attached input node, and stopInput cancels it and resets the shared event flow.
 * updateState pushes each new EditorValue to the editor's open connections and picks an IME
 * notification: a selection update when the value itself is unchanged, a full restart when the
 * text changes or only the composition moves, and otherwise per-connection extracted-text and
 * selection updates. Layout data arrives separately through updateTextLayoutResult and is cached
 * in the cursor anchor controller under its lock; updateState clears that cache on every state
 * change.
 */
package unnamed

import android.graphics.Rect
import android.view.inputmethod.ExtractedText
import kotlin.math.roundToInt

class AndroidTextInputAdapter : LegacyTextInputAdapter() {
    /**
     * Handle of the running input coroutine; launchSession sets it, and stopInput cancels and
     * clears it.
     */
    var inputSession: ChatSessionState? = null

    /**
     * Editor state that every callback reads first; while it is null, updateState,
     * notifyFocusedRect and updateTextLayoutResult return without doing anything.
     */
    var editState: ChatEvent? = null
    /**
     * Created lazily by ensureEventChannel and kept after that.
     */
    var pendingEvents: EventFlowImpl? = null

    override fun startInput() {
        this.launchSession(null)
    }

    override fun stopInput() {
        inputSession?.cancel(null)
        inputSession = null
        // This goes through ensureEventChannel, so with the flag on a flow may be created just to
        // be reset; with the flag off and no flow cached, nothing happens.
        this.ensureEventChannel()?.reset()
    }

    override fun updateState(oldValue: EditorValue?, newValue: EditorValue) {
        val editor = editState ?: return

        val sameSelection = SelectionRange.areEqual(editor.state.selection, newValue.selection)
        // This is 1 when the incoming selection or composition differs from the one last seen,
        // else 0; it is only consulted when oldValue equals newValue.
        val changed = if (sameSelection && editor.state.composition == newValue.composition) 0 else 1
        // Always update our view of what the state is
        editor.state = newValue
        for (i in 0 until editor.connections.size) {
            val connection = editor.connections[i].get() ?: continue
            connection.value = newValue
        }

        // The cached layout is cleared so that no earlier layout stays paired with the new value
        // until updateTextLayoutResult supplies fresh data.
        val controller = editor.cursorAnchorController
        synchronized(controller.lock) {
            controller.value = null
            controller.mapping = null
            controller.layoutResult = null
            controller.textRect = null
            controller.decorationRect = null
        }
        if (oldValue == newValue) {
            // Selection must have changed, might have to update the selection
            if (changed != 0) {
                val imm = editor.inputMethodManager
                val start = SelectionRange.start(newValue.selection)
                val end = SelectionRange.end(newValue.selection)
                val compositionForStart = editor.state.composition
                // Composition bounds are read from editor.state, which already equals newValue; -1
                // for both start and end means there is no composition.
                val compositionStart =
                    if (compositionForStart != null) SelectionRange.start(compositionForStart.packedValue) else -1
                val compositionForEnd = editor.state.composition
                val compositionEnd =
                    if (compositionForEnd != null) SelectionRange.end(compositionForEnd.packedValue) else -1

                val adapter = imm as ZnAdapter
                adapter.manager().updateSelection(adapter.view, start, end, compositionStart, compositionEnd)
            }
            return
        }
        if (oldValue != null && (oldValue.content.text != newValue.content.text || SelectionRange.areEqual(
                oldValue.selection,
                newValue.selection
            ) && oldValue.composition != newValue.composition)
        ) {
            // The text has changed, or the composition has changed while the selection stayed the same
            // Restart input
            val adapter = editor.inputMethodManager as ZnAdapter

            adapter.manager().restartInput(adapter.view)
            return
        }


        // Reached when oldValue is null, or when the text is unchanged and either the selection
        // moved or the composition stayed the same; each active connection gets the value, then
        // its extracted text if monitored, then the selection.
        for (i in 0 until editor.connections.size) {
            val connection = editor.connections[i].get() ?: continue
            val current = editor.state
            val imm = editor.inputMethodManager

            if (connection.isActive) {
                connection.value = current
                if (connection.monitorExtractedText) {
                    val token = connection.extractedTextToken
                    val text: ExtractedText = OkioBufferUtil.toExtractedText(current)
                    val adapter = imm as ZnAdapter
                    adapter.manager().updateExtractedText(adapter.view, token, text)
                }
                val compositionForStart = current.composition
                val selection = current.selection
                val compositionStart =
                    if (compositionForStart != null) SelectionRange.start(compositionForStart.packedValue) else -1
                val compositionForEnd = current.composition
                val compositionEnd =
                    if (compositionForEnd != null) SelectionRange.end(compositionForEnd.packedValue) else -1

                val start = SelectionRange.start(selection)
                val end = SelectionRange.end(selection)
                val adapter = imm as ZnAdapter
                adapter.manager().updateSelection(adapter.view, start, end, compositionStart, compositionEnd)
            }
        }
    }

    override fun notifyFocusedRect(rect: RectF2) {
        // Edges are rounded to whole pixels with roundToInt, e.g. a left of 10.5 becomes 11 and a
        // top of 3.4 becomes 3.
        val editor = editState ?: return

        // Save the focused rect
        editor.focusedRect = Rect(
            rect.left.roundToInt(),
            rect.top.roundToInt(),
            rect.right.roundToInt(),
            rect.bottom.roundToInt()
        )

        // Only request the rectangle on screen while no input connection is open
        if (editor.connections.isEmpty()) {
            val focusedRect = editor.focusedRect
            if (focusedRect != null) {
                // A new Rect copy is passed, so the stored focusedRect object itself is not handed
                // to the view.
                editor.view.requestRectangleOnScreen(Rect(focusedRect))
            }
        }
    }

    override fun updateTextLayoutResult(
        value: EditorValue,
        mapping: PositionMapping,
        layoutResult: Event,
        layoutHandler: TextInputHost.LayoutHandler,
        textRect: RectF2,
        decorationRect: RectF2
    ) {
        val editor = editState ?: return

        val controller = editor.cursorAnchorController
        // Fields are written under the same lock that updateState uses to clear them, so a reader
        // holding the lock sees all five from one call.
        synchronized(controller.lock) {
            controller.value = value
            controller.mapping = mapping
            controller.layoutResult = layoutResult
            controller.textRect = textRect
            controller.decorationRect = decorationRect
            // The controller recomputes only when monitoring is on or an update was requested
            // earlier; otherwise the data just waits here.
            if (controller.monitoring || controller.updatePending) {
                controller.update()
            }
        }
    }

    override fun startInput(
        value: EditorValue?,
        imeOptions: ImeSettings,
        editHandler: TextInputHost.EditHandler,
        function: (Any) -> Unit
    ) {
        // The arguments are bundled into an ImeConfigureLambda for the session coroutine; the
        // no-argument startInput passes null instead.
        launchSession(
            ImeConfigureLambda(
                updatedValue = value,
                adapterRef = this,
                snapshot = imeOptions,
                requester = editHandler,
                callback = function
            )
        )
    }

    fun ensureEventChannel(): MutableEventFlow? {
        // A cached flow is returned even if ComposeFlags.enabled later turns off.
        pendingEvents?.let { return it }

        // No flow is created while the flag is off
        if (!ComposeFlags.enabled) {
            return null
        }

        return IntegrationsFlow.createSharedFlow(
                replay = 1,
                onBufferOverflow = OverflowPolicy.DROP_LATEST
            )
            .also { pendingEvents = it }
    }

    fun launchSession(configure: ImeConfigureLambda?) {
        // Without an inputNode nothing is launched and inputSession keeps its previous value.
        val node = inputNode ?: return

        val block = ScopeBlockCoroutine(
            configure, this, node, null
        )

        val owner = node as ScopeOwner
        // A detached owner yields no session, which leaves inputSession null.
        inputSession = if (owner.isAttached) {
            CoroutineLauncher.launch(
                owner.scope(),
                start = LaunchMode.UNDISPATCHED,
                block = NodeSessionBlock(owner, block, null)
            )
        } else null
    }
}
