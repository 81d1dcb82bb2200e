package com.zoho.salesiq

import android.view.Gravity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.domain.conversations.entities.DrawerItem
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest.allTexts
import com.zoho.salesiq.presentation.conversations.ConversationJobsTest.semantics
import com.zoho.salesiq.presentation.reports.composables.bottomsheets.GenericFilterBottomSheet
import com.zoho.salesiq.presentation.reports.fragment.ReportExportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportFragment
import com.zoho.salesiq.presentation.reports.fragment.ReportsDetailViewFragment
import com.zoho.salesiq.presentation.reports.viewmodel.ExportState
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import com.zoho.salesiq.stubs.ConversationsEndpoints
import com.zoho.salesiq.stubs.ReportsEndpoints
import com.zoho.salesiq.stubs.VisitorsEndpoints
import com.zoho.salesiq.util.SalesIQCache
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.supervisorScope
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AppUtils
import unnamed.ArticlesAndFaqsCache
import unnamed.DateRangeUtils
import unnamed.DrawerItemViewHolder
import unnamed.OperatorReportsSync
import unnamed.ReportsApiService
import unnamed.ReportsLocalSource
import unnamed.ReportsRepository
import unnamed.countryFlagEmoji
import unnamed.countryNameFromCode
import unnamed.formatElapsedTime
import unnamed.formatPercent
import unnamed.SyncBrandReportsBlock
import unnamed.TableReportSection

