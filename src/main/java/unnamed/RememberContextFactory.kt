/*
 * Remembers a ContextModifier built from the current WindowSizeLocal value's context, rebuilding
 * it only when that value changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun RememberContextFactory(modifier: Modifier): Modifier {
    val composed = WindowSizeLocal.current
    val context = composed.context
    return remember(composed) {
        ContextModifier(context)
    }
}
