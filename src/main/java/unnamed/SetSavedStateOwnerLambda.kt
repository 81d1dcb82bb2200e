/*
 * Sets the given `SavedStateRegistryOwner` on the object that
 * `androidx.compose.ui.viewinterop.a.c` returns for the `LayoutNode`.
 */
package unnamed

import androidx.compose.ui.node.LayoutNode
import androidx.savedstate.SavedStateRegistryOwner

internal object SetSavedStateOwnerLambda : Function2<LayoutNode, SavedStateRegistryOwner, Unit> {
    override fun invoke(m : LayoutNode, n : SavedStateRegistryOwner) { androidx.compose.ui.viewinterop.a.c(m).setSavedStateRegistryOwner(n)
    }
}
