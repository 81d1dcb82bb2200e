/*
 * Reports whether the client's session holds non-null text; if either session level is null, the
 * result is false.
 */
package unnamed

private class HasTitleLambda(private val client: MeetingClientImpl) : () -> Boolean {
    override fun invoke(): Boolean {
        val session = client.session

        return (
                session?.session
                    ?.text != null
                )
    }
}
