/*
 * Looks up one feedback row by its integer row id through the feedback DAO.
 */
package com.zoho.apptics.core.feedback

import com.zoho.apptics.core.AppticsDB

internal suspend fun getFeedbackEntityViaServiceManager(db: AppticsDB, feedbackRowId: Int) =
    db.getFeedbackDao().getFeedback(feedbackRowId)
