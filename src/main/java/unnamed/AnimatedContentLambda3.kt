/*
 * Holds the arguments for an animated container call and replays them when invoked, so the
 * composable can be called again with the same transition, visibility predicate, modifier, enter
 * and exit transitions, and content.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Re-invokes [AnimatedContainer] with the captured arguments.
 */
internal class AnimatedContentLambda3(
    private val transition: AnimatedContentParams<Any?>,
    private val visible: (Any?) -> Boolean,
    private val modifier: Modifier,
    private val enter: EnterTransition,
    private val exit: ExitTransition,
    private val content: @Composable (AnimatedVisibilityScope.() -> Unit)
) {
    /**
     * Must be called from a composition, since it forwards to a composable; each call passes the
     * same stored instances in their original order.
     */
    @Composable
    operator fun invoke() {
        AnimatedContainer(transition, visible, modifier, enter, exit, content)
    }
}
