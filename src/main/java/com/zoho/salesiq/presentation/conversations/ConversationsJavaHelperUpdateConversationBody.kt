package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Hashtable

/**
 * Builds the conversation update from optional fields, resolving IDs to names and participants
 * before calling updateConversation.
 */
internal suspend fun ConversationsJavaHelper.updateConversationBody(
    conversationId: Long,
    chatId: String?,
    status: Int?,
    attenderId: Long?,
    department: Conversation.Department?,
    departmentId: Long?,
    monitorChat: Boolean?,
    participantsList: List<String>?,
    participantsTable: Hashtable<String, String>?,
    uvid: String?,
    visitorName: String?,
    visitorPhone: String?,
    visitorEmail: String?,
    visitorWmsId: String?,
    lastModifiedTime: Long?
) {
    var convId = conversationId

    // An ID of 0 with a chat ID is resolved through a lookup. If the lookup fails, the update
    // still proceeds with ID 0.
    if (convId == 0.toLong() && chatId != null) {
        getConversationIdForChatId(
            SalesIQUtil.getCurrentPortal(),
            chatId,
        ).getOrNull()?.let { conversationId ->
            convId = conversationId
        }
    }

    // Maps the raw status code to its display status
    val statusModel = status?.let {
        // Status codes missing from this table give a null status, the same as passing no status.
        when (status) {
            2 -> {
                Conversation.ChatStatus("Waiting", 1, 0)
            }
            3 -> {
                Conversation.ChatStatus("Connected", 2, 0)
            }
            5 -> {
                Conversation.ChatStatus("Ended", 4, 2)
            }
            -1 -> {
                Conversation.ChatStatus("Missed", 3, 0)
            }
            1 -> {
                Conversation.ChatStatus("Attended Online", 4, 2)
            }
            7 -> {
                Conversation.ChatStatus("Converted As Request", 4, 2)
            }
            -2 -> {
                Conversation.ChatStatus("Responded via email", 4, 2)
            }
            8 -> {
                Conversation.ChatStatus("Tracked in CRM", 4, 2)
            }
            10 -> {
                Conversation.ChatStatus("Tracked in Salesforce CRM", 4, 2)
            }
            9 -> {
                Conversation.ChatStatus("Trigger Replied", 1, 0)
            }
            0 -> {
                Conversation.ChatStatus("Closed", 4, 2)
            }
            else -> {
                null
            }
        }
    }

    var participant: Conversation.Participant? = null
    if (attenderId != null) {
        participant = Conversation.Participant(
            SalesIQUtil.getUserEmail(attenderId),
            attenderId,
            SalesIQUtil.getImageKey(attenderId),
            SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(attenderId)),
            SalesIQUtil.getUserName(attenderId) ?: "",
        )
    }

    var departmentToBeUpdated = department
    // An explicit department object wins over departmentId. The ID is only looked up when no
    // object is given.
    if (departmentId != null && departmentToBeUpdated == null) {
        departmentToBeUpdated = Conversation.Department(departmentId, SalesIQUtil.getDepartmentName(departmentId))
    }

    var monitors: List<Conversation.Participant>? = null
    if (monitorChat == true) {
        monitors = listOf(
            Conversation.Participant(
                SalesIQUtil.getCurrentUserEmail(),
                SalesIQUtil.getCurrentPortalUserID(),
                null,
                false,
                SalesIQUtil.getCurrentPortalUserName(),
            ),
        )
    }

    // Stays null when neither list nor table is given, so stored participants are not fetched in
    // that case.
    var curParticipants: MutableSet<Conversation.Participant>? = null
    if (participantsList != null || participantsTable != null) {
        curParticipants = mutableSetOf()

        participantsTable?.let {
            for (id in participantsTable.keys) {
                // Table keys that are not numeric are skipped one by one.
                runCatching {
                    val id = id.toLong()
                    curParticipants.add(
                        Conversation.Participant(
                            SalesIQUtil.getUserEmail(id),
                            id,
                            null,
                            SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                            SalesIQUtil.getUserName(id),
                        ),
                    )
                }
            }
        }

        participantsList?.let {
            for (id in participantsList) {
                // Unlike the table keys, a non-numeric entry here throws out of the whole update.
                val id = id.toLong()
                curParticipants.add(
                    Conversation.Participant(
                        SalesIQUtil.getUserEmail(id),
                        id,
                        null,
                        SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                        SalesIQUtil.getUserName(id) ?: "",
                    ),
                )
            }
        }

        // Stored participants are merged after the incoming ones, so the set holds both.
        getParticipants(
            SalesIQUtil.getCurrentPortal(),
            convId,
        ).getOrNull()?.let { participants ->
            curParticipants.addAll(participants)
        }

        // This runs after the merge, so a different attender also drops the current user's stored
        // entry.
        if (participant != null) {
            curParticipants.add(participant)
            if (participant.id != SalesIQUtil.getCurrentPortalUserID()) {
                curParticipants.removeAll {
                    it.id == SalesIQUtil.getCurrentPortalUserID()
                }
            }
        }
    }

    // This overrides monitorChat: the current user attending always gives an empty monitor list.
    if (attenderId == SalesIQUtil.getCurrentPortalUserID()) {
        monitors = emptyList()
    }

    updateConversation(
        SalesIQUtil.getCurrentPortal(),
        convId,
        statusModel,
        participant,
        departmentToBeUpdated,
        monitors,
        curParticipants?.toList(),
        uvid,
        visitorName,
        visitorPhone,
        visitorEmail,
        visitorWmsId,
        lastModifiedTime,
    )
}
