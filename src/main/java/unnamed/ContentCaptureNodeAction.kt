/*
 * Serves as an (Int, CaptureNode) callback that hands each node to the content capture manager,
 * but skips any node whose id is already in oldNode's filtered set.
 */
package unnamed

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import kotlin.Unit

class ContentCaptureNodeAction(
    private val oldNode: ChildFilter,
    private val manager: AndroidContentCaptureManager,
) : (Int, CaptureNode) -> Unit {

    override fun invoke(id: Int, node: CaptureNode) {
        if (!this@ContentCaptureNodeAction.oldNode.filtered.contains(node.id)) {
            this@ContentCaptureNodeAction.manager.i(id, node)
            this@ContentCaptureNodeAction.manager.h.h(Unit)
        }
    }

}
