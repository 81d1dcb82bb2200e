/*
 * Shows one report section in full inside an activity whose toolbars it borrows. onCreateView
 * reads the navigation arguments, asks the activity-scoped view model to load the section, and
 * wires the app bar's search to the view model's query. The Compose body then collects sectionData
 * and draws either the whole feedback list or the table with its sort and filter chips. Each chip
 * opens a bottom sheet whose choices go back through viewModel.applyFilters. A row or feedback
 * that carries a chat id is first loaded as a conversation and then opened in the transcript
 * screen. The search layout added to the activity's toolbar is taken off again in onDestroyView.
 */
package com.zoho.salesiq.presentation.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.domain.reports.entities.FilterIconType
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.common.util.ToolbarUtil
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel
import com.zoho.salesiq.util.AppearancesUtil
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FeedbackData
import unnamed.ReportDurationMode
import unnamed.ReportFilterField
import unnamed.TableReportSection

/**
 * The report detail view: every row of one report section, opened from the report screen's
 * view-all text (its arguments: the report type and the section's key, which the view model loads).
 */
@AndroidEntryPoint
class ReportsDetailViewFragment : Hilt_ReportsDetailViewFragment(), SearchView.OnQueryTextListener {

    /** The activity's, as the report screen's view model. */
    internal val viewModel: ReportsDetailViewmodel by activityViewModels()

    // The activity's toolbars; the search icon's layout is added to the toolbar and removed in onDestroyView.
    private var toolbar: Toolbar? = null
    /**
     * This search toolbar is hidden when the view is destroyed, so an open search does not stay on
     * screen after leaving.
     */
    private var searchToolbar: Toolbar? = null
    internal var spinnerSearchLayout: RelativeLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is not used. The ComposeView built below is this fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        val args = ReportsDetailViewFragmentArgs.fromBundle(requireArguments())
        // A report type value that matches no entry falls back to BrandReports rather than
        // failing.
        val reportType = ReportsType.entries.find { it.value == args.reportType } ?: ReportsType.BrandReports
        // The lambda turns string resource ids into text through the fragment's getString. The
        // load runs on every onCreateView, including when the view is rebuilt on coming back to
        // this screen.
        viewModel.loadData(reportType, args.sectionKey) { getString(it) }
        // The subtitle is cleared here. The title is set later from the Compose body, once the
        // section is known.
        setAppBarSubTitle("")
        initSearchToolbar()

