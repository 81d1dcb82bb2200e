/*
 * Acknowledges acknowledgementKey with a failure result wrapping unitResult.
 */
package unnamed

suspend fun acknowledgementFailure(acknowledgementKey: String, unitResult: UnitResult) {
    ChatRepository4
        .acknowledge(acknowledgementKey, Result2.ResultFactory.failure(unitResult))
}
