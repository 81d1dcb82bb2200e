/*
 * Reads the owner's meeting-state flag; throws unless it holds a Boolean.
 */
package unnamed

class EnabledFlagGetter(val owner: MeetingClientImpl) : () -> Boolean {
    override fun invoke(): Boolean =
        owner.meetingState.u.a.value as Boolean
}
