/*
 * Logs the feedback's feed info JSON, then inserts the entity and returns the DAO's insert result
 * as a Long.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsDB

internal suspend fun AppticsDB.insertFeedback(feedbackEntity: FeedbackEntity) : Long {
    DebugLogger.debug("${"FeedbackEntity: "}${feedbackEntity.feedInfoJson}")
    DebugLogger.debug("Feedback entity has been inserted in the database.")
    return feedbackDao.insert(feedbackEntity)
}
