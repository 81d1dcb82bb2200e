package unnamed

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout

@Composable
internal fun ButtonContentLambda(
    icon: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Remembered so the policy and its scope are not rebuilt on every recomposition.
    val measurePolicy = remember { IconContentMeasurePolicy(scope) }
    // Icon comes first, then content; height is limited to the minimum intrinsic height.
    Layout(
        contents = listOf(icon, content),
        modifier = Modifier.height(IntrinsicSize.Min),
        measurePolicy = measurePolicy,
    )
}
