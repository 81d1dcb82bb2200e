/*
 * Saves the feedback entity's current state to its existing row through the feedback DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun updateFeedbackViaWorkManager(
    db: AppticsDB,
    feedbackEntity: FeedbackEntity
) {
    db.getFeedbackDao().update(feedbackEntity)
}
