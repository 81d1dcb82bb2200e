/*
 * Function object that returns the meeting's current server time in milliseconds, per call.
 */
package unnamed

class ServerTimeFunction(private val meeting: MeetingClientImpl) : () -> Long {
    override fun invoke(): Long = meeting.getServerTimeInMillis()
}
