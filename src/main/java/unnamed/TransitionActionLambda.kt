/*
 * Builds a transition action for the state, using a participant fetched from the owner on each
 * call, then has that participant run it once.
 */
package unnamed

class TransitionActionLambda(
    private val owner: TransitionOwner
) : (AnimatedContentParams<*>) -> Unit {
    override operator fun invoke(state: AnimatedContentParams<*>) {
        val participant = owner.participantProvider()
        val action = TransitionAction(state, participant)
        participant.runOnce(state, action)
    }
}
