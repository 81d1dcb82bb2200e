/*
 * Applies a partial update to one conversation: callers pass only the fields that changed, and
 * every argument goes unchanged to the repository's updateConversation in one call.
 */
package com.zoho.salesiq.domain.conversations.usecases

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.conversations.repositories.BaseConversationsRepository
import javax.inject.Inject

class UpdateConversationUseCase @Inject constructor(
    private val conversationsRepository: BaseConversationsRepository
) {
    /**
     * Every field after conversationId defaults to null, so invoke(portal, 42L, chatStatus =
     * status) sends status plus null for the other ten fields.
     */
    suspend operator fun invoke(
      portal: Portal?,
      conversationId: Long,
      chatStatus: Conversation.ChatStatus? = null,
      attender: Conversation.Participant? = null,
      department: Conversation.Department? = null,
      supervisors: List<Conversation.Participant>? = null,
      participants: List<Conversation.Participant>? = null,
      uvid: String? = null,
      visitorName: String? = null,
      visitorPhone: String? = null,
      visitorEmail: String? = null,
      visitorWmsId: String? = null,
      lastModifiedTime: Long? = null
    ): SiqResult<Unit> {
        // The first seven arguments go by position, while the five String? fields and the
        // timestamp go by name, so the same-typed strings cannot be swapped by a reordered
        // parameter list.
        return conversationsRepository.updateConversation(
            portal,
            conversationId,
            chatStatus,
            attender,
            department,
            supervisors,
            participants,
            uvid = uvid,
            visitorName = visitorName,
            visitorPhone = visitorPhone,
            visitorEmail = visitorEmail,
            visitorWmsId = visitorWmsId,
            lastModifiedTime = lastModifiedTime
        )
    }
}
