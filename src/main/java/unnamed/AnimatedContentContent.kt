/*
 * Wraps Compose's AnimatedContent with every parameter required, so callers pass a transition
 * spec, alignment, label and content key explicitly; the content lambda receives each target state
 * and runs inside AnimatedContentScope.
 */
package unnamed

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
public fun AnimatedContentContent(
    targetState: Any?,
    modifier: Modifier,
    transitionSpec: AnimatedContentTransitionScope<Any?>.() -> ContentTransform,
    contentAlignment: Alignment,
    label: String,
    contentKey: (Any?) -> Any?,
    content: @Composable AnimatedContentScope.(Any?) -> Unit,
) {
    // Arguments are passed positionally, so their order must keep matching AnimatedContent's
    // parameter order.
    AnimatedContent(
        targetState,
        modifier,
        transitionSpec,
        contentAlignment,
        label,
        contentKey,
        content,
    )
}
