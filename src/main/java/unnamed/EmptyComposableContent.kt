/*
 * Composable lambda that emits nothing, usable wherever a content slot needs a no-op value.
 */
package unnamed

import androidx.compose.runtime.Composable

internal val EmptyComposableContent: @Composable () -> Unit = {}
