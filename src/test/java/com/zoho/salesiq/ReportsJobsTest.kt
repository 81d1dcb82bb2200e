package com.zoho.salesiq

import com.zoho.salesiq.di.AppComponent
import com.zoho.salesiq.presentation.reports.viewmodel.ReportViewModel
import com.zoho.salesiq.stubs.ReportsEndpoints
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DateRangeUtils
import unnamed.ReportsApiService
import unnamed.ReportsRepository

/**
 * Operator reports against the reports area of the app's server stand-in, signed in. The report screen does not open
 * yet (README, "Reports, session 14"): this runs the step the operator overview sync stands on, the chosen date range
 * turned into the KPI cards request of the reports' remote source (the app's Retrofit), and the cards it reads back.
 */
@RunWith(RobolectricTestRunner::class)
class ReportsJobsTest {

    private lateinit var app: SignedInApp
    private val reports = ReportsEndpoints()

    @Before
    fun startApp() {
        app = SignedInApp()
        app.appServer.add(reports)
    }

    @After
    fun stop() {
        app.close()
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
}
