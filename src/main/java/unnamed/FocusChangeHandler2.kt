package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reacts to focus changes of a text field: starts or stops the input session and, when focus
 * is gained, brings the end of the selection into view.
 */
class FocusChangeHandler2(
    private val state: TextFieldState,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val textInputService: TextInputService,
    private val value: TextFieldValue,
    private val imeOptions: ImeOptions,
    private val offsetMapping: OffsetMapping,
    private val manager: TextFieldSelectionManager,
    private val coroutineScope: CoroutineScope,
    private val bringIntoViewRequester: BringIntoViewRequester
) : (FocusState3) -> Unit {

    /**
     * Does nothing unless focus actually flips, so repeated events with the same state never
     * restart the input session.
     */
    override fun invoke(focusState: FocusState3) {
        if (state.hasFocus != focusState.isFocused) {
            // Focus state changed, update and call startInputSession
            state.focusState.value = focusState.isFocused
            // The input session is opened only for enabled, editable fields. Every other case
            // stops selection updates.
            if (state.hasFocus && enabled && !readOnly) {
                state.selectionUpdate = TextFieldDelegate.onFocus(
                    textInputService,
                    value,
                    state.inputSession,
                    imeOptions,
                    state.lastValue,
                    state.imeActionHandler
                )

                state.startSelectionUpdates(value, offsetMapping)
            } else {
                // stop selection updates on focus out
                state.stopSelectionUpdates()
            }

            if (focusState.isFocused) {
                val layoutResult = state.layoutResult

                // With no layout yet there is nothing to measure, so the scroll is skipped.
                if (layoutResult != null) {
                    // Bring the end of the selection into view
                    coroutineScope.launch {
                        val textDelegate = state.textDelegate
                        val textLayout = layoutResult.value
                        // value.selection.max is the later end of the selection. It is mapped into
                        // transformed offsets because the layout's text is indexed that way.
                        val offset = offsetMapping.originalToTransformed(value.selection.max)
                        // An offset at the end of the text has no character of its own, so the
                        // previous character's box is used. For example, with text length 5,
                        // offset 5 uses the box of index 4.
                        val bringSelectionEndIntoView = if (offset < textLayout.layoutInput.text.text.length) {
                            textLayout.getBoundingBox(offset)
                        } else if (offset != 0) {
                            textLayout.getBoundingBox(offset - 1)
                        } else {
                            // Empty text: use a one pixel wide box with the default line height
                            val defaultSize = computeDefaultSize(
                                textDelegate.style,
                                textDelegate.density,
                                textDelegate.fontFamilyResolver
                            )
                            // The height is taken from the low 32 bits of the packed default size.
                            Rect(0f, 0f, 1f, (defaultSize and 0xffffffffL).toInt().toFloat())
                        }

                        bringIntoViewRequester.bringIntoView(bringSelectionEndIntoView)
                    }
                }
            }

            // The drag position is cleared on every focus loss, so a stale position is not reused
            // after refocusing.
            if (!focusState.isFocused) {
                manager.currentDragPosition = null
            }
        }
    }
}
