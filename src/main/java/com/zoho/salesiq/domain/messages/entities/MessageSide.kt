package com.zoho.salesiq.domain.messages.entities

/**
 * Horizontal placement of a message: left, right or centred.
 */
enum class MessageSide {
    LEFT,
    RIGHT,
    CENTER,
}
