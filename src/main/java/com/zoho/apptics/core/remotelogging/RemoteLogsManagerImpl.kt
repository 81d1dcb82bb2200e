/*
 * Buffers JSON log entries in text files under the app cache directory and uploads them in
 * batches. addLog appends each entry, under logMutex, to a "current" file for the device row and
 * optional user row; each file holds an unclosed JSON array. A file that passes the size
 * threshold, or is picked for sync, gets a timestamp in its name and stops growing. syncLogs runs
 * only outside the time and throttling windows stored in preferences, then sends the oldest files
 * one by one through getFileToSync and sendLogs. deleteOlderLogs caps the total size on disk by
 * removing the oldest files.
 */
package com.zoho.apptics.core.remotelogging

import android.content.Context
import android.content.SharedPreferences
import com.zoho.apptics.DebugLogger
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.gzippedString
import com.zoho.apptics.core.projectId
import com.zoho.apptics.core.zsoId
import com.zoho.apptics.core.device.AppticsDeviceManager
import com.zoho.apptics.core.device.AppticsDeviceTrackingState
import com.zoho.apptics.core.network.AppticsAuthProtocol
import com.zoho.apptics.core.network.AppticsHttpService
import com.zoho.apptics.core.network.AppticsResponse
import com.zoho.apptics.core.user.AppticsUserManager
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

