/*
 * Calls enableVideo on the owner with UNDEFINED state and true.
 */
package unnamed

class StateUpdateLambda2(private val owner: MeetingClientImpl) {
    suspend operator fun invoke() {
        owner.enableVideo(IceConnectionState.UNDEFINED, true)
    }
}
