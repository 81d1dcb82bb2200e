package com.zoho.salesiq.presentation.conversations

import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.util.SalesIQCache
import com.zoho.salesiq.util.SalesIQUtil
import java.util.Hashtable

internal suspend fun ConversationsJavaHelper.addConversationBody(message: Hashtable<Any, Any?>) {
    // New chats and visitor replies are not built from the message. The conversation is synced by
    // cuid instead, falling back to visitorid.
    if (message["module"] == "newchat" || message["module"] == "visitorreply") {
        ((message["cuid"]) ?: message["visitorid"])?.toString()?.let {
            syncConversation(it.toLong())
        }
    } else {
        // A missing key becomes the string "null", whose toLong throws. Any such failure or bad
        // cast sends the message to the sync in onFailure.
        runCatching {
            val info = message["info"] as Hashtable<*, *>
            val visitorDetails = info["VISITORDETAILS"] as Hashtable<*, *>
            val attenderId = message["attender"]?.toString()?.toLong()
            val attender = attenderId?.let {
                Conversation.Participant(
                    id = it,
                    email = SalesIQUtil.getUserEmail(it),
                    isBot = SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(it)),
                    name = SalesIQUtil.getUserName(it) ?: ""
                )
            }
            val dept = message["department"] ?: message["DEPARTMENT"] ?:
            message["deptid"] ?: message["visitordepartment"]
            val department = Conversation.Department(
                id = dept.toString().toLong(),
                name = (message["departmentname"] ?: message["visitordepartmentname"]).toString()
            )
            val chatId = message["chid"].toString()

            var missedChat = false
            var isUnread = false

            val unreadChats = SalesIQCache.getInstance().unreadchats
            // The cached unread entry is removed here. A later message for this chat is not
            // flagged missed or unread unless the cache gets the id back.
            if ((unreadChats?.isNotEmpty() == true) && SalesIQCache.getInstance().unreadchats.contains(chatId)) {
                SalesIQCache.getInstance().unreadchats.remove(chatId)
                missedChat = true
                isUnread = true
            }

            // A set keeps one copy of participants that compare equal, such as the attender listed
            // again in PARTICIPANTS.
            val participants = mutableSetOf<Conversation.Participant>()
            attender?.let { participants.add(it) }
            val participantsObject = visitorDetails["PARTICIPANTS"] as? Hashtable<String, Any>
            participantsObject?.let {
                for (id in it.keys) {
                    // A non-numeric participant key is skipped instead of failing the whole
                    // conversation.
                    runCatching {
                        val id = id.toLong()
                        participants.add(
                            Conversation.Participant(
                                id = id,
                                email = SalesIQUtil.getUserEmail(id),
                                isBot = SalesIQUtil.isBotSender(SalesIQUtil.getUserWmsID(id)),
                                name = SalesIQUtil.getUserName(id) ?: ""
                            )
                        )
                    }
                }
            }

            // A reopened chat is shown as waiting again
            val isReopen = message["module"] == "reopen" || (message["is_reopen"] == true)
            // This writes into the caller's message, so a reopened chat maps to Waiting below.
            if (isReopen) {
                message.put("status", 2)
            }

            // Unlisted codes fall through to Ended. A missing or non-numeric status throws and
            // leads to a sync.
            val statusValue = message["status"].toString().toInt()
            val status = when (statusValue) {
                -2 -> Conversation.ChatStatus("Responded via email", 4, 2)
                -1 -> Conversation.ChatStatus("Missed", 3, 0)
                0 -> Conversation.ChatStatus("Closed", 4, 2)
                1 -> Conversation.ChatStatus("Attended Online", 4, 2)
                2, 11 -> Conversation.ChatStatus("Waiting", 1, 0)
                3 -> Conversation.ChatStatus("Connected", 2, 0)
                7 -> Conversation.ChatStatus("Converted As Request", 4, 2)
                8 -> Conversation.ChatStatus("Tracked in CRM", 4, 2)
                10 -> Conversation.ChatStatus("Tracked in Salesforce CRM", 4, 2)
                9 -> Conversation.ChatStatus("Trigger Replied", 1, 0)
                17 -> Conversation.ChatStatus("Waiting Queue", 1, 0)
                else -> Conversation.ChatStatus("Ended", 4, 2)
            }


            // An explicit channel_name takes precedence over the CHANNEL code. Codes other than 2
            // and 3 count as website.
            val source = if (message.containsKey("channel_name")) {
                message["channel_name"].toString()
            } else if (visitorDetails["CHANNEL"].toString() == "2") {
                "ios"
            } else if (visitorDetails["CHANNEL"].toString() == "3") {
                "android"
            } else {
                "website"
            }
            val visitor = Conversation.Visitor(
                source = source,
                ccode = visitorDetails["CCODE"].toString(),
                email = visitorDetails["EMAIL"]?.toString(),
                id = visitorDetails["VISITORID"].toString().toLong(),
                ip = visitorDetails["IP"].toString(),
                name = message["name"].toString(),
                phoneNumber = visitorDetails["PHONE"]?.toString(),
                type = if (visitorDetails["TYPE"].toString() == "0") "contact" else "lead",
                wmsId = message["wmsid"].toString(),
                supportedOperations = message["supported_operations"] as? List<String> ?: emptyList(),
                uuid = message["UUID"]?.toString()
            )

            // A malformed routed-users list becomes null instead of failing the build.
            val chatroutedusers: List<Long>? =
            try {
                message["chatroutedusers"]?.let {
                    (it as? List<*>)?.map { item -> item.toString().toLong() }
                }
            } catch (e: Exception) {
                null
            }



            // routed is true only when chatroutedusers is present and empty, never when it is
            // null. The embed wait time is multiplied by 1000, so 30 becomes 30000. isReopen here
            // checks only the module, not is_reopen.
            addConversation(
                SalesIQUtil.getCurrentPortal(),
                Conversation(
                    status = status,
                    attender = attender,
                    chatId = chatId,
                    visitId = message["visitid"].toString().toLong(),
                    cuid = ((message["cuid"]) ?: message["visitorid"])?.toString()?.toLong() ?: -1,
                    lsId = message["lsid"].toString().toLong(),
                    uvId = message["uvid"].toString(),
                    visitStatus = if (statusValue == 17) "chat" else null,
                    inTime = message["intime"].toString().toLong(),
                    customEmbedWaitingTime = (
                            (message["custom_embedwtime"]) ?: message["embedwtime"]
                            ).toString().toLong() * 1000,
                    routed = (chatroutedusers?.size == 0),
                    chatroutedusers = chatroutedusers,
                    participants = participants.toList(),
                    title = message["question"].toString(),
                    date = message["intime"].toString().toLong(),
                    formatedStatus = status.label,
                    missedChat = missedChat,
                    isUnread = isUnread,
                    isReopen = message["module"] == "reopen",
                    visitor = visitor,
                    department = department
                )
            )
        }.onFailure {
            // Fall back to a full sync when the chat can't be built from the message
            (message["cuid"] ?: message["visitorid"])?.toString()?.let {
                // toLong can throw here as well, and that exception escapes this function.
                syncConversation(it.toLong())
            }
        }
    }
}