internal class RemoteLogsManagerImpl(
    private val context: Context,
    private val preferences: SharedPreferences,
    private val deviceManager: AppticsDeviceManager,
    private val userManager: AppticsUserManager,
    private val deviceTrackingState: AppticsDeviceTrackingState,
    private val network: AppticsAuthProtocol
) : RemoteLogsManager {
    /**
     * Serializes every read, rename and append on the log files between addLog, getFileToSync and
     * the pruning in syncLogs; Mutex is not reentrant, so getFileToSync must not be called while
     * this lock is held.
     */
    private val logMutex = Mutex()
    /**
     * Keeps two syncLogs calls from running at once.
     */
    private val syncLogsMutex = Mutex()

    private val logsDir = File(context.cacheDir, "apptics-logs")

    init {
        if (!logsDir.exists()) {
            logsDir.mkdirs()
        }
    }

    /**
     * Removes any subdirectories, then deletes oldest files one at a time until the files in
     * logsDir total less than MAX_OFFLINE_ALLOCATION bytes; callers hold logMutex.
     */
    private fun deleteOlderLogs() {
        val allLogFiles = logsDir.listFiles() ?: return
        if (allLogFiles.isEmpty()) return
        allLogFiles.filter {
            it.isDirectory
        }.forEach { directoryFile ->
            directoryFile.deleteRecursively()
        }

        // doesOfflineAllocationExceeds returns true while the total is under the cap, so the loop
        // runs only while the total is at or above 1,000,000 bytes.
        while (!doesOfflineAllocationExceeds()) {
            deleteOldestLogFile()
        }
    }

    /**
     * The oldest file is the one with the smallest lastModified; with a single file, that file is
     * deleted without sorting.
     */
    private fun deleteOldestLogFile() {
        val allLogFiles = logsDir.listFiles()
        if (allLogFiles != null && allLogFiles.size > 1) {
            allLogFiles.sortBy { it.lastModified() }
        }
        if (allLogFiles != null && allLogFiles.isNotEmpty()) {
            DebugLogger.debug("AppticsRemoteLogger - Deleted old files. ${allLogFiles[0].name}")
            allLogFiles[0].delete()
        }
    }

    /**
     * Sums the lengths of plain files only and returns true when the sum is below
     * MAX_OFFLINE_ALLOCATION.
     */
    private fun doesOfflineAllocationExceeds(): Boolean {
        var totalFileSize = 0L
        logsDir.listFiles()?.forEach {
            if (it.isFile) {
                totalFileSize += it.length()
            }
        }
        return totalFileSize < MAX_OFFLINE_ALLOCATION
    }

    /**
     * Expects a name without extension whose "current" part has been replaced by a timestamp:
     * "12-987" gives (12, -1) with no user, and "12-5-987" gives (12, 5); any other part count
     * gives null, and a non-numeric id throws inside runCatching and also gives null.
     */
    private fun parseDeviceAndUserIdFromFileName(fileName: String): Pair<Int, Int>? {
        return runCatching {
            val splitList = fileName.split("-")
            when (splitList.size) {
                2 -> {
                    Pair(splitList[0].toInt(), -1)
                }
                3 -> {
                    Pair(splitList[0].toInt(), splitList[1].toInt())
                }
                else -> null
            }
        }.onFailure {
            DebugLogger.error("AppticsRemoteLogger", it)
        }.getOrNull()
    }

    /**
     * Sync strategy
     * Each file stores device logs incrementally with file name --> "rowId"-"userId"-"current.txt" ("rowId"-"current.txt" without a user)
     * When sync log is initiated, current files are renamed, replacing "current" with the current timestamp
     * When file size exceeds LOG_FILE_THRESHOLD, the file is renamed the same way and a new "current.txt" file is created
     * Logs are appended with [ starting character and , for every log json added.
     * */
    private suspend fun sendLogs(logsPayload: String, fileName: String) = withContext(Dispatchers.IO) {
        val deviceAndUserId = parseDeviceAndUserIdFromFileName(fileName)
        if (deviceAndUserId == null) {
            return@withContext AppticsResponse.dummySuccessResponse()
        }

        val requestJsonBody = runCatching {
            JSONObject().also {
                // File contents look like "[a,b", so a closing bracket is added here to make a
                // valid JSON array.
                it.put("logs", JSONArray("$logsPayload]"))
            }
        }.onFailure {
            DebugLogger.error("AppticsRemoteLogger:\n${it.stackTraceToString()}")
        }.getOrNull()
            ?: return@withContext AppticsResponse.dummySuccessResponse()

        // The device and user row ids choose the credentials the auth layer uses; the lambda
        // receives the token and the stored device and user info for those ids.
        network.makeNetworkRequestWithAuth(deviceAndUserId.first,deviceAndUserId.second){
            appticsNetwork,token, appticsDeviceInfo, appticsUserInfo ->

            requestJsonBody.put("meta", appticsDeviceInfo.asMetaJson()!!)
            val compressedLog = context.gzippedString(requestJsonBody.toString())
            // Device id is sent only when user info is present, anonymous id only when it is
            // absent, and the org id only for a user with a non-blank one.
            val request = AppticsHttpService.sendBatchedLogs(
                AppticsModule.isDebugViewEnabled,
                "Bearer $token",
                appticsDeviceInfo.appticsMapId,
                appticsDeviceInfo.appticsApid,
                deviceId = if (appticsUserInfo != null) appticsDeviceInfo.deviceId else null,
                anonDeviceId = if (appticsUserInfo == null) appticsDeviceInfo.anonymousId else null,
                orgId = if (appticsUserInfo != null && !appticsUserInfo.appticsOrgId.isNullOrBlank()) appticsUserInfo.appticsOrgId else null,
                userId = appticsUserInfo?.appticsUserId,
                requestBody = compressedLog,
                portalId = context.zsoId,
                projectID = projectId,
                frameworkId = appticsDeviceInfo.appticsFrameworkId,
                appVersionId = appticsDeviceInfo.appticsAppVersionId
            )
            return@makeNetworkRequestWithAuth appticsNetwork.callWith(request = request)
        }
    }

    /**
     * Recreates logsDir if it was removed, such as after a cache clear, and logs IO failures
     * instead of throwing them, so a failed append drops only that entry.
     */
    private fun tryAppendLog(file: File, logs: String) {
        try {
            if (!logsDir.exists()) {
                logsDir.mkdirs()
            }
            file.appendText(logs)
        }catch (ex: FileNotFoundException) {
            DebugLogger.error("AppticsRemoteLogger", ex)
        }catch (ex: IOException) {
            DebugLogger.error("AppticsRemoteLogger", ex)
        }
    }

    /**
     * Does nothing until org tracking is on and a device row id is known, falling back to the
     * stored device info when the cached row id is -1.
     */
    override suspend fun addLog(logJson: String) {
        if (!userManager.getOrgTrackingStatus()) {
            DebugLogger.debug("Remote Logger for the current customer ID is turned off in the Apptics Console.")
            return
        }
        var currentDeviceId = deviceManager.currentDeviceRowId
        if (currentDeviceId == -1) {
            currentDeviceId = deviceManager.getCurrentDeviceInfo()?.rowId ?: -1
        }

        if (currentDeviceId == -1) {
            DebugLogger.debug("AppticsRemoteLogger - DeviceManager initialization pending.")
            return
        }
        // A negative user row id means no user, so the user part is left out of the file name.
        val userId = userManager.currentUserRowId.get()
        val currentLogFile = File(
            logsDir,
            if (userId < 0)
                "$currentDeviceId-current.txt"
            else
                "$currentDeviceId-$userId-current.txt"
        )
        logMutex.withLock {
            if (currentLogFile.exists()) {
                // The size check runs before the append, so a file can pass LOG_FILE_THRESHOLD by
                // one entry.
                if (currentLogFile.length() < LOG_FILE_THRESHOLD) {
                    tryAppendLog(currentLogFile, ",$logJson")
                } else {
                    // Create a new file after the current one exceeds the limit.
                    deleteOlderLogs()
                    DebugLogger.debug("AppticsRemoteLogger - Log file threshold limits exceeds. Deleted old logs.")
                    // The renamed file has no ".txt" extension, and its name no longer contains
                    // "current", so it is not appended to again.
                    currentLogFile.renameTo(
                        File(
                            logsDir,
                            currentLogFile.nameWithoutExtension.replace(
                                "current",
                                currentTime.toString()
                            )
                        )
                    )
                    // After the rename this path no longer exists, so the entry starts a new
                    // array.
                    tryAppendLog(currentLogFile, "[$logJson")
                }
            } else {
                if (!logsDir.exists()) {
                    logsDir.mkdirs()
                }
                tryAppendLog(currentLogFile, "[$logJson")
            }
            DebugLogger.debug("AppticsRemoteLogger - Added log.")
        }

    }

    /**
     * Returns the oldest plain file; if it is still being written, it is renamed with a timestamp
     * first so that later addLog calls start a new file and the returned one stays fixed.
     */
    suspend fun getFileToSync(): File? {
        logMutex.withLock {
            val logFile = logsDir.listFiles()?.sortedBy { it.lastModified() }?.firstOrNull {
                it.isFile
            }

            return if (logFile != null) {
                if (logFile.nameWithoutExtension.contains("current")) {
                    // mark this file as old
                    File(
                        logsDir,
                        logFile.nameWithoutExtension.replace(
                            "current",
                            currentTime.toString()
                        )
                    ).also {
                        logFile.renameTo(it)
                    }
                } else {
                    logFile
                }
            } else {
                DebugLogger.debug("AppticsRemoteLogger - Apptics Log files not found.")
                null
            }
        }
    }

    /**
     * Logging counts as enabled only when usage tracking is on and the stored flag is true; the
     * flag defaults to false.
     */
    override fun isEnabled(): Boolean {
        return if (deviceTrackingState.isUsageTrackingEnabled) preferences.getBoolean(
            "isLogsTrackingEnabled",
            false
        ) else false
    }

    override fun setEnabled(value: Boolean) {
        preferences.edit().putBoolean("isLogsTrackingEnabled", value).apply()
    }

    /**
     * Sync up to MAX_LOGFILES_SYNC_PER_ATTEMPT log files, unless the last sync was within 15 seconds
     * or a throttling error was received less than a minute ago.
     * */
    override suspend fun syncLogs() {
        // With no stored time the default of 0 makes the difference equal the current time, which
        // passes both checks below; e.g. last sync at 100000 and now 110000 gives 10000, which
        // falls inside the 15-second window.
        val lastSyncTimeDiff = abs(preferences.getLong("lastLogsSyncedTime", 0L) - currentTime)
        if (lastSyncTimeDiff in 1L until 15001L) {
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be flushed within 15seconds interval.")
            return
        }

        // The throttling block uses the same difference, so it lifts 60000 ms after the last
        // recorded sync.
        if (preferences.getBoolean("isLogsSyncBlocked", false) && lastSyncTimeDiff < 60000L) {
            DebugLogger.debug("AppticsRemoteLogger - Logs cannot be synced at this moment, Throttling Error")
            return
        }
        syncLogsMutex.withLock {
            // Pruning runs under logMutex and releases it before the loop, since getFileToSync
            // takes the same lock.
            logMutex.withLock {
                deleteOlderLogs()
            }

            repeat(MAX_LOGFILES_SYNC_PER_ATTEMPT) {
                // Returns from syncLogs itself when no file remains.
                val fileToSend = getFileToSync() ?: return

                try {
                    val logs = fileToSend.readText()
                    val response = sendLogs(logs, fileToSend.nameWithoutExtension)
                    // An unreachable host does not count as a sync, so the 15-second window does
                    // not start.
                    if (response.statusCode != AppticsResponse.StatusCodes.UNKNOWN_HOST) {
                        preferences.edit().putLong("lastLogsSyncedTime", currentTime).apply()
                    }

                    if (response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR) {
                        preferences.edit().putBoolean("isLogsSyncBlocked", true).apply()
                        // A throttled file is kept and the remaining files in this attempt are
                        // skipped.
                        return
                    } else {
                        preferences.edit().putBoolean("isLogsSyncBlocked", false).apply()
                    }
                    // Any other status deletes the file, failures included; only an unreachable
                    // host keeps it for a later sync.
                    if (!(response.statusCode == AppticsResponse.StatusCodes.UNKNOWN_HOST || response.statusCode == AppticsResponse.StatusCodes.URL_THROTTLING_ERROR)) {
                        fileToSend.delete()
                    }
                } catch (ex: FileNotFoundException) {
                    DebugLogger.error("AppticsRemoteLogger", ex)
                }
            }

        }
    }

    companion object {
        /**
         * Total bytes allowed across all log files before the oldest are deleted.
         */
        private const val MAX_OFFLINE_ALLOCATION = 1000000L //1Mb
        /**
         * Number of files uploaded at most in one syncLogs call.
         */
        private const val MAX_LOGFILES_SYNC_PER_ATTEMPT = 3
        /**
         * Size in bytes at which the current file is closed and a new one started.
         */
        private const val LOG_FILE_THRESHOLD = 200000L //200k
    }
}
