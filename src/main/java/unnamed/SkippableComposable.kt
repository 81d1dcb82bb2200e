/*
 * Empty BoxScope composable; it emits no UI when called.
 */
package unnamed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

@Composable
internal fun BoxScope.SkippableComposable() {

}
