package com.zoho.salesiq.presentation.reports.fragment

import unnamed.ChatStatusHelper
import unnamed.CollectionScope

/**
 * Waits for pointer events forever and consumes every change of each one.
 */
internal suspend fun CollectionScope.reportsNotEnabledPointerLoop() {
    // The first event is awaited before the loop. There is no break, so the loop exits only on
    // cancellation or an exception.
    var event = ChatStatusHelper.awaitEvents(this)

    while (true) {
        val pointerInputScope = event.pointers
        for (action in pointerInputScope) {
            action.perform()
        }
        event = ChatStatusHelper.awaitEvents(this)
    }
}
