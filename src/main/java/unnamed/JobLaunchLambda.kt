/*
 * On each invocation, logs an intermediate ChatStateUpdate event for the stored soid and handler
 * through Utf8Processor.logEvent.
 */
package unnamed

internal class JobLaunchLambda(
    private val soid: Long,
    private val session: CallConnectionManager,
    private val handler: IceConnectionState2,
) {
    fun invoke(coroutineScope: CoroutineScope) {
        // The session state is read when the lambda runs, not when it is built.
        Utf8Processor.logEvent(
            soid, session.sessionState,
            ActionStatus.INTERMEDIATE,
            ChatStateUpdate(),
            handler,
            false,
            null,
            96
        )
    }
}
