/*
 * Reads the current time with offset from the host's configurations, and throws
 * NullPointerException when configurations is null.
 */
package unnamed

class LazyValueGetter(val host: MeetingClientImpl) : () -> Any? {
    override fun invoke(): Any? {
        return host.meetingState.configurations!!.currentTimeWithOffset()
    }
}
