/*
 * Sets the given update block on the object that a.c returns for the layout node.
 */
package unnamed

import android.view.View
import androidx.compose.ui.viewinterop.a

object SetViewUpdateBlock : (LayoutNode, (View) -> Unit) -> Unit {
    override fun invoke(layoutNode: LayoutNode, updateBlock: (View) -> Unit) {
        a.c(layoutNode).setUpdateBlock(updateBlock)
    }
}
