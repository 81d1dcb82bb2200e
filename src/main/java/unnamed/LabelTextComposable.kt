/*
 * Turns the held string resource into text when invoked during composition.
 */
package unnamed

import androidx.compose.runtime.Composable

class LabelTextComposable(private val label: StringResourceHolder) {
    @Composable operator fun invoke(): String {
        return label.resolvedString()
    }
}
