/*
 * Shows the composable currently held in a State inside a top-start Box whose semantics node
 * carries SemanticsKeys.marker, without merging descendants.
 */
package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

@Composable
private fun CurrentContentBox(currentContent: State<@Composable () -> Unit>) {
    Box(Modifier.semantics(mergeDescendants = false) { this[SemanticsKeys.marker] = Unit }, Alignment.TopStart) {
        currentContent.value()
    }
}
