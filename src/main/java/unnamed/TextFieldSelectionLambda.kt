/*
 * Runs when a text field's layout coordinates arrive: stores them on the state and its layout
 * result, then, only while enabled, refreshes selection and handle visibility before updating
 * handles and the text layout result. The selection state picks the branch: in Selection mode
 * focus decides between select-all and deselect, and in Cursor mode only the cursor handle is
 * recomputed.
 */
package unnamed

class TextFieldSelectionLambda(
    private val state: TextFieldState,
    private val enabled: Boolean,
    private val windowInfo: WindowInfo,
    private val manager: SelectionManager,
    private val value: TextFieldValue,
    private val offsetMapping: OffsetMapping
) : (NodeCoordinates) -> Unit {
    
    override fun invoke(coordinates: NodeCoordinates) {
        this.state.coordinates = coordinates
        this.state.layoutResult()?.coordinates = coordinates
        if (this.enabled) {
            if (this.state.selectionState() == HandleMode.Selection) {
                // Select-all needs both field focus and window focus; the cast throws
                // ClassCastException if windowInfo is not a WindowInfoImpl.
                if (this.state.focused.value && (this.windowInfo as WindowInfoImpl).isWindowFocused.value) {
                    this.manager.selectAll()
                } else {
                    this.manager.deselect()
                }
                
                this.state.startHandleVisible.value = SelectionHandles.isPointInTextBounds(this.manager, true)
                this.state.endHandleVisible.value = SelectionHandles.isPointInTextBounds(this.manager, false)
                // In Selection mode the cursor handle shows only when the selection range is
                // collapsed.
                this.state.cursorHandleVisible.value = TextRange.isCollapsed(this.value.selection)
            } else if (this.state.selectionState() == HandleMode.Cursor) {
                this.state.cursorHandleVisible.value = SelectionHandles.isPointInTextBounds(this.manager, true)
            }
            
            CoroutineLauncher.updateHandles(this.state, this.value, this.offsetMapping)
            
            val layoutResult = this.state.layoutResult()
            if (layoutResult != null) {
                val e = this.state.resolvedPair
                // The update needs a resolved pair and a layout as well as a non-null layout
                // result.
                if (e != null && this.state.hasLayout()) {
                    SelectionUpdater.updateTextLayoutResult(e, this.value, this.offsetMapping, layoutResult)
                }
            }
        }
    }
}
