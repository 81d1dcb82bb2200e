/*
 * Returns the operator availability flow requested without a visitor id.
 */
package unnamed

suspend fun OperatorReportsSync.ConversationLoadContinuation(): Any? {
    return getOperatorAvailabilityFlow(visitorId = null)
}
