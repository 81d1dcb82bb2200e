/*
 * Returns true only when session, inner session and text are all non-null.
 */
package unnamed

class HasMessageTextCheck(
    private val chatState: MeetingClientImpl
) : () -> Boolean {
    override fun invoke(): Boolean {
        return chatState.session?.session?.text != null
    }
}
