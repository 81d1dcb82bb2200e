/*
 * Returns the owner's current meeting state value each time it is invoked.
 */
package unnamed

class StateAccessorLambda(val owner: MeetingClientImpl) : () -> Any? {
    override fun invoke(): Any? {
        return owner.meetingState.value
    }
}
