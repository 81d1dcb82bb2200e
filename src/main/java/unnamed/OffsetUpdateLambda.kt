/*
 * Resets the long-press state to a zero offset at the current text position, then animates the
 * drag offset to the point held in the two refs. Editing is cleared only after animateOffset
 * returns.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

suspend fun EditorState.newOffsetUpdateLambda(
   newOffsetX: Ref.FloatRef,
   newOffsetY: Ref.FloatRef
) {
    setLongState(Offset.Zero, textPosition)
    dragOffsetAnim.animateOffset(
        Offset(
            newOffsetX.element,
            newOffsetY.element
        )
    )
    isEditing.value = false
}
