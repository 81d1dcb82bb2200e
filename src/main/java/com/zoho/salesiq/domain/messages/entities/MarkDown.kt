package com.zoho.salesiq.domain.messages.entities

/**
 * Kinds of markdown pattern recognised in message text.
 */
enum class MarkDown {
    RegexLink,
    RegexUri,
    RegexBlockquote,
    RegexHeading,
    RegexCodeBlock,
    RegexQuote,
    RegexBold,
    RegexUnderline,
    RegexItalic,
    RegexStrike,
    RegexBullet,
    RegexLinebreak,
}
