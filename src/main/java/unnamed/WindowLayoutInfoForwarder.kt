/*
 * Passes each WindowLayoutInfo it receives, unchanged, to the multicast consumer's accept method.
 */
package unnamed

import androidx.window.extensions.layout.WindowLayoutInfo
import androidx.window.layout.adapter.extensions.MulticastConsumer

class WindowLayoutInfoForwarder(private val receiver: MulticastConsumer) : Function1<WindowLayoutInfo, Unit> {
    override fun invoke(p0: WindowLayoutInfo) {
        receiver.accept(p0)
    }
}
