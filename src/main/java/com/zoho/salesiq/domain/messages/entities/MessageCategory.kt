package com.zoho.salesiq.domain.messages.entities

/**
 * Kinds of item a message list can show, from chat content to placeholders.
 */
enum class MessageCategory {
    Text,
    File,
    Typing,
    ImageVideo,
    Audio,
    LineBreak,
    Others,
    BotArticles,
    Article,
    DeletedText,
    EndTimer,
    Date,
    Info,
    LoaderProgress,
    EmptyView,
}
