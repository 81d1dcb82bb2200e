/*
 * A composable that draws the default Material 3 slider track for the given state, enabled flag
 * and colors, adding nothing of its own.
 */
package unnamed

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StyledContentLambda(
    scope: SliderState,
    enabled: Boolean,
    colors: SliderColors
) {
    SliderDefaults.Track(
        sliderState = scope,
        enabled = enabled,
        colors = colors
    )
}
