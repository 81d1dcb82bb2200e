/*
 * Updates the meeting's connection state with null and true only while the session flag is false;
 * otherwise it does nothing.
 */
package unnamed

class ClearFlagAction(
    private val meeting: MeetingClientImpl
) : () -> Unit {
    override fun invoke() {
        val value = meeting.meetingState.sessionFlags.flow.value

        if (!value) {
            val connectionState = meeting.meetingState.connectionState

            connectionState.update(null, true)
        }
    }
}
