/*
 * Reports whether the controller's connection has a created peer. A missing peer, an uncreated
 * peer, or a ConcurrentModificationException during the check all give false.
 */
package unnamed

import java.util.ConcurrentModificationException

class HasActiveCheck(
    private val owner: RtcMeetingsController
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val connection = owner.connection
        var active = true
        try {
            val peer = connection.peer
            if (peer == null || !peer.isPeerCreated()) {
                active = false
            }
        } catch (_: ConcurrentModificationException) {
            active = false
            Logging2.logger
        }
        return active
    }
}
