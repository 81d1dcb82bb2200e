package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.ReportsType
import unnamed.AbandonmentSection
import unnamed.BarChartSection
import unnamed.CardSection
import unnamed.CellClickAction
import unnamed.ComposeLambda2
import unnamed.DeviceInfo
import unnamed.EmptyReportSection
import unnamed.FeedbackData
import unnamed.Logger5
import unnamed.Modifier2
import unnamed.NameValue
import unnamed.ReportFilterFunction
import unnamed.ReportFragmentLambda
import unnamed.ReportSection
import unnamed.SectionContentLambda
import unnamed.SectionRetryAction
import unnamed.SemiDonutData
import unnamed.TableReportSection
import unnamed.TopicsReportSection
import unnamed.TransferColumn
import unnamed.Utf8Processor

class ReportFragment : Hilt_ReportFragment() {

    /**
     * Both refresh handlers call the same view-model method; they differ only in which app-bar
     * slot invokes them.
     */
    private fun refreshFromPrimaryIcon() {
        this.viewModel.onRefreshIconClicked()
    }

    private fun refreshFromSecondaryIcon() {
        this.viewModel.onRefreshIconClicked()
    }

    private fun exportFromIcon() {
        this.viewModel.onExportIconClicked()
    }

    /**
     * With reports disabled, no icons are shown. Live Insights gets only refresh, in the primary
     * slot. Other reports move refresh to the secondary slot and put export in the primary one.
     */
    private fun updateAppBarIcons() {
        if (!this.viewModel.isReportsEnabled) {
            this.clearAppBarTrailingIcons()
        } else if (this.viewModel.reportType == ReportsType.LiveInsights) {
            this.setAppBarPrimaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(2132085058)
            ) { refreshFromPrimaryIcon() }
        } else {
            this.setAppBarSecondaryTrailingIcon(
                R.drawable.ic_outline_refresh_24px,
                getString(2132085058)
            ) { refreshFromSecondaryIcon() }
            this.setAppBarPrimaryTrailingIcon(
                R.drawable.ic_export,
                getString(2132084939)
            ) { exportFromIcon() }
        }
    }

    /**
     * Defaults are read from DeviceInfo on each call; compact is true on anything that is not a
     * tablet.
     */
    @Composable
    fun GetReportContent(
        sectionData: ReportSection,
        compact: Boolean = !DeviceInfo.isTablet(),
        landscape: Boolean = DeviceInfo.isLandscape(),
        modifier: Modifier2 = Modifier2
    ) {
        when (sectionData) {
            is CardSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = null,
                    content = ReportFilterFunction(sectionData, compact, landscape, 0)
                )
            }
            is BarChartSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = sectionData.iconRes,
                    content = ReportFilterFunction(sectionData, compact, landscape, 1)
                )
            }
            is AbandonmentSection -> {
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    modifier,
                    iconRes = null,
                    content = ReportFragmentLambda(sectionData, 0)
                )
            }
            is TableReportSection -> {
                val headers = sectionData.headers
                // One column per cell of sectionData.rows, filled with the matching cells of the first five lists in headers.
                val list = sectionData.rows.mapIndexed { index, header ->
                    val localizedValue = header.nameRes?.let { getString(it) } ?: header.name
                    val titledHeader = header.copy(name = localizedValue)
                    val cells = headers.take(5).map { row ->
                        val cell = row.getOrNull(index) ?: NameValue(name = "-")
                        // A null isClickable counts as not clickable, and a clickable cell without
                        // a targetId also gets no handler.
                        val onClick = if (cell.isClickable == true && cell.targetId != null) {
                            // Keyed on the fragment and the cell, so the same handler object is
                            // kept across recompositions until the cell changes.
                            remember(this, cell) { CellClickAction(8, this, cell) }
                        } else {
                            null
                        }
                        // Copies every field of the cell and only swaps in the computed onClick.
                        NameValue(
                            cell.key,
                            cell.name,
                            cell.value,
                            cell.isEnabled,
                            cell.isSelected,
                            cell.operatorStatus,
                            cell.isRegistered,
                            cell.isClickable,
                            cell.info,
                            onClick,
                            cell.targetId,
                            cell.nameRes
                        )
                    }
                    TransferColumn(titledHeader, cells)
                }
                // This depends on headers, not on list. If lists are present but rows is empty, it
                // is true while list is empty.
                val hasRows = !headers.isEmpty()
                val cardModifier = if (landscape) {
                    d.f(
                        modifier,
                        325
                    )
                } else {
                    modifier
                }
                // The extra string is passed only when headers holds more lists than the five
                // shown. For example, seven lists show five and get the string, while five lists
                // do not.
                Utf8Processor.titledMessage(
                    getString(sectionData.titleRes),
                    cardModifier,
                    if (headers.size > 5) getString(2132085143) else null,
                    remember(this, sectionData) { SectionRetryAction(this, sectionData, 0) },
                    sectionData.iconRes,
                    content = SectionContentLambda(list, hasRows)
                )
            }
            is TopicsReportSection -> {
                // The topics card passes 485 to d.f in landscape and 440 otherwise.
                Utf8Processor.titledMessage(
                    getString(2132084895),
                    if (landscape) d.f(modifier, 485) else d.f(modifier, 440),
                    iconRes = null,
                    content = ReportFragmentLambda(sectionData, 1)
                )
            }
            is SemiDonutData -> {
                Utf8Processor.titledMessage(
                    getString(2132085151),
                    modifier,
                    iconRes = R.drawable.ic_live_view,
                    content = ReportFilterFunction(sectionData, compact, landscape, 2)
                )
            }
            is FeedbackData -> {
                // The same extra string as the table card, here passed whenever the feedback data
                // is non-empty.
                Utf8Processor.titledMessage(
                    getString(2132084944),
                    modifier,
                    if (sectionData.data.isNotEmpty()) getString(2132085143) else null,
                    remember(this, sectionData) { SectionRetryAction(this, sectionData, 1) },
                    content = ComposeLambda2(sectionData, 8, modifier, this)
                )
            }
            is EmptyReportSection -> {
                // Empty sections get only a title and an icon, with no content lambda.
                Logger5.IconTitleSection(getString(sectionData.titleRes), modifier, sectionData.iconRes)
            }
        }
    }
}
