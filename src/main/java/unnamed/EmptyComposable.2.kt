package unnamed

import androidx.compose.runtime.Composable

/**
 * Composable content that emits nothing.
 */
internal val EmptyComposable: @Composable () -> Unit = {}
