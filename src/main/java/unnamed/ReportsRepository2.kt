package unnamed

import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.common.result.SiqResult
import com.zoho.salesiq.domain.reports.entities.LiveInsights
import com.zoho.salesiq.domain.reports.entities.LongRunningChats
import com.zoho.salesiq.domain.reports.entities.OperatorReport
import com.zoho.salesiq.domain.reports.entities.ReportsType
import kotlinx.coroutines.flow.Flow
import okhttp3.OkHttpClient
import java.io.File
import java.io.InputStream

/**
 * The reports repository the report use cases hold: the sync jobs write each report into the
 * local store and the flows observe it. OperatorReportsSync implements it; ReportsRepository is
 * the cookie-based remote source it reads from.
 */
interface ReportsRepository2 {

    /** The client the report export downloads the file with. */
    val fileDownloadOkHttpClient: OkHttpClient

    /** Saves a downloaded report under [fileName] in the device's downloads; the saved file. */
    fun saveFileToDownloads(inputStream: InputStream, fileName: String): File

    /** [brandIds]: comma-joined ids of the applied brand filter, or null for all brands. */
    suspend fun syncBrandReports(startTime: Long, endTime: Long, portal: Portal, brandIds: String?): SiqResult<Boolean>

    /** [departmentDepId]: comma-joined department ids to narrow the insights to, or null for all. */
    suspend fun syncLiveInsights(portal: Portal, departmentDepId: String?): SiqResult<Boolean>

    /** [departmentDepId] and [agentIds]: comma-joined ids of the applied filters, or null for none. */
    suspend fun syncOperatorReports(
        portal: Portal,
        startTime: Long,
        endTime: Long,
        departmentDepId: String?,
        agentIds: String?
    ): SiqResult<Boolean>

    suspend fun updateSyncTime(portalSoid: Long, reportsType: ReportsType)

    /** The stored live insights; null while none is stored. */
    suspend fun getLiveInsightsFlow(portal: Portal): Flow<LiveInsights?>

    /** The stored operator report; null while none is stored. */
    suspend fun getOperatorReportsFlow(portal: Portal): Flow<OperatorReport?>

    suspend fun getLongRunningChats(portal: Portal): Flow<LongRunningChats>
}
