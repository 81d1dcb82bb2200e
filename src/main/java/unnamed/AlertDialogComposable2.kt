/*
 * Composable that hands every dialog slot, the shape, the container color, the elevation and the
 * per-slot content colors unchanged to ComposeLayoutDefaults.SurfaceCard.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
fun AlertDialogComposable2(
    buttons: @Composable () -> Unit,
    modifier: Modifier2,
    icon: @Composable () -> Unit,
    title: @Composable () -> Unit,
    text: @Composable () -> Unit,
    shape: ComposeShape,
    containerColor: Long,
    tonalElevation: Float,
    buttonContentColor: Long,
    iconContentColor: Long,
    titleContentColor: Long,
    textContentColor: Long
) {
    // Argument order must match SurfaceCard exactly, because five adjacent color parameters are
    // all Long and a swap would still compile.
    ComposeLayoutDefaults.SurfaceCard(buttons, modifier, icon, title, text, shape, containerColor, tonalElevation, buttonContentColor, iconContentColor, titleContentColor, textContentColor)
}
