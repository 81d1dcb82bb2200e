package unnamed

import androidx.compose.animation.a
import androidx.compose.ui.unit.IntSize

/**
 * Lambda that maps a target state to its size.
 *
 * This is a Function1 implementation:
 * - For the current state, use the last size, or [currentSize] while that one is unspecified
 * - Otherwise, use the size held for that state, or zero when none is held
 *
 * @param outer The owner of the transition and of the last size
 * @param currentSize Size used while the last size is unspecified
 */
internal class AnimatedSizeMapper(
    private val outer: jy,
    private val currentSize: IntSize
) : Function1<Any?, IntSize> {

    /**
     * The target state is compared by equality with the current state of the transition.
     */
    override fun invoke(targetState: Any?): IntSize {
        // If we're at the current state, use the last size unless it is unspecified
        if (targetState == outer.r.b()) {
            // a.a marks the last size as unspecified, and [currentSize] is used in its place.
            return if (outer.s == a.a) {
                currentSize
            } else {
                outer.s
            }
        }

        // Otherwise, get the size from the state held for the target
        val animationState = outer.r.e.d(targetState)
        // A target with no size held yields IntSize.Zero, not the current size.
        return if (animationState != null) {
            animationState.value
        } else {
            IntSize.Zero
        }
    }
}
