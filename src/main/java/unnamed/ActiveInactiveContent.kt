/*
 * Chooses one of two composable lambdas when invoked: true renders activeContent, false renders
 * inactiveContent, inside the caller's composition.
 */
package unnamed

import androidx.compose.runtime.Composable

class ActiveInactiveContent(
    private val activeContent: @Composable () -> Unit,
    private val inactiveContent: @Composable () -> Unit,
) { @Composable operator fun invoke(isActive: Boolean)
    = if (isActive) activeContent() else inactiveContent()
}
