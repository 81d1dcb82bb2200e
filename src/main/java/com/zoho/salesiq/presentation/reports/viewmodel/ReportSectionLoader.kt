/*
 * Chooses and starts the data load for one report section. It branches first on the report type,
 * then compares sectionKey with localized section titles obtained from titleResolver. A matching
 * branch calls one of the viewmodel's use cases with the portal and collects the result into a
 * section handler, and that handler writes into the viewmodel. A key that matches no title loads
 * nothing and does not fail.
 */
package com.zoho.salesiq.presentation.reports.viewmodel

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.ReportsType
import unnamed.collectWithSuspend

class ReportSectionLoader(
    private val reportType: ReportsType,
    private val sectionKey: String,
    private val titleResolver: (Int) -> String,
    private val viewmodel: ReportsDetailViewmodel,
    private val portal: Portal?
) {

    suspend fun load() {
        when (reportType) {

            ReportsType.OperatorReports -> handleOperatorReports()
            ReportsType.BrandReports -> handleBrandReports()
            ReportsType.LiveInsights -> handleLiveInsights()
        }
    }

    // Section titles are resolved lazily, one per branch, until one matches the section key.
    private suspend fun handleOperatorReports() {

        // sectionKey is compared by equality with the resolved title text. A key in another
        // language, or with different wording, matches no branch.
        when (sectionKey) {
            titleResolver(R.string.reports_operator_availability) -> {
                // The portal!! check only runs once this branch has matched, so a null portal
                // throws only for a matching key.
                viewmodel
                    .getOperatorAvailabilitySectionUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(OperatorAvailabilitySection(viewmodel))
            }

            titleResolver(R.string.reports_chat_load) -> {
                viewmodel
                    .getOperatorChatLoadSectionUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(ChatLoadSection(viewmodel))
            }
        }
    }

    private suspend fun handleBrandReports() {

        // Brand reports handle a single section. Any other key does nothing.
        when (sectionKey) {
            titleResolver(R.string.reports_brand_visits_by_region) -> {
                viewmodel
                    .getBrandVisitsByRegionUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(BrandVisitsLoader(viewmodel))
            }
        }
    }

    private suspend fun handleLiveInsights() {

        // Live insights cover four sections, and each has its own handler type.
        when (sectionKey) {
            titleResolver(R.string.reports_live_insight_long_running_chats) -> {
                viewmodel
                    .getLiveLongRunningChatsUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(LongRunningChatsSection(viewmodel))
            }

            titleResolver(R.string.reports_live_insight_ongoing_calls) -> {
                viewmodel
                    .getLiveOngoingCallsUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(OngoingCallsSection(viewmodel))
            }

            titleResolver(R.string.reports_live_insight_operator_engagement) -> {
                viewmodel
                    .getLiveOperatorEngagementUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(OperatorEngagementSectionLoader(viewmodel))
            }

            // FeedbackSectionLoader updates the section data directly, whereas
            // OperatorEngagementSectionLoader above goes through the raw data and applyFilters.
            titleResolver(R.string.reports_live_insight_feedback) -> {
                viewmodel
                    .getLiveFeedbackUseCase
                    .invoke(portal!!)
                    .collectWithSuspend(FeedbackSectionLoader(viewmodel))
            }
        }
    }

}
