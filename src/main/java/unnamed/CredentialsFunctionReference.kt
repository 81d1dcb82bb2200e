/*
 * Builds WMSCredentials from the session's meeting token and configured username; the username is
 * empty when the meeting info has no config.
 */
package unnamed

// Function reference to getCredentials() of the session.
class CredentialsFunctionReference(
    private val session: SessionContext
) : Function0<WMSCredentials> {
    override fun invoke(): WMSCredentials {
        val token   = session.state.meetingInfo.token()
        val username = session.state.meetingInfo.config?.username ?: ""
        return WMSCredentials(token, username)
    }
}
