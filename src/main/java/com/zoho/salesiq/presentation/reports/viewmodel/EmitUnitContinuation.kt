package com.zoho.salesiq.presentation.reports.viewmodel

import unnamed.CompletableDeferredValue
import unnamed.FlowCollector4

/**
 * Signals through [collecting] that collection of the flow has started.
 */
internal suspend fun emitUnitContinuation(
    collecting: CompletableDeferredValue,
    collector: FlowCollector4,
) {
    // The emitted Unit carries no data; only the emission itself matters.
    collecting.emit(Unit)
}
