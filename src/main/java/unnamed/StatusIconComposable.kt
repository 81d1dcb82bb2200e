/*
 * Shows a status icon inside an animated-visibility scope. The Success notification permission
 * state gives a check-circle icon tinted with the theme's success color, and any other state gives
 * an error icon tinted with the error color.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.zoho.salesiq.R

@Composable
fun AnimatedVisibilityScope.StatusIconComposable(status: NotificationPermissionState, iconRotation: cx<Float, *>) {
    // Every state other than Success, not only an explicit failure, selects the error icon and the
    // error tint.
    Icon(
        imageVector = ImageVector.vectorResource(id = if (status == NotificationPermissionState.Success) R.drawable.ic_inverted_check_circle else R.drawable.ic_error),
        contentDescription = "check circle", //No I18N
        modifier = Modifier.graphicsLayer {
            j(iconRotation.d().toFloat())
        },
        tint = if (status == NotificationPermissionState.Success)
            SurfaceSupport.theme().statusColors.success else
            SurfaceSupport.theme().statusColors.error
    )
}
