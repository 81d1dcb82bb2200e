/*
 * Describes one conversation thread in which every field except id is nullable.
 */
package com.zoho.salesiq.domain.conversations.entities

data class ConversationThread(
        val id: Int,
        val threadId: String?,
        val soid: Long?,
        val conversationId: Long?,
        val status: String?,
        val attender: String?,
        val summary: Summary?,
        val fromTime: String?,
        val toTime: String?,
) {
    /**
     * Produces the same text a data class would generate, naming each property in turn. It must be
     * edited by hand whenever a field is added or renamed.
     */
    override fun toString(): String {
        return "ConversationThread(id=$id, threadId=$threadId, soid=$soid, conversationId=$conversationId, " +
                "status=$status, attender=$attender, summary=$summary, fromTime=$fromTime, toTime=${toTime})"
    }
}
