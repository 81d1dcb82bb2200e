/*
 * Composable that runs the supplied content in place and adds nothing around it.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun ContentAdapter(
    content: @Composable () -> Unit
) {
    content()
}
