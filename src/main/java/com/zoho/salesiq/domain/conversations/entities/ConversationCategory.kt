/*
 * Lists the groups a conversation can be sorted into, as plain constants.
 */
package com.zoho.salesiq.domain.conversations.entities

enum class ConversationCategory {
    WaitingChats,
    CurrentUserChats,
    OtherOperatorsChats,
    BotChats,
    OtherChats
}
