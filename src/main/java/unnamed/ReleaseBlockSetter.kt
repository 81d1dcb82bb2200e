/*
 * Passes the release callback to setReleaseBlock on the object derived from the node.
 */
package unnamed

import android.view.View

object ReleaseBlockSetter : (sb8, (View) -> Unit) -> Unit {

    override fun invoke(node: sb8, release: (View) -> Unit) {
        androidx.compose.ui.viewinterop.a.c(node).setReleaseBlock(release)
    }
}
