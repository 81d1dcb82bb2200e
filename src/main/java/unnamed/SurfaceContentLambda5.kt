/*
 * Composable entry that renders the given snackbar data through ActionSurface.
 */
package unnamed

import androidx.compose.runtime.Composable

object SurfaceContentLambda5 {
    @Composable
    operator fun invoke(
        data: SnackbarData
    ) {
        ActionSurface(data)
    }
}
