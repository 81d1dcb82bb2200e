/*
 * Returns a composable Modifier2 extension that yields an InsetsModifier built from the current
 * window size's insets.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Suppress("FunctionName")
internal fun ContextStateLambda(): @Composable Modifier2.() -> Modifier2 {
    return { WindowSizeLocal.current().let { windowSize -> remember(windowSize) { InsetsModifier(windowSize.insets) } } }
}
