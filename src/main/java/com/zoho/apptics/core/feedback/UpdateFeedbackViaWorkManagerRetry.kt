/*
 * Saves the given feedback entity back to its row with one feedback DAO update call.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateFeedbackViaWorkManagerRetry(
    db: AppticsDB,
    feedbackEntity: FeedbackEntity
) {
    db.getFeedbackDao().update(feedbackEntity)
}
