/*
 * Reads the meeting controls' enabled state on every call and casts it to Boolean.
 */
package unnamed

class BooleanStateLambda(val owner: MeetingClientImpl) : () -> Boolean {
    override fun invoke(): Boolean {
        return owner.meetingState.controls.enabledState.value as Boolean
    }
}
