/*
 * Enters the sink's collection scope and runs the endless pointer-consuming loop inside it.
 */
package com.zoho.salesiq.presentation.reports.fragment

import unnamed.MapEventSink

internal suspend fun MapEventSink.reportsNotEnabledPointer() {
    this.awaitCollectionScope {
        this.reportsNotEnabledPointerLoop()
    }
}
