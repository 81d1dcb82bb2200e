/*
 * Sets p.z on layoutNode.H to true and, only when H.q is non-null, sets its t to true as well.
 */
package unnamed

class PlaybackStateResetLambda(
    private val layoutNode: sb8
) : () -> Unit {
    override fun invoke() {
        val layoutDelegate = layoutNode.H
        layoutDelegate.p.z = true

        val lookaheadDelegate = layoutDelegate.q
        if (lookaheadDelegate != null) {
            lookaheadDelegate.t = true
        }
    }
}
