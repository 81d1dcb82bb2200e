/*
 * Composable helper that exposes the current screen orientation as State, so readers recompose
 * when the configuration changes.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration

@Composable
private fun rememberUpdatedOrientation(): State<Int> {
    val config = LocalConfiguration.current
    // remember keeps one state object across recompositions, seeded with the orientation seen the
    // first time.
    val orientationState = remember { mutableStateOf(config.orientation) }

    // Push the orientation of the current configuration into the state
    LaunchedEffect(config) {
        orientationState.value = config.orientation
    }
    return orientationState
}
