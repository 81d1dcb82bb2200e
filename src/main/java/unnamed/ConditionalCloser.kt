/*
 * Closes the node's owner only while the node is attached; detached nodes are left alone.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object ConditionalCloser : Lambda<Unit>(1), Function1<CloserNode, Unit> {
    override fun invoke(closer: CloserNode) {
        if (closer.isAttached()) {
            closer.owner.close()
        }
    }
}
