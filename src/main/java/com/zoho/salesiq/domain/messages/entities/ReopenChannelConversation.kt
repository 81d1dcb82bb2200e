package com.zoho.salesiq.domain.messages.entities

import com.zoho.salesiq.domain.conversations.entities.Channel

/**
 * Whether a conversation on a channel may be reopened, with a list of mode strings.
 */
data class ReopenChannelConversation(
    val channel: Channel?,
    val allowed: Boolean,
    val mode: List<String>
)
