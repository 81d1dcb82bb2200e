/*
 * Attaches an Android view holder to its layout node when invoked with an owner. For an
 * AndroidComposeView owner, the holder is mapped both ways to the node, added to the views handler
 * and given an accessibility delegate. Any other owner skips that step, and the wrapped view is
 * still placed in the holder.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.AndroidComposeView

internal class AttachViewLambda(
    private val viewHolder: AndroidViewHolder,
    private val layoutNode: LayoutNode,
) : Function1<Owner2, Unit> {
    override fun invoke(owner: Owner2) {
        (owner as? AndroidComposeView)?.let { view ->
            // Register the holder with the owner's views handler in both directions
            view.androidViewsHandler.holderToLayoutNode[viewHolder] = layoutNode
            view.androidViewsHandler.addView(viewHolder)
            view.androidViewsHandler.layoutNodeToHolder[layoutNode] = viewHolder
            viewHolder.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewAccessibility.setAccessibilityDelegate(
                viewHolder,
                ViewHolderAccessibilityDelegate(view, layoutNode, view)
            )
        }
        // Skips the add when the holder already parents the view, so a repeated invoke does not
        // add it twice.
        if (viewHolder.view.parent !== viewHolder) {
            viewHolder.addView(viewHolder.view)
        }
    }
}
