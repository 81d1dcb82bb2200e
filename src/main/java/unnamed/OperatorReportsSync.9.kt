package unnamed

import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.LongRunningChats
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment.ChatStatus
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import org.json.JSONObject

// Runs the report sync jobs and builds the report flows.
internal class ReportsRepositoryImpl(
    private val localSource: ReportsLocalSource,
    private val chatDataSource: ConversationsRepository,
    private val httpClient: OkHttpClient,
    private val applicationScope: CoroutineScope
) : ReportsRepository {

    private companion object {
        const val KEY_LIVE_OVERVIEW_FILTERS = "filterDepartmentIds"
    }

    private var brandSyncJob: Job? = null

    private var operatorSyncJob: Job? = null

    private var liveInsightsSyncJob: Job? = null

    override suspend fun syncBrandReports(
        startTime: Long,
        endTime: Long,
        portal: Portal,
        locale: String
    ): SiqResult<Boolean> {
        // Cancelling the previous brand sync lets only the newest request write to the database.
        // The join below also ends early if a later call cancels this job.
        brandSyncJob?.cancel()

        getOrCreateReportId(portal.soid, ReportsType.BrandReports)
        // getOffset returns milliseconds and includes daylight saving in effect now, so dividing
        // by 60000 gives minutes east of UTC. For example, UTC+5:30 gives 19800000 ms, which is
        // 330.
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        return applicationScope.launch(Dispatchers.IO) {
            val rs = httpClient.newCall(
                syncBrandReportsApi(
                    baseApi = "${portal.accountInfo.url}",
                    soid = portal.soid,
                    region = lazy { portal.region },
                    startTime = startTime,
                    endTime = endTime,
                    offset = offset,
                    zuid = "${portal.userInfo.zuid}",
                    locale = locale
                )
            ).await()

            // A non-2xx response throws inside the job, so nothing is persisted for that response.
            if (!rs.isSuccessful) {
                throw HttpException.fromResponse(rs)
            }

            val json = JSONObject(rs.body.string())
            // Persist brand reports data to the database
            localSource.syncBrandReports(portal.soid, json)

            return@launch
        }.also { brandSyncJob = it }.join().let { SiqResult.Success(true) }
    }

    override suspend fun syncLiveInsights(
        portal: Portal,
        locale: String
    ): SiqResult<Boolean> {
        liveInsightsSyncJob?.cancel()

        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        return applicationScope.launch(Dispatchers.IO) {
            val results = chatDataSource.fetchChats(
                portal,
                ChatStatus.ACTIVE
            )

            // Active chats gate the request: live insights are fetched only when loading active
            // chats succeeds, and the chat list itself is not used here.
            results.onSuccess {
                val requestBody = getLiveInsights(
                    soid = portal.soid,
                    accountId = portal.accountInfo.soId,
                    timezoneInMinutes = offset,
                    depId = portal.accountInfo.displayInfo?.depId,
                    locale = locale,
                    liveInsightsPrefs = localSource.getLiveInsightsPrefs(reportId)
                )

                val rs = httpClient.newCall(
                    syncLiveInsightsApi(
                        baseApi = "${portal.accountInfo.url}",
                        soid = portal.soid,
                        region = lazy { portal.region },
                        requestBody = requestBody,
                        zuid = portal.userInfo.zuid
                    )
                ).await()

                if (!rs.isSuccessful) {
                    throw HttpException.fromResponse(rs)
                }

                val json = JSONObject(rs.body.string())
                // Persist live insights data to the database
                localSource.onLiveInsightsSynced(reportId, json)
            }

            return@launch
        }.also { liveInsightsSyncJob = it }.join().let { SiqResult.Success(true) }
    }

    override suspend fun syncOperatorReports(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        filters: String?,
        sort: String?
    ): SiqResult<Boolean> {
        operatorSyncJob?.cancel()

        // The report id keys the stored operator data together with the filters string.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        val offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000

        return applicationScope.launch(Dispatchers.IO) {
            val rs = httpClient.newCall(
                syncOperatorReportsApi(
                    baseApi = "${portal.accountInfo.url}",
                    soid = portal.soid,
                    region = lazy { portal.region },
                    startTime = startTime,
                    endTime = endTime,
                    offset = offset,
                    sort = sort,
                    zuid = "${portal.userInfo.zuid}",
                    filters = filters
                )
            ).await()

            if (!rs.isSuccessful) {
                throw HttpException.fromResponse(rs)
            }

            val json = JSONObject(rs.body.string())
            // Persist operator reports data to the database
            localSource.syncOperatorsReports(reportId, json, filters)
            return@launch
        }.also { operatorSyncJob = it }.join().let { SiqResult.Success(true) }
    }

    /**
     * The sync time is the device clock at the moment of the call.
     */
    override suspend fun updateSyncTime(portalSoid: Long, reportsType: ReportsType) {
        localSource.reportsDao.updateSyncTime(
            portalSoid,
            reportsType.value,
            System.currentTimeMillis()
        )
    }

    override suspend fun getOperatorReports(portal: Portal): FlowWrapper<Map<ReportItem, Long>> {
        getOrCreateReportId(portal.soid, ReportsType.BrandReports)
        val reportItems = localSource.reportsDao.getReports(portal.soid, ReportsType.BrandReports.value).map {
            localSource.getReportItemsWithBranches(it)
        }
        return FlowWrapper(reportItems)
    }

    override suspend fun getFilteredOperatorItems(portal: Portal): FlowWrapper<ReportsEntity?> {
        getOrCreateReportId(portal.soid, ReportsType.BrandReports)
        return FlowWrapper(localSource.reportsDao.getReports(portal.soid, ReportsType.BrandReports.value))
    }

    override suspend fun getFeedbackItems(portal: Portal): FlowWrapper<List<FeedbackItem>> {
        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        return FlowWrapper(localSource.reportsDao.getLiveInsightsItemsFlow(reportId, "feedback"))
    }

    override suspend fun getLiveInsightsItems(portal: Portal): FlowWrapper<LiveInsightsItemsWithStatus> {
        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        val reportEntity = localSource.reportsDao.getReports(portal.soid, ReportsType.LiveInsights.value)
        val items = localSource.reportsDao.getAllLiveInsightsItemsFlow(reportId)

        // Falls back to an empty chat list when the active chats can't be loaded
        val chatsFlow: Flow<List<Chat>> = try {
            chatDataSource.fetchChats(
                portal,
                ChatStatus.ACTIVE
            ).getOrNull() ?: flowOf(emptyList())
        } catch (e: Exception) {
            flowOf(emptyList())
        }

        val soid = portal.soid
        val statusFlow: Flow<Map<Long, Set<Int>>> =
            flow { emit(localSource.getLiveInsightsStatus(soid)) }.flowOn(Dispatchers.IO)

        // combine emits nothing until all four flows have emitted at least once.
        return combine(
            flow = reportEntity,
            flow2 = items,
            flow3 = chatsFlow,
            flow4 = statusFlow
        ) { entity, liveInsightsItems, chatsResult, status ->
            val jsonObj = entity?.liveOverview?.let {
                JSONObject(it)
            }
            // A missing key yields "", which leaves an empty set after the empty-entry filter, so
            // no chats pass the filter below. "12, 15" gives {"12", "15"}. A blank entry such as "
            // " is trimmed to "" and turns the filter off.
            val departments = jsonObj?.optString(KEY_LIVE_OVERVIEW_FILTERS, "")?.let {
                it.split(",")
                    .filter { item -> item.isNotEmpty() }
                    .map { item -> item.trim() }
                    .toSet()
            }

            // With no report entity or no live overview, departments is null and every active chat
            // is kept.
            val chats = if (departments == null || departments.contains("")) {
                chatsResult
            } else {
                chatsResult.filter { chat ->
                    chat.conversationModel.departmentID in departments
                }
            }
            LiveInsightsItemsWithStatus(
                insights = liveInsightsItems,
                liveInsightsStatus = status,
                longRunningChats = LongRunningChats(chats),
                reportEntity = entity,
            )
        }.let {
            FlowWrapper(it, deferredLoader = null)
        }
    }

    override suspend fun getLongRunningChats(portal: Portal): Flow<LongRunningChats> {
        // If active chats cannot be loaded, the caller gets one empty LongRunningChats value
        // instead of an error.
        val activeChats = chatDataSource.fetchChats(
            portal,
            ChatStatus.ACTIVE
        ).getOrNull() ?: return flowOf(LongRunningChats(emptyList()))
        // The report is read once here, so the department filter is fixed for the lifetime of the
        // returned flow.
        val reportItem = localSource.reportsDao.getReport(
            portal.soid,
            ReportsType.LiveInsights.value
        )

        // A missing key or empty string makes the filter null, so all chats are kept. This differs
        // from getLiveInsightsItems, where a missing key keeps none.
        val filterDeptIds = reportItem?.liveOverview?.let {
            JSONObject(it)
        }?.optString(KEY_LIVE_OVERVIEW_FILTERS, "")?.takeIf { it.isNotEmpty() }?.let {
            it.split(",").map { id -> id.trim() }.toSet()
        }

        return activeChats.map { chats ->
            LongRunningChats(
                if (filterDeptIds != null) {
                    chats.filter { filterDeptIds.contains(it.conversationModel.departmentID) }
                } else chats
            )
        }
    }

}
