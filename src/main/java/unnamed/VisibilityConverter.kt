/*
 * Maps a View's visibility to OperationState, treating a fully transparent visible view as
 * invisible.
 */
package unnamed

import android.view.View

class VisibilityConverter private constructor() {
    companion object {
        fun View.asOperationState(): OperationState {
            return when {
                // Example: alpha 0 with VISIBLE gives INVISIBLE, while alpha 0.5 falls through to
                // the visibility flag.
                alpha == 0f && visibility == View.VISIBLE -> OperationState.INVISIBLE
                else -> visibility.from()
            }
        }

        /**
         * Any value other than VISIBLE, INVISIBLE or GONE throws IllegalArgumentException.
         */
        @JvmStatic
        fun Int.from(): OperationState = when (this) {
            View.VISIBLE -> OperationState.VISIBLE
            View.INVISIBLE -> OperationState.INVISIBLE
            View.GONE -> OperationState.GONE
            else -> throw IllegalArgumentException("Unknown visibility $this")
        }
    }
}
