/*
 * Reads the meeting config's offset time; throws if config is null.
 */
package unnamed

private class ChildDataProvider(
    private val client: MeetingClientImpl2,
) : () -> Any? {

    override fun invoke(): Any? =
        client.meetingState.config!!.currentTimeWithOffset()
}
