package com.zoho.salesiq.presentation.reports.viewmodel

/**
 * One section of the operator report as the view model publishes it, in the fixed order the
 * loader adds them. NoData stands alone once a finished sync left nothing stored.
 */
sealed class ReportSectionUiState {
    data class NoData(val sections: List<Any>) : ReportSectionUiState()
    data class CustomerHappiness(val value: Any) : ReportSectionUiState()
    data class ChatsReceivedAnswered(val value: Any) : ReportSectionUiState()
    data class ChatsAtPresent(val value: Any) : ReportSectionUiState()
    data class AvgResponseTime(val value: Any) : ReportSectionUiState()
    data class AvgResolvedTime(val value: Any) : ReportSectionUiState()
    data class OperatorGoalAchievement(val value: Any) : ReportSectionUiState()
}
