package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
internal fun ContentScope.ModifiedContentBox(
    outerModifier: Modifier,
    content: @Composable ContentScope.() -> Unit,
    innerModifier: Modifier
) {
    // The outer modifier applies before the inner one, and content is pinned top-start.
    Box(modifier = outerModifier.then(innerModifier), contentAlignment = Alignment.TopStart) {
        // Invoked with the outer scope as receiver, not the BoxScope
        content()
    }
}
