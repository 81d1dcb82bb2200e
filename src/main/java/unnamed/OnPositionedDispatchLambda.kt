/*
 * Clears owner's pending slot, then runs dispatch inside a trace section that closes even if
 * dispatch throws.
 */
package unnamed

import android.os.Trace

class OnPositionedDispatchLambda(
    private val owner: PositionedDispatcher
) : () -> Unit {
    override fun invoke() {
        owner.pending = null
        Trace.beginSection("OnPositionedDispatch")
        try {
            owner.dispatch()
        } finally {
            Trace.endSection()
        }
    }
}