        return ComposeView(requireContext()).apply {
            setContent {
                // Theme, light mode and font come from stored preferences. The theme is light only
                // when the stored mode equals 1, and the app font is used only when the font type
                // equals 1.
                SalesIQTheme(
                    themeId = AppearancesUtil.getThemeColorPref(),
                    isLightTheme = AppearancesUtil.getThemeMode() == 1,
                    useAppFont = AppearancesUtil.getFontType() == 1
                ) {
                    // Everything on the screen is decided inside DetailScreenBody from the view
                    // model's flows.
                    DetailScreenBody()
                }
            }
        }
    }

    /** The app bar's search icon, as the conversations list's: its query narrows the rows by their title. */
    private fun initSearchToolbar() {
        // Both toolbars are looked up by id in the activity. The fragment is shown inside it, not
        // in its own layout.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        searchToolbar = requireActivity().findViewById(R.id.searchToolbar)
        // The layout is inflated with no parent and is not attached. It is handed to ToolbarUtil
        // with this fragment as the query listener.
        spinnerSearchLayout = LayoutInflater.from(context).inflate(R.layout.spinner_search_icon, null, false) as RelativeLayout
        ToolbarUtil.setSearchView(requireContext(), toolbar, searchToolbar, spinnerSearchLayout, this, object : MenuItem.OnActionExpandListener {
            // Returning true lets the search view always expand.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean = true

            // A closed search shows every row again.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // An empty query clears the search.
                viewModel.updateSearchQuery("")
                return true
            }
        })
    }

    /**
     * Submit needs no action of its own, because the rows are already filtered on every change.
     */
    override fun onQueryTextSubmit(query: String?): Boolean = true

    override fun onQueryTextChange(newText: String?): Boolean {
        // A null text counts as an empty query, which shows every row.
        viewModel.updateSearchQuery(newText.orEmpty())
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The toolbar belongs to the activity and outlives this view. Removing the layout here
        // keeps it from staying on the toolbar after this screen is gone.
        toolbar?.removeView(spinnerSearchLayout)
        searchToolbar?.visibility = View.GONE
    }

    /** The sort sheet: each order of the view model's sort applies at a tap. */
    private fun openSortSheet() = GenericFilterBottomSheet.show(parentFragmentManager) { sheet ->
        sheet.topContent = { dismiss, _, _ ->
            FilterSheetHeader(getString(R.string.reports_sort), false, {}, dismiss)
            ReportDurationMode.entries.forEach { mode ->
                SalesIQText(
                    text = stringResource(sortLabelOf(mode)),
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.applyFilters(sortOption = mode); dismiss() }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = MaterialTheme.salesIQColors.text.primary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                )
            }
        }
    }

    /**
     * The when has no else branch, so a new ReportDurationMode entry needs a label here. STATUS
     * reuses the status filter's string.
     */
    private fun sortLabelOf(mode: ReportDurationMode): Int = when (mode) {
        ReportDurationMode.CHAT_COUNT -> R.string.reports_sort_chat_count
        ReportDurationMode.OPERATOR_NAME -> R.string.reports_sort_operator_name
        ReportDurationMode.STATUS -> R.string.reports_filter_status
    }

    /** The chat duration sheet: each of the view model's durations applies at a tap, as the sort's orders. */
    private fun openChatDurationSheet() = GenericFilterBottomSheet.show(parentFragmentManager) { sheet ->
        sheet.topContent = { dismiss, _, _ ->
            FilterSheetHeader(getString(R.string.liveinsights_chat_duration_duration), false, {}, dismiss)
            ReportsDetailViewmodel.ChatDurationFilter.entries.forEach { duration ->
                SalesIQText(
                    text = stringResource(duration.labelRes),
                    modifier = Modifier.fillMaxWidth().clickable { viewModel.applyFilters(chatDuration = duration); dismiss() }
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = MaterialTheme.salesIQColors.text.primary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                )
            }
        }
    }

    /**
     * The status or operator filter's sheet: the view model's statuses, or the table's operators (its filter items), the
     * applied ones selected; apply filters the rows by them.
     */
    private fun openFilterSheet(field: ReportFilterField) = GenericFilterBottomSheet.show(parentFragmentManager) { sheet ->
        if (field == ReportFilterField.OPERATOR_NAME) viewModel.fetchFilterData(field)
        // The sheet starts from the filters already applied, so reopening it shows the current
        // choice. Changes stay inside the sheet until Apply. For the operator filter,
        // fetchFilterData is called first so the list can fill in.
        sheet.setSelectedIds(if (field == ReportFilterField.STATUS) viewModel.appliedStatusIds.value else viewModel.appliedOperatorIds.value)
        // The two unused parameters of topContent are ignored, and only dismiss is passed on.
        sheet.topContent = { dismiss, _, _ -> FilterSheetContent(field, sheet, dismiss) }
    }

    @Composable
    private fun ColumnScope.FilterSheetContent(field: ReportFilterField, sheet: GenericFilterBottomSheet, dismiss: () -> Unit) {
        // Collected as state, so each toggle redraws the check marks at once.
        val selected by sheet.selectedIdsFlow.collectAsState()
        // Operators come from the view model's filterItems, which the fetch started in
        // openFilterSheet fills.
        val operators by viewModel.filterItems.collectAsState()
        // Clear empties only the sheet's selection. The rows are not filtered again until Apply is
        // tapped.
        FilterSheetHeader(getString(field.labelRes), selected.isNotEmpty(), { sheet.setSelectedIds(emptySet<String>()) }, dismiss)
        // Status items are built from the view model's statuses, with their labels resolved here
        // and an avatar icon type.
        val items = if (field == ReportFilterField.STATUS) {
            viewModel.statusFilterItems.map { FilterItemModel(it.id, stringResource(it.labelRes), iconType = FilterIconType.AVATAR) }
        } else operators
        items.forEach { item ->
            FilterItemRow(item, item.id in selected) {
                // The flow's current value is read at the tap, so the toggle acts on the latest
                // selection. For example, with {a} a tap on a gives {} and a tap on b gives {a,
                // b}.
                val current = sheet.selectedIdsFlow.value
                sheet.setSelectedIds(if (item.id in current) current - item.id else current + item.id)
            }
        }
        SalesIQText(
            text = stringResource(R.string.reports_filter_apply),
            modifier = Modifier.align(Alignment.End).clickable {
                // The selection as it is at the tap.
                val ids = sheet.selectedIdsFlow.value.filterIsInstance<String>().toSet()
                // Only String entries of the selection are kept. The call names just this field's
                // ids.
                if (field == ReportFilterField.STATUS) viewModel.applyFilters(statusIds = ids) else viewModel.applyFilters(operatorIds = ids)
                // The sheet closes once the choice is applied.
                dismiss()
            }.padding(16.dp),
            color = MaterialTheme.salesIQColors.themeColor,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
        )
    }

    /** A chip over the table, as the report screen's filter chips. */
    @Composable
    private fun DetailChip(label: String, onClick: () -> Unit) {
        // Detail chips always use the outline and secondary text colours. A chip's applied state
        // shows only as the count in its label.
        val colors = MaterialTheme.salesIQColors
        SalesIQText(
            text = label,
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .border(1.dp, colors.surfaces.outline, RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = colors.text.secondary,
            maxLines = 1,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
        )
    }

    /** Loads the row's conversation, then opens its chat. */
    private fun loadConversationById(conversationId: Long) =
        viewModel.getSingleConversation(conversationId) { openConversation(it) }

    /**
     * The transcript is opened from a bundle built from the loaded conversation.
     */
    private fun openConversation(conversation: Conversation) {
        // The transcript screen reads these keys, as the report screen's chat bundle.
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
        // The action is defined only from this destination; a second tap after leaving it skips navigation.
        if (findNavController().currentDestination?.id == R.id.reportsDetailViewFragment) {
            // Navigation uses the action's id with chatBundle, so the arguments come only from
            // that bundle.
            findNavController().navigate(ReportsDetailViewFragmentDirections.actionReportsDetailViewFragmentToChatTranscriptFragment().actionId, chatBundle, null)
        }
    }

    /** Every feedback, drawn as the report screen's feedback card draws its five; a feedback opens its chat. */
    @Composable
    private fun FeedbackBody(feedback: FeedbackData) {
        // Keyed on Unit, the title is set once each time the feedback list enters composition.
        LaunchedEffect(Unit) { setAppBarTitle(getString(R.string.reports_chat_feedback)) }
        // A lazy list composes only the visible feedbacks, however many the section holds.
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp)) {
            // Entries that are not FeedBackItem are dropped. Unlike the report card, which shows
            // five, every feedback is listed here.
            items(feedback.data.filterIsInstance<FeedBackItem>()) { item ->
                FeedbackItemContent(item, Modifier.fillMaxWidth().clickable { loadConversationById(item.chatId) }.padding(vertical = 10.dp))
            }
        }
    }

    /** The table's header row over all its rows, each cell its text and, where it has one, its sub-text. */
    @Composable
    private fun DetailScreenBody() {
        // Every new value of sectionData recomposes the body and can switch between the feedback
        // and table forms.
        val section by viewModel.sectionData.collectAsState()
        (section as? FeedbackData)?.let { FeedbackBody(it); return }
        // Any other value, such as one from before the section has loaded, draws nothing.
        val table = section as? TableReportSection ?: return
        // Keyed on the title, so loading a table with a different title sets the app bar title
        // again.
        LaunchedEffect(table.title) { setAppBarTitle(getString(table.title)) }
        val colors = MaterialTheme.salesIQColors
        // The applied filters are collected only to show counts on the chips. The rows arrive
        // already filtered in sectionData.
        val statuses by viewModel.appliedStatusIds.collectAsState()
        val operators by viewModel.appliedOperatorIds.collectAsState()
        val duration by viewModel.appliedChatDuration.collectAsState()
        Column(modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp)) {
            // The sort; the status filter where the table has a status column, the operator filter where its rows have an
            // operator, the chat duration filter on the long running chats.
            Row(modifier = Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                DetailChip(stringResource(R.string.reports_sort)) { openSortSheet() }
                // The status chip shows only when a header column uses the common status string
                // resource.
                if (table.headerCell.any { it.columnId == R.string.common_status }) {
                    val label = stringResource(ReportFilterField.STATUS.labelRes)
                    // For example, with two statuses applied the chip reads as its label followed
                    // by " (2)".
                    DetailChip(if (statuses.isEmpty()) label else "$label (${statuses.size})") { openFilterSheet(ReportFilterField.STATUS) }
                }
                // The operator chip is decided from the rows alone: any cell flagged isOperator in
                // any row turns it on. The footer is not checked.
                if (table.rows.any { row -> row.any { it.isOperator } }) {
                    val label = stringResource(ReportFilterField.OPERATOR_NAME.labelRes)
                    DetailChip(if (operators.isEmpty()) label else "$label (${operators.size})") { openFilterSheet(ReportFilterField.OPERATOR_NAME) }
                }
                // The duration chip shows only for the long running chats table, labelled with the
                // duration currently applied.
                if (table.title == R.string.reports_long_running_chats) {
                    DetailChip(stringResource(duration.labelRes)) { openChatDurationSheet() }
                }
            }
            // The header row is the first lazy item, so it scrolls away with the rows rather than
            // staying pinned.
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
                        table.headerCell.forEach { cell ->
                            SalesIQText(
                                text = cell.columnId?.let { stringResource(it) } ?: cell.text.orEmpty(),
                                modifier = Modifier.weight(1f),
                                color = colors.text.secondary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
                            )
                        }
                    }
                }
                // Every row is listed, plus the footer when it is not null, where the report card
                // shows only five.
                items(table.rows + listOfNotNull(table.footer)) { row ->
                    // A row that carries a chat (a long running chat's reference id) opens it.
                    val openChat = row.firstNotNullOfOrNull { it.chatId }?.let { Modifier.clickable { loadConversationById(it) } } ?: Modifier
                    // The click is added before the padding, so the whole padded row is the tap
                    // target. A row with no chat id gets a plain Modifier and does not respond to
                    // taps.
                    Row(modifier = Modifier.fillMaxWidth().then(openChat).padding(vertical = 10.dp)) {
                        // As in the report card, columns follow the header: a missing cell shows
                        // "-" and cells past the header count are not drawn.
                        table.headerCell.indices.forEach { index ->
                            val cell = row.getOrNull(index)
                            // The text and sub-text are joined by a space, and a null sub-text is
                            // dropped. For example, "A" and "B" read "A B", while "A" with no
                            // sub-text reads "A".
                            SalesIQText(
                                text = listOfNotNull(cell?.text ?: "-", cell?.subText).joinToString(" "),
                                modifier = Modifier.weight(1f),
                                color = colors.text.primary,
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                            )
                        }
                    }
                }
            }
        }
    }
}
