package com.zoho.salesiq.domain.messages.entities

/**
 * Message kinds, each with a fixed integer code in value, running from 0 to 14 without gaps.
 */
enum class MessageType(val value: Int) {
    QuestionText(0),
    Text(1),
    Info(2),
    Image(3),
    File(4),
    TypingText(5),
    Path(6),
    EndSession(7),
    Trigger(8),
    VisitorInfo(9),
    DeletedText(10),
    LoadMore(11),
    Article(12),
    EmptyView(13),
    ShowSummary(14),
}
