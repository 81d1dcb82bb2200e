/*
 * Passes the given View callback to setUpdateBlock on the object looked up from the layout node.
 */
package unnamed

import android.view.View

object AndroidViewUpdateBlockSetter : (LayoutNode, (View) -> Unit) -> Unit
{

    override fun invoke(`$this$set`: LayoutNode, it: (View) -> Unit)
    {
        androidx.compose.ui.viewinterop.a.c(`$this$set`).setUpdateBlock(it)
    }
}
