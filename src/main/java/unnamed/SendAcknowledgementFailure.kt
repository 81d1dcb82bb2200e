/*
 * When run in a task scope, sends a failure acknowledgement carrying the stored chat error for the
 * stored key.
 */
package unnamed

class SendAcknowledgementFailure(
    private val acknowledgementKey: String,
    private val error: ChatErrors
) : suspend TaskScope.() -> Unit {

    override suspend fun invoke(scope: TaskScope) {
        AcknowledgementSender.sendAcknowledgement(
            acknowledgementKey,
            Result2.failure(error)
        )
    }
}
