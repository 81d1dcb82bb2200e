/*
 * Decides whether two lists of message progress count as unchanged, by comparing size and the
 * messageId and progress of each entry.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

private val messageProgressComparator: (List<MessageProgress>, List<MessageProgress>) -> Boolean = { old, new ->
    var result = false
    if (old.size == new.size) {
        if (old.isNotEmpty()) {
            // Each old entry needs some new entry with both fields equal, and repeats are not
            // counted, so [A, A] against [A, B] gives true.
            result = old.all { oldProgress ->
                new.any { newProgress ->
                    oldProgress.messageId == newProgress.messageId && oldProgress.progress == newProgress.progress
                }
            }
        } else {
            // Two empty lists count as equal.
            result = true
        }
    }
    result
}
