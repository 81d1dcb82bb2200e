package unnamed

import android.app.Application
import android.content.Context
import com.zoho.salesiq.data.reports.datasources.local.entities.ReportsEntity
import com.zoho.salesiq.domain.common.entities.Portal
import com.zoho.salesiq.domain.reports.entities.OngoingCalls
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.conversations.fragments.ConversationsFragment
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import okhttp3.OkHttpClient
import org.json.JSONObject

class OperatorReportsSync @Inject constructor(
    private val localSource: ReportsLocalSource,
    private val chatDataSource: ConversationsRepository,
    private val application: Application,
    private val httpClient: OkHttpClient
) : ReportsRepository {

    // ========== Insights: Observe from DB (Flow) ==========
    
    /**
     * Get filter departments from ongoing chats
     * Fetches ongoing calls from chat repository
     * Returns EmptyLiveInsightsResult if no ongoing calls exist
     */
    override suspend fun getFilterDepartments(portal: Portal): Any {
        // Get ongoing calls from chat repository
        val ongoingCallsResult = ChatStatusHelper.fetchChatsByStatus(
            chatDataSource, 
            portal, 
            ConversationsFragment.ChatStatus.ACTIVE
        )
        
        // If no ongoing calls, return empty result
        val ongoingCallsFlow = ongoingCallsResult.getOrNull() ?: return EmptyLiveInsightsResult(
            OngoingCalls(departments = emptyList())
        )
        
        // Get saved filter departments from the live insights report
        val savedReport = localSource.reportsDao.getReport(
            portal.soid,
            ReportsType.LiveInsights.value
        )
        
        // JSONObject throws on malformed stored text. The set is null when there is no report, no
        // overview, or an empty "filterDepartmentIds"; for example "12, 34 ,12" gives {"12","34"}.
        val overviewJson = savedReport?.liveOverview?.let { JSONObject(it) }
        val savedFilterDeptIds = overviewJson?.optString("filterDepartmentIds", "")
            ?.takeIf { it.isNotEmpty() }
            ?.split(",")
            ?.map { it.trim() }
            ?.toSet()
        
        // The department flow is returned as-is; only the saved selection is read here.
        return FilterDepartmentsResult(
            ongoingCallsFlow = ongoingCallsFlow,
            savedFilterDepartmentIds = savedFilterDeptIds
        )
    }
    
    override suspend fun getLiveInsightsFlow(portal: Portal): Flow<OperatorInsight> {
        // Make sure the LiveInsights row exists first, so the item query has a report id to match.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.LiveInsights)
        val operatorsFlow = localSource.reportsDao.getLiveInsightsItemsFlow(reportId, "operator_engagement")
        val soid = portal.soid
        val statusesFlow = flow {
            // The status source is collected on the IO dispatcher, so its network work stays off
            // the caller's thread.
            emitAll(PeriodicallyUpdatingStatusHelper.getOperatorStatuses(localSource, httpClient, soid))
        }.flowOn(Dispatchers.IO)
        // Each status update rebuilds the whole operator list against the latest DB items, and
        // each DB change does the same against the latest statuses.
        return combine(
            operatorsFlow,
            statusesFlow
        ) { operators, statuses ->
            val operatorInsightDataList = operators.map { item ->
                val operatorId = item.operatorId ?: run {
                    // If operatorId is null, use mobile as fallback
                    item.mobile ?: ""
                }
                val statusZuid = item.statusZuid ?: ""
                // Statuses are looked up by statusZuid. An operator with no entry gets a null
                // status but stays in the list.
                val status = statuses[statusZuid]?.let { statusInfo ->
                    OperatorStatusData(
                        status = statusInfo.status,
                        statusMessage = statusInfo.statusMessage
                    )
                }
                // When both operatorId and mobile are null the id is empty, and the filter below
                // drops that item.
                OperatorInsightData(
                    id = operatorId,
                    name = item.name ?: "",
                    image = item.image,
                    statusZuid = statusZuid,
                    status = status,
                    handling = item.handling ?: 0,
                    waiting = item.waiting ?: 0,
                    pending = item.pending ?: 0,
                    mobile = item.mobile,
                    color = item.color
                )
            }.filter { it.id.isNotEmpty() } // Filter out any items without valid IDs
            
            OperatorInsight(operators = operatorInsightDataList)
        }
    }
    
    /**
     * Observes the availability items of the operator report stored in the database
     */
    override suspend fun getOperatorAvailabilityFlow(portal: Portal): Flow<List<OperatorAvailabilityItem>> {
        // The availability and chat load flows share the OperatorReports row and differ only by
        // the item type string.
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        val itemsFlow = localSource.reportsDao.getOperatorReportItemsFlow(reportId, "availability")
        return itemsFlow.map { items ->
            items.map { item ->
                OperatorAvailabilityItem(
                    operatorId = item.operatorId ?: "",
                    totalAvailability = item.totalAvailability ?: 0,
                    phoneAvailability = item.phoneAvailability ?: 0,
                    callsMissed = item.phoneAvailability ?: 0, // Using phoneAvailability as callsMissed
                    timeInBreak = item.timeInBreak ?: 0,
                    availabilityDetail = item.availablityDetail ?: ""
                )
            }
        }
    }
    
    override suspend fun getChatLoadReportFlow(portal: Portal): Flow<List<ChatLoadItem>> {
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        val itemsFlow = localSource.reportsDao.getOperatorReportItemsFlow(reportId, "chat_load")
        return itemsFlow.map { items ->
            items.map { item ->
                ChatLoadItem(
                    operatorId = item.operatorId ?: "",
                    happyChats = item.happyChats ?: 0,
                    unhappyChats = item.unhappyChats ?: 0
                )
            }
        }
    }
    
    /**
     * Combines the report timestamps and all operator report item types into a complete OperatorReportData
     */
    override suspend fun getOperatorReportsFlow(portal: Portal): Flow<Result<OperatorReportData>> {
        val reportsDao = localSource.reportsDao
        
        // Get report ID - create if doesn't exist
        val reportId = getOrCreateReportId(portal.soid, ReportsType.OperatorReports)
        
        // Get report timestamps from reports table
        val reportFlow = reportsDao.getReports(portal.soid, ReportsType.OperatorReports.value)
        
        // Get all operator report items
        val itemsFlow = reportsDao.getAllOperatorReportItemsFlow(reportId)
        
        // combine emits only once both the report row and the item list have emitted, and again
        // whenever either changes. A missing report row gives 0 for both timestamps rather than
        // failing.
        return combine(reportFlow, itemsFlow) { report, items ->
            val reportTimeStamp = report?.reportsTimestamp ?: 0L
            val updatedAt = report?.updatedAt ?: 0L
            
            // Separate items by type
            val mpResult = mutableListOf<OperatorOverview>()
            val availabilityItems = mutableListOf<OperatorAvailabilityItem>()
            val chatLoadItems = mutableListOf<ChatLoadItem>()
            
            // Items of any other type are skipped. Within each list the DAO order is kept.
            items.forEach { item ->
                when (item.type) {
                    ItemType.OP_OVERVIEW.value -> {
                        // The overview JSON is not parsed; pages stay null
                        val operatorOverview = OperatorOverview(
                            operatorId = item.operatorId ?: "",
                            owner = item.owner ?: false,
                            pages = null
                        )
                        mpResult.add(operatorOverview)
                    }
                    ItemType.AVAILABILITY.value -> {
                        val availabilityItem = OperatorAvailabilityItem(
                            operatorId = item.operatorId ?: "",
                            totalAvailability = item.totalAvailability ?: 0,
                            phoneAvailability = item.phoneAvailability ?: 0,
                            callsMissed = item.phoneAvailability ?: 0, // Using phoneAvailability as callsMissed
                            timeInBreak = item.timeInBreak ?: 0,
                            availabilityDetail = item.availablityDetail ?: ""
                        )
                        availabilityItems.add(availabilityItem)
                    }
                    ItemType.CHAT_LOAD.value -> {
                        val chatLoadItem = ChatLoadItem(
                            operatorId = item.operatorId ?: "",
                            happyChats = item.happyChats ?: 0,
                            unhappyChats = item.unhappyChats ?: 0
                        )
                        chatLoadItems.add(chatLoadItem)
                    }
                }
            }
            
            
            OperatorReportData(
                reportTimestamps = ReportTimestamps(
                    reportsTimestamp = reportTimeStamp,
                    updatedAt = updatedAt
                ),
                operatorOverview = mpResult,
                operatorAvailability = availabilityItems,
                chatLoadReport = chatLoadItems
            )
        }.map {
            // Every combined value is wrapped as Success. Errors from the DAO flows reach the
            // collector as exceptions, not as a Result.
            Result.Success(it)
        }
    }
    
    
    // ========== Helper functions ==========
    suspend fun getOrCreateReportId(portalSoid: Long, type: ReportsType): Int {
        val reportsDao = localSource.reportsDao
        var report = reportsDao.getReport(portalSoid, type.value)
        if (report != null) {
            return report.id
        }
        // Insert only when no row exists for this soid and report type, then read the row back so
        // the id comes from the stored record. Repeat calls for the same pair return the same id.
        val insertedId = reportsDao.insertReport(ReportsEntity(soid = portalSoid, reportsType = type.value, updatedAt = System.currentTimeMillis()))
        report = reportsDao.getReport(portalSoid, type.value)
        // Fall back to the inserted row id if the report cannot be read back
        return report?.id ?: insertedId.toInt()
    }
    
    suspend fun setLiveInsightsFlag(portal: Portal, flagName: String) {
        val report = localSource.reportsDao.getReport(portal.soid, ReportsType.LiveInsights.value)
        // Read-modify-write on the stored overview JSON: other keys stay as they were, and only
        // flagName is set to true.
        val overviewJson = report?.liveOverview?.let { JSONObject(it) } ?: JSONObject()
        overviewJson.put(flagName, true)
        localSource.updateReport(portal.soid, System.currentTimeMillis(), ReportsType.LiveInsights.value, overviewJson.toString())
    }

    /**
     * Save file to Downloads folder and return the local file
     * Handles Android 10+ MediaStore and < 10 direct file access
     */
    fun saveFileToDownloads(inputStream: java.io.InputStream, fileName: String): File {
        val context = application.applicationContext
        // Uses the text after the last dot, lowercased. "Report.Final.PDF" gives "pdf"; a name
        // with no dot gives "" and maps to octet-stream.
        val fileExtension = fileName.substringAfterLast('.', "").lowercase()
        val mimeType = when (fileExtension) {
            "pdf" -> "application/pdf"
            "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
            "xls" -> "application/vnd.ms-excel"
            "csv" -> "text/csv"
            "zip" -> "application/zip"
            else -> "application/octet-stream"
        }
        
        return if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10+ - use MediaStore
            val contentValues = android.content.ContentValues().apply {
                put(android.provider.MediaStore.Downloads.DISPLAY_NAME, fileName)
                put(android.provider.MediaStore.Downloads.MIME_TYPE, mimeType)
                // While IS_PENDING is 1 the entry stays hidden from other apps; it is cleared only
                // after all bytes are written.
                put(android.provider.MediaStore.Downloads.IS_PENDING, 1)
            }
            
            val resolver = context.contentResolver
            val collection = android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
            // insert returns null when the provider refuses the entry, so this is turned into an
            // IOException.
            val uri = resolver.insert(collection, contentValues)
                ?: throw java.io.IOException("Failed to create MediaStore entry")
            
            // Copies until read returns -1 in 8192-byte chunks. The caller's inputStream is not
            // closed here.
            resolver.openOutputStream(uri)?.use { outputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            } ?: throw java.io.IOException("Failed to open output stream for MediaStore entry")
            
            // Mark as no longer pending
            contentValues.clear()
            // Clear the old values first so this update changes only IS_PENDING.
            contentValues.put(android.provider.MediaStore.Downloads.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
            
            // Copy from MediaStore to cache directory so a local File can be returned
            val cacheFile = File(context.cacheDir, fileName)
            // A cached file with the same name is replaced, so the returned File holds this
            // download's bytes.
            if (cacheFile.exists()) {
                cacheFile.delete()
            }
            resolver.openInputStream(uri)?.use { input ->
                java.io.FileOutputStream(cacheFile).use { output ->
                    input.copyTo(output, 8192)
                }
            }
            
            cacheFile
        } else {
            // Android < 10 - use external files directory
            val externalFilesDir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS)
                ?: throw Exception("External files directory not available")
            
            // The directory may not exist yet; mkdirs also creates any missing parents.
            if (!externalFilesDir.exists()) {
                externalFilesDir.mkdirs()
            }
            
            val file = File(externalFilesDir, fileName)
            // A file with the same name in this directory is overwritten rather than renamed.
            if (file.exists()) {
                file.delete()
            }
            
            java.io.FileOutputStream(file).use { outputStream ->
                val buffer = ByteArray(8192)
                var bytesRead: Int
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }
                outputStream.flush()
            }
            
            // Add to DownloadManager so file appears in system Downloads UI
            try {
                val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                // Failure here is caught so that a file already written is still returned.
                downloadManager.addCompletedDownload(
                    fileName,
                    fileName,
                    true, // scannable by the media scanner
                    mimeType,
                    file.absolutePath,
                    file.length(),
                    true // show notification
                )
            } catch (e: Exception) {
                // Silently fail - file is already saved, this just makes it visible in Downloads UI
            }
            
            file
        }
    }
}
