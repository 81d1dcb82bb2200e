/*
 * Lists nineteen chat actions as enum constants; each value names one action, such as inviting an
 * operator, ending a session or blocking an IP.
 */
package com.zoho.salesiq.presentation.chatTranscript.composables

enum class ChatAction{
    InviteOperator,
    TransferChat,
    CopyChatLink,
    AddNote,
    ReplyEmail,
    Close,
    Assign,
    PushToCRM,
    CreateTicket,
    Translation,
    StopTranslation,
    EndNow,
    EndTimer,
    EndSessionIn30Sec,
    ViewTranslatedMessage,
    ViewOriginalMessage,
    BlockIp,
    AddUser,
    ConversationInfo
}
