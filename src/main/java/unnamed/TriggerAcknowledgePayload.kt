/*
 * Nullable acknowledgement fields, each annotated with bwd and a snake_case name.
 */
package unnamed

internal data class TriggerAcknowledgePayload(
    @bwd("bot_id") val botId: String?,
    @bwd("triggered_id") val triggeredId: String?,
    @bwd("encrypted_visitor_info") val encryptedVisitorInfo: String?
)
