/*
 * Runs one of four edits on a TextAnnotationState chosen by variant: enter editing, clear the
 * current item, commit and duplicate it, or reset its selection, editing and rotation.
 */
package unnamed

import java.util.UUID

class StateActionRunner(private val textState: TextAnnotationState, private val variant: Int) : () -> Unit {
    override fun invoke() {
        when (variant) {
            0 -> {
                val state = textState.editing
                state.value = true
            }

            1 -> {
                // Writes null only when current holds a value.
                val state = textState.current.takeIf { it.value != null }

                state?.value = null
            }

            2 -> {
                val state = textState.current
                val currentState = state.value as TextState?

                // Commits the current item and continues with a copy moved by half its width on both axes
                currentState?.let {
                    val nextId = UUID.randomUUID().toString()
                    // Size and offset each pack two Float bit patterns into a Long, with x in the
                    // high 32 bits and y in the low 32 bits.
                    val halfWidth = Float.fromBits((it.size shr 32).toInt()) / 2
                    val centreX = Float.fromBits((it.offset shr 32).toInt()) + halfWidth
                    // Both axes shift by half the width, so an item of width 40 at (10, 20) moves
                    // to (30, 40).
                    val centreY = Float.fromBits((it.offset and 0xffffffffL).toInt()) + halfWidth
                    val packedOffset = (centreX.toRawBits().toLong() shl 32) or (centreY.toRawBits().toLong() and 0xffffffffL)
                    val nextState = it.copy(nextId, offset = packedOffset)

                    // The old item is appended to committed before current switches to the copy
                    // with a fresh random id, and onCommit runs last.
                    textState.committed.value += currentState

                    state.value = nextState
                    textState.onCommit?.invoke()
                }
            }

            else -> {
                val state = textState.current
                // Clears isSelected and isEditing and resets rotation to 0; a null current stays
                // null.
                val currentState = state.value as TextState?

                state.value = currentState?.copy(isSelected = false, isEditing = false, rotation = 0f)
            }
        }
    }
}
