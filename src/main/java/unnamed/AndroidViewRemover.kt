/*
 * Detaches the held view holder from the compose view's Android views handler, removes its
 * layout-node mapping and resets its accessibility importance.
 */
package unnamed

import androidx.compose.ui.platform.AndroidComposeView

class AndroidViewRemover(
    val composeView : AndroidComposeView,
    val view : AndroidViewHolder) : () -> Unit {

    override fun invoke() {
        this.composeView.`getAndroidViewsHandler$ui_release`().removeViewInLayout(this.view)
        // The layout node that comes out of holderToLayoutNode is then used as the key removed
        // from layoutNodeToHolder, so the pair is dropped from both maps.
        this.composeView.`getAndroidViewsHandler$ui_release`().layoutNodeToHolder.remove(this.composeView.`getAndroidViewsHandler$ui_release`().holderToLayoutNode.remove(this.view))
        this.view.setImportantForAccessibility(0)
    }

}
