/*
 * Animates the scroll to the top of the text line whose index the IntState currently holds.
 */
package unnamed

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.IntState
import androidx.compose.ui.text.TextLayoutResult

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.scrollToLine(
    scrollState: ScrollState,
    layoutResult: TextLayoutResult,
    scrollToLineDelegate: IntState
) {
    // The float line top is truncated to whole pixels.
    val currentLineTop = layoutResult.getLineTop(scrollToLineDelegate.intValue).toInt()
    scrollState.animateScrollTo(currentLineTop)
}
