/*
 * Setter that applies the given modifier through what a.c returns for the node.
 */
package unnamed

import androidx.compose.ui.viewinterop.a

internal object ModifierSetterAction : (UiNode, Modifier2) -> Unit {
    override fun invoke(node: UiNode, value: Modifier2) {
        a.c(node).setModifier(value)
    }
}
