package unnamed

/**
 * The actions of the chat actions sheet and the message and conversation menus (the newer set;
 * presentation/chatTranscript/composables holds the older sheet's enum). Listed in the order
 * getChatActionItem maps them.
 */
enum class ChatAction {
    ConversationTags,
    InviteOperator,
    ReassignChat,
    TransferChat,
    TransferCall,
    CopyChatLink,
    AddNote,
    ReplyViaEmail,
    Close,
    AssignOperator,
    PushToCRM,
    CreateTicket,
    JoinChat,
    TakeOverChat,
    Translation,
    StopTranslation,
    EndNow,
    ViewTranslatedMessage,
    ViewOriginalMessage,
    EndTimer,
    EndSessionIn30Sec,
    BlockIp,
    AddUser,
    ConversationInfo,
    ReplyViaChat,
    ConversationSummary,
    ViewConversationInfo,
    UpdateToCRM,
    Resend,
    Reply,
    Copy,
    Edit,
    Delete,
    CopyMessageURL,
    Reopen,
    WhatsappTemplates,
}
