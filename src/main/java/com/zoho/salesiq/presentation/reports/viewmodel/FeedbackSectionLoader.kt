/*
 * Wraps each emitted list of feedback items in FeedbackData and pushes it straight into the
 * viewmodel's section data.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import unnamed.ConnectionState
import unnamed.FeedbackData

internal class FeedbackSectionLoader(
    private val viewmodel: ReportsDetailViewmodel
) : suspend (List<FeedBackItem>) -> Unit {

    override suspend operator fun invoke(feedBackItems: List<FeedBackItem>) {
        // Unlike the operator engagement loader, this sets no raw data and runs no filtering.
        val feedbackData = FeedbackData(feedBackItems)
        (viewmodel._sectionData as ConnectionState).update(null, feedbackData)
    }
}
