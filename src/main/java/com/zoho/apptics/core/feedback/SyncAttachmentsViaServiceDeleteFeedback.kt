/*
 * Deletes one feedback row first, and logs the debug line only after the delete call returns.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.deleteFeedbackAndLog(feedbackEntity: FeedbackEntity) {
    feedbackDao.delete(feedbackEntity)
    DebugLogger.debug("Removed FeedbackEntity. All attachments have been synced or are empty.")
}
