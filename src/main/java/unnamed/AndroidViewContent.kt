/*
 * Hosts a classic Android View in Compose by passing the factory, modifier and update callback
 * straight to AndroidView.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun AndroidViewContent(factory: (Context) -> View, modifier: Modifier, update: (View) -> Unit) {
    AndroidView(factory, modifier, update)
}
