package com.zoho.salesiq.presentation.reports.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Patterns
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.reports.viewmodel.PendingExportParams
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppText
import unnamed.AppTextStyle
import unnamed.AppThemeColors
import unnamed.PasswordDialogState
import unnamed.TextRole
import unnamed.TextSize
import unnamed.currentThemeColors

@AndroidEntryPoint
class ReportFragment : Hilt_ReportFragment() {

    companion object {

        private fun readPendingExport(qje1: State<PendingExportParams?>): PendingExportParams? {
            return qje1.value
        }

        private fun readPasswordDialogState(state1: State<PasswordDialogState>): PasswordDialogState {
            return state1.value
        }

        private fun readStringState(state1: MutableState<String>): String {
            return state1.value
        }

        private fun writeStringState(state1: MutableState<String>, s: String) {
            state1.value = s
        }

        private fun readBooleanState(state1: MutableState<Boolean>): Boolean {
            return state1.value
        }

        private fun writeBooleanState(state1: MutableState<Boolean>, z: Boolean) {
            state1.value = z
        }

        private fun readLongState(state1: MutableState<Long>): Long {
            return state1.value
        }

        private fun setCustomFromState(state1: MutableState<Long>, l: Long) {
            state1.value = l
        }

        private fun applyCustomRangeState(
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            l: Long,
            l1: Long,
        ) {
            // This only hides the picker and stores the range. Unlike onCustomRangeSelected, it
            // does not apply anything to the view model.
            writeBooleanState(state1, false)
            setCustomFromState(state2, l)
            setCustomToState(state3, l1)
        }

        private fun dateFilterListContent(
            filters: List<ReportViewModel.DateFilter>,
            fragment: ReportFragment,
            selectedFilterId: MutableState<String>,
            appliedFilterId: MutableState<String>,
            onFilterApplied: () -> Unit,
            showCustomRangePicker: MutableState<Boolean>,
            customFromDraft: MutableState<Long>,
            customToDraft: MutableState<Long>,
            customFrom: MutableState<Long>,
            customTo: MutableState<Long>,
            scope: LazyListScope,
        ) {
            // Each row shows the filter id itself as its label.
            scope.items(filters) { filter ->
                AppText(
                    text = filter.id,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            setDateFilterId(selectedFilterId, filter.id)
                            // Choosing the custom range only opens the picker. Nothing is applied
                            // to the view model until onCustomRangeSelected delivers both dates.
                            if (filter == ReportViewModel.DateFilter.CUSTOM_RANGE) {
                                setFlag(showCustomRangePicker, true)
                            } else {
                                // Every other filter resets both the draft and the applied custom
                                // bounds to zero first. This way a leftover range cannot be sent
                                // with a preset filter, which is always applied with 0L and 0L.
                                setCustomFrom(customFromDraft, 0L)
                                setCustomTo(customToDraft, 0L)
                                setCustomFromState(customFrom, 0L)
                                setCustomToState(customTo, 0L)
                                writeStringState(appliedFilterId, filter.id)
                                fragment.viewModel.applyDateFilter(filter.id, 0L, 0L)
                                onFilterApplied()
                            }
                        },
                )
            }
        }

        // Reverts to the given filter when the custom range was closed without both dates set
        private fun onDateFilterSelected(
            a1: ReportViewModel.DateFilter,
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            state4: MutableState<String>,
            state5: MutableState<String>,
        ) {
            setFlag(state1, false)
            // A zero bound means that end of the range was never picked, so if either is still
            // zero the selection and the applied filter id fall back to the given filter, because
            // a half-set custom range is never kept.
            if (readCustomFrom(state2) == 0L || readCustomTo(state3) == 0L) {
                setDateFilterId(state4, a1.id)
                writeStringState(state5, a1.id)
            }
        }

        private fun onCustomRangeSelected(
            fragment: ReportFragment,
            function: () -> Unit,
            state1: MutableState<Boolean>,
            state2: MutableState<Long>,
            state3: MutableState<Long>,
            state4: MutableState<Long>,
            state5: MutableState<Long>,
            l: Long,
            l1: Long,
        ) {
            // The picker is hidden and both draft and applied bounds are stored before the view
            // model is told. The callback runs last, after the filter is applied.
            setFlag(state1, false)
            setCustomFrom(state2, l)
            setCustomTo(state3, l1)
            setCustomFromState(state4, l)
            setCustomToState(state5, l1)
            fragment.viewModel.applyDateFilter(ReportViewModel.DateFilter.CUSTOM_RANGE.id, l, l1)
            function.invoke()
        }

        private fun clearFilters(fragment: ReportFragment, state1: MutableState<Long>, state2: MutableState<Long>) {
            // The local custom bounds are zeroed before the view model clears its filters, so the
            // screen cannot show a range that is no longer applied.
            setCustomFromState(state1, 0L)
            setCustomToState(state2, 0L)
            fragment.viewModel.clearAllFilters()
        }

        private fun onPasswordEntered(fragment: ReportFragment, password: String) {
            fragment.viewModel.onPasswordConfirmed(password)
        }

        private fun onPasswordCancelled(fragment: ReportFragment) {
            fragment.viewModel.onPasswordDialogDismissed()
        }

