/*
 * Calls B0 with the coordinator's E, which must be non-null, and D.
 */
package unnamed

class RefreshAfterSetLambda(private val nodeCoordinator: uta) : () -> Unit {

    override fun invoke() {
        nodeCoordinator.B0(nodeCoordinator.E!!, nodeCoordinator.D)
    }

}