/**
 * Reports against the reports area of the app's server stand-in, signed in: the operator, brand and live insights
 * report screens opened from the drawer showing the synced cards, and the steps the syncs stand on, the chosen date range turned into the KPI
 * cards request of the reports' remote source (the app's Retrofit) and the cards it reads back, the operator range sync
 * storing a section that the report flow gives back, and the brand range sync's requests for each brand section.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsJobsTest {

    private lateinit var app: SignedInApp
    private val reports = ReportsEndpoints()

    @Before
    fun startApp() {
        // The conversations list's static state from an earlier class's start (tests here open the list).
        ConversationJobsTest.forgetLists()
        app = SignedInApp()
        app.appServer.add(reports)
    }

    @After
    fun stop() {
        app.close()
        // The portal's configurations the app keeps for the process (a test that syncs them).
        SalesIQCache.getInstance().configurations = null
        // The process's initial-sync flag (articlesLoading), which each post-login sync flips: left true, the next start's
        // conversations sync does not run (MainViewModel.syncConversations, StatusSyncCallable), and its list stays empty.
        ArticlesAndFaqsCache.instance = null
    }

    @Test
    fun operatorReportsFromTheDrawerDrawTheSyncedCards() {
        // Today's range, the screen's own when no date filter is applied: two attended chats and a missed one.
        val (todayFrom, _) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1002", true, 4))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1002", false, 0))
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.OperatorReports)

        // The screen draws the overview's cards, each its figure over its label.
        SignedInApp.await({ semantics(view, "Attended chats") != null && semantics(view, "Missed chats") != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertEquals("2", figureOf(semantics(view, "Attended chats")!!))
        assertEquals("1", figureOf(semantics(view, "Missed chats")!!))
        assertNull(semantics(view, main.getString(R.string.reports_not_enabled_title)))
    }

    @Test
    fun operatorReportsChatsCardTotalsTheDaysAttendedAndMissedChats() {
        // Today: three attended chats and two missed ones; the Chats card's total is their sum, from the day's activity.
        val (todayFrom, _) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        for (attended in listOf(true, true, true, false, false)) {
            reports.addConversation(SignedInApp.SCREEN, ReportsEndpoints.Conversation(todayFrom, "1", "1001", attended, 0))
        }
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.OperatorReports)
        val total = main.getString(R.string.reports_op_total_chats)
        SignedInApp.await({ semantics(view, total)?.let { figureOf(it) } == "5" }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
    }

    @Test
    fun brandReportsFromTheDrawerDrawTheSyncedCards() {
        // Today's range, the screen's own: three visits that led to a chat, the first visitor's second visit (its first
        // was yesterday, outside the range).
        val (todayFrom, _) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom - 86_400_000, "1", "1001", true, 5, "v1", "IN", "mobile", "direct"))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5, "v1", "IN", "mobile", "direct"))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1002", true, 4, "v2", "US", "desktop", "direct"))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1002", false, 0, "v3", "IN", "desktop", "referrals"))
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.BrandReports)

        // The brand overview's cards, the visitors chart's legend and the brand chats chart's total, with today's figures.
        val totalVisits = main.getString(R.string.siq_total_visits)
        val totalChats = main.getString(R.string.siq_totalchats)
        SignedInApp.await({ semantics(view, totalVisits) != null && semantics(view, totalChats) != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertEquals("3", figureOf(semantics(view, totalVisits)!!))
        assertEquals("2", valueOf(semantics(view, main.getString(R.string.siq_new_visitors))!!))
        assertEquals("1", valueOf(semantics(view, main.getString(R.string.siq_returning_visitors))!!))
        assertEquals("3", figureOf(semantics(view, totalChats)!!))
        assertEquals(setOf("brandreports/sessions", "brandreports/visitordevice", "brandreports/visitorsource",
            "brandreports/visitorregion", "brandreports/conversations", "reportstable/brands"),
            reports.brandRequests.map { it.encodedPath.substringAfter("/$screen/") }.toSet())
    }

    /**
     * Issue 49 item 5: the visitor history's first page with a next key set LiveData values on the app's IO scope,
     * which threw and cancelled that scope; the brand sync launched on it then sent nothing and the screen kept its
     * placeholders' shimmer.
     */
    @Test
    fun brandReportsAfterAPagedVisitorHistoryDrawTheSyncedCards() {
        // A saved view with more visitors than the history's page (20): the first page's reply has a next key.
        val visitors = VisitorsEndpoints()
        app.appServer.add(visitors)
        visitors.addView(11, "All visitors")
        for (i in 0..20) visitors.addHistoryVisitor(11, 501L + i, "uu-$i", "Visitor $i", "v$i@acme.test")
        val (todayFrom, _) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        reports.addConversation(SignedInApp.SCREEN, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5, "v1", "IN", "mobile", "direct"))
        val main = app.signIn().launch()
        val history = openReportsFromTheDrawer(main, DrawerItem.History)
        SignedInApp.await({ SignedInApp.texts(history).contains("127.0.0.1") }) { "history ${SignedInApp.texts(history)}" }
        app.quiet()

        // The brand screen after it still syncs its sections (the app's scope lives on) and draws the cards.
        val view = openReportsFromTheDrawer(main, DrawerItem.BrandReports)
        val totalVisits = main.getString(R.string.siq_total_visits)
        SignedInApp.await({ semantics(view, totalVisits) != null }) {
            "brand requests ${reports.brandRequests.size}, screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertEquals("1", figureOf(semantics(view, totalVisits)!!))
    }

    @Test
    fun visitsByRegionViewAllOpensTheDetailWithEveryRegion() {
        // Today's seven visits from six regions, two from India: the brand screen's card shows five regions and its
        // view-all text.
        val (todayFrom, minute) = today()
        val screen = SignedInApp.SCREEN
        val regions = listOf("IN", "IN", "US", "GB", "DE", "FR", "JP")
        regions.forEachIndexed { index, region ->
            reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom + index * minute, "1", "1001", true, 5,
                "v$index", region, "desktop", "direct"))
        }
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.BrandReports)

        // The view-all text opens the detail view, which draws every region, India first with its two visits.
        val name = { code: String -> "${code.countryFlagEmoji()} ${code.countryNameFromCode()}" }
        val detail = openViewAll(main, view, name("IN"))
        assertEquals("2 (${formatPercent(2, 2, 7)})", valueOf(semantics(detail.requireView(), name("IN"))!!))
        // The list is lazy (only the rows in the window are drawn): the rows it holds are every region, India first.
        val rows = (detail.viewModel.sectionData.value as TableReportSection).rows
        assertEquals(name("IN"), rows.first().first().text)
        assertEquals(regions.distinct().map(name).toSet(), rows.map { it.first().text }.toSet())
    }

    @Test
    fun chatLoadViewAllOpensTheDetailWithEveryOperator() {
        // Today's seven attended chats of six operators, Ann's two: the operator screen's chat load card shows five
        // operators and its view-all text.
        val (todayFrom, minute) = today()
        val screen = SignedInApp.SCREEN
        val names = listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay")
        names.forEachIndexed { index, name -> reports.nameOperator(screen, "${1001 + index}", name) }
        (names.indices + 0).forEachIndexed { n, index ->
            reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom + n * minute, "1", "${1001 + index}", true, 5))
        }
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.OperatorReports)

        // The detail view holds every operator, Ann first with her share of the seven accepted chats.
        val detail = openViewAll(main, view, "Ann")
        assertEquals("${formatPercent(1, 2, 7)} (2 chats)", valueOf(semantics(detail.requireView(), "Ann")!!))
        val rows = (detail.viewModel.sectionData.value as TableReportSection).rows
        assertEquals("Ann", rows.first().first().text)
        assertEquals(names.toSet(), rows.map { it.first().text }.toSet())
    }

    @Test
    fun operatorEngagementViewAllOpensTheDetailWithEveryOperator() {
        // Six operators with attended chats: the live insights' operator engagement card shows five and its view-all text.
        val (todayFrom, minute) = today()
        val screen = SignedInApp.SCREEN
        val names = listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay")
        names.forEachIndexed { index, name ->
            reports.nameOperator(screen, "${1001 + index}", name)
            reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom + index * minute, "1", "${1001 + index}", true, 5))
        }
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)

        // The detail view holds every operator, by name.
        val detail = openViewAll(main, view, "Ann")
        val rows = (detail.viewModel.sectionData.value as TableReportSection).rows
        assertEquals(names, rows.map { it.first().text })
    }

    @Test
    fun theDetailsSearchNarrowsItsRows() {
        val main = chatLoadOfSixOperators(listOf(1, 1, 1, 1, 1, 1))
        val detail = openViewAll(main, openReportsFromTheDrawer(main, DrawerItem.OperatorReports), "Fay")

        // The app bar's search icon opens the search toolbar; its query keeps the rows whose name holds it.
        detail.spinnerSearchLayout!!.findViewById<android.view.View>(R.id.ivSearch).performClick()
        val search = main.findViewById<Toolbar>(R.id.searchToolbar).menu.findItem(R.id.action_filter_search).actionView as SearchView
        search.setQuery("fa", false)
        SignedInApp.await({ detailNames(detail) == listOf("Fay") }) { "rows ${detailNames(detail)}" }
    }

    @Test
    fun theDetailsSortOrdersItsRowsByName() {
        // Fay's three chats and Ann's two put them first in the loaded order (by accepted chats).
        val main = chatLoadOfSixOperators(listOf(2, 1, 1, 1, 1, 3))
        val detail = openViewAll(main, openReportsFromTheDrawer(main, DrawerItem.OperatorReports), "Fay")
        assertEquals("Fay", detailNames(detail).first())

        // The sort chip's sheet: the operator name order.
        ConversationJobsTest.click(semantics(detail.requireView(), main.getString(R.string.reports_sort))!!)
        SignedInApp.await({ sheet(detail)?.let { semantics(it, main.getString(R.string.reports_sort_operator_name)) } != null }) { "no sort sheet" }
        ConversationJobsTest.click(semantics(sheet(detail)!!, main.getString(R.string.reports_sort_operator_name))!!)
        SignedInApp.await({ detailNames(detail) == listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay") }) { "rows ${detailNames(detail)}" }
    }

    @Test
    fun theDetailsStatusFilterNarrowsItsRows() {
        // Six operators with attended chats in the live insights' operator engagement; the stand-in gives no operator
        // status, so each is offline.
        val (todayFrom, minute) = today()
        val names = listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay")
        names.forEachIndexed { index, name ->
            reports.nameOperator(SignedInApp.SCREEN, "${1001 + index}", name)
            reports.addConversation(SignedInApp.SCREEN, ReportsEndpoints.Conversation(todayFrom + index * minute, "1", "${1001 + index}", true, 5))
        }
        val main = app.signIn().launch()
        val detail = openViewAll(main, openReportsFromTheDrawer(main, DrawerItem.LiveInsights), "Ann")

        // The status chip's sheet: available, applied, leaves none of the six (all offline).
        assertEquals(names, detailNames(detail))
        ConversationJobsTest.click(semantics(detail.requireView(), main.getString(R.string.reports_filter_status))!!)
        val available = main.getString(R.string.reports_op_column_available)
        SignedInApp.await({ sheet(detail)?.let { semantics(it, available) } != null }) { "no status sheet" }
        ConversationJobsTest.click(semantics(sheet(detail)!!, available)!!)
        ConversationJobsTest.click(semantics(sheet(detail)!!, main.getString(R.string.reports_filter_apply))!!)
        SignedInApp.await({ detailNames(detail).isEmpty() }) { "rows ${detailNames(detail)}" }
        assertNotNull(semantics(detail.requireView(), main.getString(R.string.reports_filter_status) + " (1)"))
    }

    @Test
    fun theDetailsOperatorFilterNarrowsItsRows() {
        val main = chatLoadOfSixOperators(listOf(1, 1, 1, 1, 1, 1))
        val detail = openViewAll(main, openReportsFromTheDrawer(main, DrawerItem.OperatorReports), "Fay")

        // The operator chip's sheet lists the table's operators; Ben and Eli, applied, are the rows left.
        ConversationJobsTest.click(semantics(detail.requireView(), main.getString(R.string.reports_filter_operator))!!)
        SignedInApp.await({ sheet(detail)?.let { semantics(it, "Eli") } != null }) { "no operator sheet" }
        ConversationJobsTest.click(semantics(sheet(detail)!!, "Ben")!!)
        ConversationJobsTest.click(semantics(sheet(detail)!!, "Eli")!!)
        ConversationJobsTest.click(semantics(sheet(detail)!!, main.getString(R.string.reports_filter_apply))!!)
        SignedInApp.await({ detailNames(detail).toSet() == setOf("Ben", "Eli") }) { "rows ${detailNames(detail)}" }
        assertNotNull(semantics(detail.requireView(), main.getString(R.string.reports_filter_operator) + " (2)"))
    }

    @Test
    fun theDetailsChatDurationFilterNarrowsItsRows() {
        // Six open chats of the operator (as aLongRunningChatsRowOpensItsChat); Ann's began a second ago, the others long ago.
        val conversations = ConversationsEndpoints()
        app.appServer.add(conversations)
        val operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id
        listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay").forEachIndexed { index, name ->
            conversations.addChat(21L + index, name, "connected", 2, operatorId)
        }
        conversations.chats[21L]!!.lastModifiedTime = System.currentTimeMillis()
        val main = app.signIn().launch()
        ConversationJobsTest.openList(main)
        SignedInApp.await({ storedConnectedChats() == 6 }) { "stored ${storedConnectedChats()}, served ${conversations.calls}" }
        val detail = openViewAll(main, openReportsFromTheDrawer(main, DrawerItem.LiveInsights), main.getString(R.string.common_reference_id))

        // The duration chip's sheet: above 5 minutes leaves every chat but Ann's.
        ConversationJobsTest.click(semantics(detail.requireView(), main.getString(R.string.reports_op_filter_all))!!)
        val above5 = main.getString(R.string.reports_op_filter_above_5_min)
        SignedInApp.await({ sheet(detail)?.let { semantics(it, above5) } != null }) { "no duration sheet" }
        ConversationJobsTest.click(semantics(sheet(detail)!!, above5)!!)
        SignedInApp.await({ detailNames(detail).toSet() == setOf("Ben", "Cara", "Dev", "Eli", "Fay") }) { "rows ${detailNames(detail)}" }
    }

    /** Six named operators' attended chats of today, [chats] of each; the app signed in and started. */
    private fun chatLoadOfSixOperators(chats: List<Int>): MainActivity {
        val (todayFrom, minute) = today()
        var n = 0L
        listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay").forEachIndexed { index, name ->
            reports.nameOperator(SignedInApp.SCREEN, "${1001 + index}", name)
            repeat(chats[index]) {
                reports.addConversation(SignedInApp.SCREEN, ReportsEndpoints.Conversation(todayFrom + n++ * minute, "1", "${1001 + index}", true, 5))
            }
        }
        return app.signIn().launch()
    }

    /**
     * Today's start and the minute today's data is laid out by: today's range ends now, and the tests put data up to ten
     * minutes past the start, so in a day's first ten minutes the minute is a tenth of the day's age (data in the past).
     */
    private fun today(): Pair<Long, Long> {
        val (todayFrom, now) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        return todayFrom to minOf(60_000L, (now - todayFrom) / 10)
    }

    /** The detail view's rows (the view model's list: the lazy list draws a few), by their first cell. */
    private fun detailNames(detail: ReportsDetailViewFragment): List<String?> =
        (detail.viewModel.sectionData.value as TableReportSection).rows.map { it.first().text }

    /** The shown sheet of the detail view, its content's view (not its bottom bar's); null while none is shown. */
    private fun sheet(detail: ReportsDetailViewFragment): android.view.View? =
        (detail.parentFragmentManager.findFragmentByTag("GenericFilterBottomSheet") as? GenericFilterBottomSheet)
            ?.dialog?.takeIf { it.isShowing }?.findViewById(R.id.compose_view)

    @Test
    fun aLongRunningChatsRowOpensItsChat() {
        // Six open chats of the operator, stored by the conversations list's sync (as ConversationJobsTest opens it):
        // the live insights' long running chats, built from the stored open chats, show five and the view-all text.
        val conversations = ConversationsEndpoints()
        app.appServer.add(conversations)
        val operatorId = app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id
        listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay").forEachIndexed { index, name ->
            conversations.addChat(21L + index, name, "connected", 2, operatorId)
        }
        val main = app.signIn().launch()
        ConversationJobsTest.openList(main)
        SignedInApp.await({ storedConnectedChats() == 6 }) { "stored ${storedConnectedChats()}, served ${conversations.calls}" }
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)

        // The detail's rows carry their chat: Ann's (reference id 21) opens her chat's transcript.
        // The list is lazy: Ann's row, the last of six under the header, is drawn once scrolled to.
        val detail = openViewAll(main, view, main.getString(R.string.common_reference_id))
        val root = ConversationJobsTest.composeRoot(detail.requireView())!!.semanticsOwner.rootSemanticsNode
        find(root) { SemanticsActions.ScrollToIndex in it.config }!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(6)
        SignedInApp.idle()
        ConversationJobsTest.click(semantics(detail.requireView(), "21")!!)
        SignedInApp.await({ app.current() is ChatTranscriptFragment }) { "shown ${app.current()}" }
        assertEquals(21L, (app.current() as ChatTranscriptFragment).chatDetails.cuid)
    }

    @Test
    fun feedbackViewAllShowsEveryFeedbackAndAFeedbackOpensItsChat() {
        // Six feedbacks on today's chats 21..26 (the live insights' feedback card shows five and its view-all text); Ann's
        // chat (21) is stored by the conversations list's sync, the only open one (no long running chats' view-all).
        val conversations = ConversationsEndpoints()
        app.appServer.add(conversations)
        conversations.addChat(21L, "Ann", "connected", 2, app.portal.operator(SignedInApp.SCREEN, SignedInApp.ZUID).id)
        val (todayFrom, minute) = today()
        val names = listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay")
        names.forEachIndexed { index, name ->
            reports.addConversation(SignedInApp.SCREEN, ReportsEndpoints.Conversation(todayFrom + index * minute, "1", "1001", 3,
                21L + index, name, "Thanks, $name"))
        }
        val main = app.signIn().launch()
        ConversationJobsTest.openList(main)
        SignedInApp.await({ storedConnectedChats() == 1 }) { "stored ${storedConnectedChats()}, served ${conversations.calls}" }
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)

        // The detail view draws every feedback (the list is lazy: Fay's, the sixth, once scrolled to); Ann's opens her
        // chat's transcript.
        val detail = openViewAll(main, view, "Ann")
        val root = ConversationJobsTest.composeRoot(detail.requireView())!!.semanticsOwner.rootSemanticsNode
        find(root) { SemanticsActions.ScrollToIndex in it.config }!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(5)
        SignedInApp.idle()
        assertNotNull(semantics(detail.requireView(), "Thanks, Fay"))
        find(root) { SemanticsActions.ScrollToIndex in it.config }!!.config[SemanticsActions.ScrollToIndex].action!!.invoke(0)
        SignedInApp.idle()
        ConversationJobsTest.click(semantics(detail.requireView(), "Ann")!!)
        SignedInApp.await({ app.current() is ChatTranscriptFragment }) { "shown ${app.current()}" }
        assertEquals(21L, (app.current() as ChatTranscriptFragment).chatDetails.cuid)
    }

    @Test
    fun liveInsightsFromTheDrawerDrawTheOverviewCards() {
        // Today's conversations, the live overview's day: one attended, two missed; and a missed one of yesterday.
        val (todayFrom, minute) = today()
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1002", false, 0))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom + minute, "1", "1002", false, 0))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom - 60_000, "1", "1002", false, 0))
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)

        // The live overview's cards, with today's missed chats.
        val missedChats = main.getString(R.string.reports_salesiq_missed_chats)
        SignedInApp.await({ semantics(view, missedChats) != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertEquals("2", figureOf(semantics(view, missedChats)!!))
        assertNotNull(semantics(view, main.getString(R.string.reports_active_chats)))
    }

    @Test
    fun exportFromTheOperatorReportsScreenSavesTheServersFile() {
        val (todayFrom, _) = DateRangeUtils.toRange(ReportViewModel.DateFilter.TODAY, 0L, 0L)
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom - 60_000, "1", "1002", false, 0))
        val main = app.signIn().launch()
        openReportsFromTheDrawer(main, DrawerItem.OperatorReports)
        val reportScreen = app.current() as ReportFragment

        // The app bar's export icon opens the export sheet: a file name, CSV, export.
        main.findViewById<android.view.View>(R.id.toolbar_trailing_icon_primary).performClick()
        SignedInApp.idle()
        val sheet = reportScreen.childFragmentManager.fragments.filterIsInstance<ReportExportFragment>().single()
        val root = ConversationJobsTest.composeRoot(sheet.requireView())!!.semanticsOwner.rootSemanticsNode
        find(root) { SemanticsActions.SetText in it.config }!!.config[SemanticsActions.SetText].action!!
            .invoke(AnnotatedString("today_chats"))
        SignedInApp.idle()
        val csv = semantics(root, "CSV")!!
        ConversationJobsTest.click(csv.parent!!.children[csv.parent!!.children.indexOfFirst { it.id == csv.id } - 1])
        ConversationJobsTest.click(semantics(root, main.getString(R.string.report_export_action))!!)

        // The screen's export (no password: the portal's configurations ask for none) posts today's range and saves the
        // file the server sends under the given name: today's conversation, not yesterday's.
        val viewModel = ViewModelProvider(main)[ReportViewModel::class.java]
        SignedInApp.await({ viewModel.exportState.value is ExportState.Success || viewModel.exportState.value is ExportState.Error }) {
            "export ${viewModel.exportState.value}, served ${reports.served}"
        }
        val state = viewModel.exportState.value
        assertTrue("$state", state is ExportState.Success)
        assertEquals("today_chats.csv", (state as ExportState.Success).file.name)
        assertEquals(listOf("start_time,department_id,operator_id,attended,rating", "$todayFrom,1,1001,true,5"),
            state.file.readLines())
    }

    @Test
    fun yesterdayPickedInTheScreensDateFilterDrawsYesterdaysCards() {
        // Yesterday's two attended chats and a missed one; today's one attended chat, the screen's own range at first.
        val (yesterdayFrom, yesterdayTo) = DateRangeUtils.toRange(ReportViewModel.DateFilter.YESTERDAY, 0L, 0L)
        val (todayFrom, _) = today()
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayFrom + 3_600_000, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayFrom + 7_200_000, "1", "1002", true, 4))
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayTo - 60_000, "1", "1002", false, 0))
        reports.addConversation(screen, ReportsEndpoints.Conversation(todayFrom, "1", "1001", true, 5))
        val main = app.signIn().launch()
        val view = openReportsFromTheDrawer(main, DrawerItem.OperatorReports)
        val drawn = { "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}" }
        SignedInApp.await({ semantics(view, "Attended chats")?.let { figureOf(it) } == "1" }) { drawn() }

        // The date chip (today's label) opens the date sheet; its "Yesterday" applies yesterday's range.
        ConversationJobsTest.click(semantics(view, main.getString(R.string.reports_date_today))!!)
        val reportScreen = app.current() as ReportFragment
        val sheet = {
            (reportScreen.parentFragmentManager.findFragmentByTag("GenericFilterBottomSheet") as? GenericFilterBottomSheet)
                ?.dialog?.takeIf { it.isShowing }?.findViewById<android.view.View>(R.id.compose_view)
        }
        val yesterday = main.getString(R.string.reports_date_yesterday)
        SignedInApp.await({ sheet()?.let { semantics(it, yesterday) } != null }) { "no date sheet" }
        ConversationJobsTest.click(semantics(sheet()!!, yesterday)!!)

        // The cards are yesterday's, and the chip names the range.
        SignedInApp.await({ semantics(view, "Attended chats")?.let { figureOf(it) } == "2" && semantics(view, "Missed chats")?.let { figureOf(it) } == "1" }) { drawn() }
        assertNotNull(semantics(view, yesterday))
    }

    @Test
    fun yesterdaysRangeAsksForYesterdaysKpiCardsOnly() {
        val (yesterdayFrom, yesterdayTo) = DateRangeUtils.toRange(ReportViewModel.DateFilter.YESTERDAY, 0L, 0L)
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayFrom + 3_600_000, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayTo - 60_000, "1", "1002", false, 0))
        // Just outside the range on either side: today's first minute, and the day before yesterday's last.
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayTo + 60_000, "1", "1002", true, 4))
        reports.addConversation(screen, ReportsEndpoints.Conversation(yesterdayFrom - 60_000, "1", "1002", true, 4))
        app.signIn().launch()

        val component = (app.app as BaseApplication).applicationInjector() as AppComponent
        val remote = ReportsRepository(component.getRetrofit().create(ReportsApiService::class.java))
        val result = runBlocking { remote.fetchChannelStats(screen, yesterdayFrom, yesterdayTo, 330, "", "") }

        val cards = JSONObject(result.getOrNull().toString())
        assertEquals("1", cards.getJSONObject("picked_up_chats").getString("total"))
        assertEquals("1", cards.getJSONObject("missed_chats").getString("total"))
        assertEquals("1", cards.getJSONObject("active_operators").getString("total"))
        assertEquals(yesterdayFrom, cards.getLong("from_time"))
        assertEquals(yesterdayTo, cards.getLong("to_time"))
    }

    @Test
    fun operatorRangeSyncStoresTheCardsAndTheReportFlowGivesThemBack() {
        val (from, to) = DateRangeUtils.toRange(ReportViewModel.DateFilter.YESTERDAY, 0L, 0L)
        val screen = SignedInApp.SCREEN
        reports.addConversation(screen, ReportsEndpoints.Conversation(from + 3_600_000, "1", "1001", true, 5))
        reports.addConversation(screen, ReportsEndpoints.Conversation(from + 7_200_000, "1", "1002", true, 4))
        reports.addConversation(screen, ReportsEndpoints.Conversation(to - 60_000, "1", "1002", false, 0))
        app.signIn().launch()
        val sync = reportsSync()
        val portal = AppUtils.getCurrentPortal()

        val report = runBlocking {
            sync.syncOperatorReports(portal, from, to, "", "")
            sync.getOperatorReportsFlow(portal).first()
        }

        assertNotNull(report)
        assertEquals(2L, report!!.operatorOverview.pickedChats)
        assertEquals(1L, report.operatorOverview.missedChats)
        assertEquals(2L, report.operatorOverview.activeOperators)
    }

    @Test
    fun brandRangeSyncAsksForEveryBrandSectionOfTheRangeAndBrands() {
        app.signIn().launch()
        val (from, to) = DateRangeUtils.toRange(ReportViewModel.DateFilter.LAST_WEEK, 0L, 0L)
        val sync = reportsSync()
        val portal = AppUtils.getCurrentPortal()
        // The six brand syncs syncBrandReports launches, here in a scope of the test's own with a time zone offset of
        // its own (syncBrandReports takes the device's).
        runBlocking {
            supervisorScope { SyncBrandReportsBlock(sync, portal, from, to, 330, "7,9")(this) }
        }

        val sections = reports.brandRequests.map { it.encodedPath.substringAfter("/${SignedInApp.SCREEN}/") }.toSet()
        assertEquals(setOf("brandreports/sessions", "brandreports/visitordevice", "brandreports/visitorsource",
            "brandreports/visitorregion", "brandreports/conversations", "reportstable/brands"), sections)
        for (request in reports.brandRequests) {
            assertEquals(from.toString(), request.queryParameter("from_time"))
            assertEquals(to.toString(), request.queryParameter("to_time"))
            assertEquals("330", request.queryParameter("time_zone_offset"))
            assertEquals("7,9", request.queryParameter("brand_ids"))
        }
    }

    /**
     * Opens a report screen from the drawer's row, after the start's sync has the configurations (StatusSyncCallable):
     * the portal's plan has reports, so the screen is not locked. Gives the screen's view.
     */
    private fun openReportsFromTheDrawer(main: MainActivity, item: DrawerItem): android.view.View {
        SignedInApp.await({ SalesIQCache.getInstance().configurations != null }) { "calls ${app.portal.calls}" }

        main.mDrawerLayout.openDrawer(Gravity.START)
        SignedInApp.idle()
        val list = main.findViewById<RecyclerView>(R.id.drawer_list)
        val position = main.drawerListAdapter.items.indexOf(item)
        list.scrollToPosition(position)
        SignedInApp.idle()
        (list.findViewHolderForAdapterPosition(position) as DrawerItemViewHolder).itemContainer.performClick()
        SignedInApp.idle()
        return app.current().requireView()
    }

    /** Taps the report screen's one view-all text; gives the detail view it opens, once it draws [drawn]. */
    private fun openViewAll(main: MainActivity, view: android.view.View, drawn: String): ReportsDetailViewFragment {
        val viewAll = main.getString(R.string.reports_view_all)
        SignedInApp.await({ semantics(view, viewAll) != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        ConversationJobsTest.click(semantics(view, viewAll)!!)
        SignedInApp.idle()
        val detail = app.current()
        assertTrue("$detail", detail is ReportsDetailViewFragment)
        SignedInApp.await({ semantics(detail.requireView(), drawn) != null }) {
            "detail ${ConversationJobsTest.composeRoot(detail.requireView())?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        return detail as ReportsDetailViewFragment
    }

    /** The connected conversations the app has stored. */
    private fun storedConnectedChats(): Int {
        val component = (app.app as BaseApplication).applicationInjector() as AppComponent
        component.getRoomDb().openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM conversations WHERE conversation_status = ?", arrayOf<Any>("Connected")).use {
                return if (it.moveToFirst()) it.getInt(0) else 0
            }
    }

    /** The text drawn just before a card's label: the card's figure. */
    private fun figureOf(label: SemanticsNode): String = textBeside(label, -1)

    /** The text drawn just after a chart legend's label: its value. */
    private fun valueOf(label: SemanticsNode): String = textBeside(label, 1)

    private fun find(node: SemanticsNode, test: (SemanticsNode) -> Boolean): SemanticsNode? =
        if (test(node)) node else node.children.firstNotNullOfOrNull { find(it, test) }

    private fun textBeside(label: SemanticsNode, offset: Int): String {
        val cells = label.parent!!.children
        return cells[cells.indexOfFirst { it.id == label.id } + offset].config.getOrNull(SemanticsProperties.Text)!!.joinToString()
    }

    /** The reports repository as the report view model's binding builds it. */
    private fun reportsSync(): OperatorReportsSync {
        val component = (app.app as BaseApplication).applicationInjector() as AppComponent
        return OperatorReportsSync(
            ReportsLocalSource(component.getRoomDb().reportsDao),
            ReportsRepository(component.getRetrofit().create(ReportsApiService::class.java)),
            component.getConversationsRepository(), app.app, OkHttpClient()
        )
    }

    @Test
    fun operatorAvailabilityViewAllShowsEveryOperatorWithTheirTimes() {
        // Six operators' status changes of today, kept by the portal area as it keeps the ones the app sends: Ann through
        // every status for ten minutes, Ben available since an hour before today until 00:03, the others available for
        // four to seven minutes (0: offline, not counted); minutes of today()'s length.
        val (todayFrom, minute) = today()
        val screen = SignedInApp.SCREEN
        reports.portal = app.portal
        val changes = mapOf(
            "Ann" to listOf(0 to 1, 2 to 4, 3 to 3, 4 to 6, 5 to 7, 10 to 0), "Ben" to listOf(-60 to 1, 3 to 0),
            "Cara" to listOf(0 to 1, 4 to 0), "Dev" to listOf(0 to 1, 5 to 0), "Eli" to listOf(0 to 1, 6 to 0),
            "Fay" to listOf(0 to 1, 7 to 0))
        changes.entries.forEachIndexed { index, (name, statuses) ->
            val operator = app.portal.addOperator(screen, "${2001 + index}", "${name.lowercase()}@vendor.example", name)
            statuses.forEach { (at, status) -> operator.statusChanges.add(longArrayOf(todayFrom + at * minute, status.toLong())) }
        }
        // The operator sets busy through the app (the drawer's status row).
        val main = app.signIn().launch()
        main.changeStatus(3)
        SignedInApp.await({ app.portal.operator(screen, SignedInApp.ZUID).status == 3 }) { "calls ${app.portal.calls}" }
        val view = openReportsFromTheDrawer(main, DrawerItem.OperatorReports)

        // The detail view holds all seven operators with their times in today's range: Ann first, her ten minutes and
        // each status's share; Ben's three minutes of today; the operator busy since the change.
        val detail = openViewAll(main, view, "Ann")
        assertEquals(formatElapsedTime(10 * minute), valueOf(semantics(detail.requireView(), "Ann")!!))
        val rows = (detail.viewModel.sectionData.value as TableReportSection).rows.associateBy { it.first().text }
        assertEquals(changes.keys + SignedInApp.NAME, rows.keys)
        assertEquals(listOf("Ann", formatElapsedTime(10 * minute)) + listOf(2L, 1L, 1L, 1L, 5L).map { formatPercent(1, it, 10) },
            rows.getValue("Ann").map { it.text })
        assertEquals(listOf("Ben", formatElapsedTime(3 * minute), formatPercent(1, 3, 3)), rows.getValue("Ben").take(3).map { it.text })
        assertEquals(listOf(formatPercent(1, 0, 1), formatPercent(1, 0, 1), formatPercent(1, 1, 1)),
            rows.getValue(SignedInApp.NAME).subList(2, 5).map { it.text })
    }

    @Test
    fun ongoingCallsViewAllShowsEveryCall() {
        // Six visitors' direct calls pushed over the real-time channel (module directcall): the app stores each as a
        // waiting conversation with the call's media id, which the live insights' ongoing calls are built from.
        val names = listOf("Ann", "Ben", "Cara", "Dev", "Eli", "Fay")
        val main = app.signIn().launch()
        SignedInApp.await({ app.wms.openCount() > 0 }) { "no real-time connection" }
        app.quiet()
        val now = System.currentTimeMillis()
        names.forEachIndexed { index, name ->
            val id = 31L + index
            app.wms.push(2, java.util.Hashtable<String, Any>().apply {
                put("module", "directcall")
                put("reference_id", "$id")
                put("app_id", "1")
                put("chat_id", "ch$id")
                put("uvid", "uv$id")
                put("department", java.util.Hashtable<String, Any>().apply { put("id", "3"); put("name", "Sales") })
                put("chat_status", java.util.Hashtable<String, Any>().apply { put("status", "Waiting"); put("state", 2) })
                put("status", "Waiting")
                put("status_code", 2)
                put("visitor", java.util.Hashtable<String, Any>().apply {
                    put("channel_name", "website"); put("country_code", "in"); put("id", "$id"); put("ip", "10.0.0.$index")
                    put("name", name); put("type", "visitor"); put("user_id", "u$id")
                })
                put("last_modified_time", "${now + index}")
                put("start_time", "${now - 60_000L}")
                put("question", "")
                put("type", "visitor_call")
                put("media_data", java.util.Hashtable<String, Any>().apply { put("conversation_id", "$id"); put("media_id", "${900 + index}") })
            })
        }
        SignedInApp.await({ storedCalls() == 6 }) { "stored calls ${storedCalls()}" }
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)

        // The detail view holds every call, by the visitor's name.
        val detail = openViewAll(main, view, main.getString(R.string.liveinsights_chat_duration_duration))
        val rows = (detail.viewModel.sectionData.value as TableReportSection).rows
        assertEquals(names, rows.map { it.first().text })
    }

    @Test
    fun aLiveFeedbackOverTheRealTimeChannelShowsOnTheLiveInsightsScreen() {
        // A visitor's rating pushed over the real-time channel (module live_reports, mode feedback) while the live
        // insights screen is open: the app stores it as a feedback item and the screen's feedback card draws it.
        val main = app.signIn().launch()
        SignedInApp.await({ app.wms.openCount() > 0 }) { "no real-time connection" }
        val view = openReportsFromTheDrawer(main, DrawerItem.LiveInsights)
        app.quiet()
        pushFeedback("fb1", "happy", "Thanks, Ann")
        SignedInApp.await({ semantics(view, "Thanks, Ann") != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertNotNull(semantics(view, "Ann"))
        assertNotNull(semantics(view, "HAPPY"))

        // A later message of the same feedback id updates it: its new rating, its comment kept (the message has none).
        pushFeedback("fb1", "sad", "")
        SignedInApp.await({ semantics(view, "BAD") != null }) {
            "screen ${ConversationJobsTest.composeRoot(view)?.let { allTexts(it.semanticsOwner.rootSemanticsNode) }}"
        }
        assertNotNull(semantics(view, "Thanks, Ann"))
        assertNull(semantics(view, "HAPPY"))
    }

    private fun pushFeedback(id: String, rating: String, comment: String) {
        val table = { map: Map<String, Any> -> java.util.Hashtable(map) }
        app.wms.push(2, table(mapOf("module" to "live_reports", "mode" to "feedback", "data" to table(mapOf("id" to id,
            "rating" to table(mapOf("value" to rating)), "feedback" to comment, "visitor" to table(mapOf("name" to "Ann")),
            "conversation" to table(mapOf("id" to "21", "start_time" to "1000", "end_time" to "4500")))))))
    }

    /** The stored conversations on a call (a media id). */
    private fun storedCalls(): Int {
        val component = (app.app as BaseApplication).applicationInjector() as AppComponent
        component.getRoomDb().openHelper.readableDatabase
            .query("SELECT COUNT(*) FROM conversations WHERE media_id IS NOT NULL").use {
                return if (it.moveToFirst()) it.getInt(0) else 0
            }
    }
}
