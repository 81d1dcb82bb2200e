/*
 * Resets the RTC manager and then replaces the meeting state's cache with a new empty HashMap.
 */
package unnamed

class ResetMapSuspendLambda(
    private val owner: MeetingClientImpl
) {
    suspend operator fun invoke() {
        owner.rtcManager.reset()
        owner.meetingState.cache = HashMap()
    }
}