        /**
         * This hides the dialog locally only. Unlike onPasswordCancelled, the view model is not
         * notified.
         */
        private fun hidePasswordDialog(state1: MutableState<Boolean>) {
            writeBooleanState(state1, false)
        }

        private fun openPricingPage() {
            val pricingUrl = "https://www.product.example/pricing.html"
            // The launch runs only if the address matches the platform's web URL pattern. A failed
            // launch, such as when no app can open the link, is caught and only logged.
            if (Patterns.WEB_URL.matcher(pricingUrl).matches()) {
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setData(Uri.parse(pricingUrl))
                    intent.setFlags(268435456)
                    // The application context is used because this companion function holds no
                    // fragment or activity reference.
                    SalesIQApplication.getAppContext().startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @Composable
        private fun RowScope.pricingButtonContent(theme: AppThemeColors) {
            AppText(
                text = stringResource(2132085136),
                color = theme.text.onAccent,
                style = AppTextStyle(TextRole.LABEL, TextSize.LARGE),
            )
        }

        // Result of the export sheet: turns the returned bundle into export parameters
        private fun onExportParamsRequested(fragment: ReportFragment, requestKey: String, bundle: Bundle) {
            // Missing keys get defaults: an empty file name, "XLS", TODAY and zero custom bounds.
            // Zero bounds mean no custom range.
            val fileName = bundle.getString("file_name", "")
            val fileFormat = bundle.getString("file_format", "XLS")
            val rawReportType = bundle.getString("report_type", ReportsType.BrandReports.value)
            val dateFilterId = bundle.getString("date_filter_id", ReportViewModel.DateFilter.TODAY.id)
            val customFrom = bundle.getLong("custom_from", 0L)
            val customTo = bundle.getLong("custom_to", 0L)

            // An unknown or missing report type value falls back to BrandReports rather than
            // failing.
            val reportTypePojo = ReportsType.entries.firstOrNull { it.value == rawReportType } ?: ReportsType.BrandReports

            val params = PendingExportParams(fileName, fileFormat, reportTypePojo, dateFilterId, customFrom, customTo)
            fragment.viewModel.onExportParamsReceived(params)
        }
    }

    /**
     * The sheet's result comes back through onExportParamsRequested, which forwards it to the view
     * model.
     */
    fun onExportReport() {
        val companion = ReportExportFragment.Companion
        // The current report type is passed so the export sheet opens on the report being viewed.
        companion.show(viewModel.reportType.value, childFragmentManager)
    }

    fun onRefreshReport() {
        viewModel.fetchCurrentReport()
    }

    private fun openChatScreen(conversation: Conversation) {
        // The transcript screen reads these keys. The conversation and department ids travel as
        // Long, and the start time travels as liveintime.
        val chatBundle = Bundle().apply {
            putInt("type", 1)
            putString("uvid", conversation.uvid)
            putString("chat_id", conversation.chatId)
            putLong("cuid", conversation.conversationId)
            putLong("deptid", conversation.department.id)
            putInt("status", conversation.statusCode)
            putLong("liveintime", conversation.startTime)
            putBoolean("isprevious", false)
        }
        val currentDestId = findNavController().currentDestination?.id
        // The action id is defined only from this destination, and findNavController() rejects an
        // action unknown to the current one. A null destination or a second tap after leaving this
        // screen skips navigation.
        if (currentDestId == R.id.reportFragment) {
            findNavController().navigate(ReportFragmentDirections.actionReportFragmentToChatTranscriptFragment().actionId, chatBundle, null)
        }
    }

    // Overlay shown over the report when reports are not part of the current plan
    @Composable
    private fun BoxScope.reportsNotEnabled() {
        val theme = currentThemeColors()
        val textColors = theme.text
        // The overlay surface follows the current light or dark theme so it matches the screen
        // behind it.
        val surface = if (theme.isLight) AppThemeColors.lightThemeSurface else AppThemeColors.darkSurface
        Box(
            modifier = Modifier
                .fillMaxSize()
                // Swallows touches so the report underneath cannot be used
                .pointerInput(Unit) { detectTapGestures { } }
                .background(
                    Brush.verticalGradient(
                        listOf(
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                            surface.copy(alpha = 0.9f),
                        )
                    )
                )
                .align(Alignment.Center),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 32.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_jet_icon),
                    contentDescription = "locked",
                    modifier = Modifier.size(110.dp),
                )
                Spacer(modifier = Modifier.height(12.dp))
                AppText(
                    text = stringResource(2132085137),
                    color = textColors.primary,
                    style = AppTextStyle(TextRole.TITLE, TextSize.MEDIUM),
                )
                Spacer(modifier = Modifier.height(6.dp))
                AppText(
                    text = stringResource(2132085138),
                    color = textColors.secondary,
                    textAlign = TextAlign.Center,
                    style = AppTextStyle(TextRole.BODY, TextSize.MEDIUM),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // RoundedCornerShape with an Int takes a percentage, so 100 rounds each corner
                // fully into a pill shape.
                Button(
                    onClick = { openPricingPage() },
                    modifier = Modifier.width(200.dp),
                    shape = RoundedCornerShape(100),
                    colors = ButtonDefaults.buttonColors(backgroundColor = theme.accent.primary),
                ) {
                    pricingButtonContent(theme)
                }
            }
        }
    }
}
