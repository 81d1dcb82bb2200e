/*
 * Writes the given feedback entity's current fields back to its database row.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateFeedbackViaServiceManager(db: AppticsDB, feedbackEntity: FeedbackEntity) {
    db.getFeedbackDao().update(feedbackEntity)
}
