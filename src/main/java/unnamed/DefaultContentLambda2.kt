/*
 * Composable lambda that emits nothing, usable wherever empty content is required.
 */
package unnamed

import androidx.compose.runtime.Composable

val DefaultContentLambda2: @Composable () -> Unit = { }
