/*
 * Carries five conversation counts as non-null Ints.
 */
package com.zoho.salesiq.domain.conversations.entities

import androidx.annotation.Keep

/**
 * Keep stops shrinking tools from removing or renaming this class, so its field names stay stable
 * at runtime.
 */
@Keep
data class ConversationsCounts(
        val waiting: Int,
        val connected: Int,
        val missed: Int,
        val end: Int,
        val monitored: Int
) {
    override fun toString(): String {
        return "ConversationsCounts(waiting=$waiting, connected=$connected, missed=${missed}, end=$end, monitored=$monitored)"
    }
}
