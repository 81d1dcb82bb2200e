package unnamed

import kotlin.math.max

internal class LazyGridItemsHelper {
    companion object {
        // Rounds position down to the start of its window, then widens the window by
        // extraItemCount on both sides, clamping the start at 0.
        fun calculateNearestItemsRange(position: Int, windowSize: Int, extraItemCount: Int): IntRange {
            // For example, position 23, windowSize 10 and extraItemCount 5 give 15 until 35. A
            // windowSize of 0 throws ArithmeticException.
            val windowStart = position / windowSize * windowSize
            val rangeStart: Int = windowStart - extraItemCount
            return max(rangeStart, 0) until windowStart + windowSize + extraItemCount
        }
    }
}
