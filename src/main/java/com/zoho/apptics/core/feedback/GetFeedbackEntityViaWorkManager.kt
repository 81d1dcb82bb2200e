/*
 * Fetches a feedback row by its integer row id, returning whatever the feedback DAO yields.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun getFeedbackEntityViaWorkManager(db: AppticsDB, feedbackRowId: Int) =
    db.getFeedbackDao().getFeedback(feedbackRowId)
