/*
 * Tells whether the current user's role state marks them as a silent member, and returns false
 * when there is no current user.
 */
package unnamed

class SilentMemberChecker(private val host: MeetingClientImpl) : () -> Boolean {
    override fun invoke(): Boolean {
        val currentUser = host.meetingState.self
        val isDisplay = if (currentUser != null) {
            JoinApprovalPolicy.isSilentMember(currentUser.role.state.value)
        } else {
            false
        }
        return isDisplay
    }
}
