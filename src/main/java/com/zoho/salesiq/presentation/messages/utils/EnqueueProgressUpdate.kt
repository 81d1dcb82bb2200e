package com.zoho.salesiq.presentation.messages.utils

// Applies queued progress updates one after another; a failing update does not stop the rest
suspend fun enqueueProgressUpdate() {
    for (update in MessagesUtil.progressUpdates) {
        // Each failure is discarded, so the caller gets no sign that an update failed.
        runCatching {
            MessagesUtil.applyProgressUpdate(update)
        }
    }
}
