package com.zoho.salesiq.presentation.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.conversations.entities.Conversation
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import com.zoho.salesiq.presentation.reports.viewmodel.ReportsDetailViewmodel
import com.zoho.salesiq.util.AppearancesUtil
import dagger.hilt.android.AndroidEntryPoint
import unnamed.FeedbackData
import unnamed.TableReportSection

/**
 * The report detail view: every row of one report section, opened from the report screen's
 * view-all text (its arguments: the report type and the section's key, which the view model loads).
 */
@AndroidEntryPoint
class ReportsDetailViewFragment : Hilt_ReportsDetailViewFragment() {

    /** The activity's, as the report screen's view model. */
    internal val viewModel: ReportsDetailViewmodel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val args = ReportsDetailViewFragmentArgs.fromBundle(requireArguments())
        val reportType = ReportsType.entries.find { it.value == args.reportType } ?: ReportsType.BrandReports
        viewModel.loadData(reportType, args.sectionKey) { getString(it) }
        setAppBarSubTitle("")

        return ComposeView(requireContext()).apply {
            setContent {
                SalesIQTheme(
                    themeId = AppearancesUtil.getThemeColorPref(),
                    isLightTheme = AppearancesUtil.getThemeMode() == 1,
                    useAppFont = AppearancesUtil.getFontType() == 1
                ) {
                    DetailScreenBody()
                }
            }
        }
    }

    /** Loads the row's conversation, then opens its chat. */
    private fun loadConversationById(conversationId: Long) =
        viewModel.getSingleConversation(conversationId) { openConversation(it) }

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
            findNavController().navigate(ReportsDetailViewFragmentDirections.actionReportsDetailViewFragmentToChatTranscriptFragment().actionId, chatBundle, null)
        }
    }

    /** Every feedback, drawn as the report screen's feedback card draws its five; a feedback opens its chat. */
    @Composable
    private fun FeedbackBody(feedback: FeedbackData) {
        LaunchedEffect(Unit) { setAppBarTitle(getString(R.string.reports_chat_feedback)) }
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp)) {
            items(feedback.data.filterIsInstance<FeedBackItem>()) { item ->
                FeedbackItemContent(item, Modifier.fillMaxWidth().clickable { loadConversationById(item.chatId) }.padding(vertical = 10.dp))
            }
        }
    }

    /** The table's header row over all its rows, each cell its text and, where it has one, its sub-text. */
    @Composable
    private fun DetailScreenBody() {
        val section by viewModel.sectionData.collectAsState()
        (section as? FeedbackData)?.let { FeedbackBody(it); return }
        val table = section as? TableReportSection ?: return
        LaunchedEffect(table.title) { setAppBarTitle(getString(table.title)) }
        val colors = MaterialTheme.salesIQColors
        LazyColumn(modifier = Modifier.fillMaxSize().padding(horizontal = 18.dp)) {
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
            items(table.rows + listOfNotNull(table.footer)) { row ->
                // A row that carries a chat (a long running chat's reference id) opens it.
                val openChat = row.firstNotNullOfOrNull { it.chatId }?.let { Modifier.clickable { loadConversationById(it) } } ?: Modifier
                Row(modifier = Modifier.fillMaxWidth().then(openChat).padding(vertical = 10.dp)) {
                    table.headerCell.indices.forEach { index ->
                        val cell = row.getOrNull(index)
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
