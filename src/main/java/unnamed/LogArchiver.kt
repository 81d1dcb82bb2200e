/*
 * Keeps a capped in-memory list of debug log entries and hands each entry to RecordLogTask on an
 * IO coroutine. It can also pack one day's per-level log files into a single encrypted zip.
 * recordLog feeds logFlow, while compressLogsForDate and deleteArchivedLogs both work in the same
 * "logs" folder. That folder sits under the external cache dir, or the internal cache dir when the
 * external one is null.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

object LogArchiver {

    /**
     * Cap on logFlow. With 1000 entries stored, adding one drops the oldest, so the list stays at
     * 1000.
     */
    private const val MAX_LOG_ENTRIES = 1000

    @JvmField
    val logScope = CoroutineScope(Dispatchers.IO)

    /**
     * Holds the newest entries, oldest first; collectors get a new list on each update.
     */
    val logFlow = MutableStateFlow<List<AppLogEntry>>(emptyList())

    @JvmStatic
    fun recordLog(category: LogLevel, msg: String) {
        // With debug logs off, nothing is kept in memory and no task is launched.
        if (!FeatureFlags2.enableDebugLogs) return

        val timeInMillis = System.currentTimeMillis()
        // update may rerun this lambda when writes race, so the entry is built inside it; the
        // wall-clock time is read once outside.
        logFlow.update { currentList ->
            val entry = AppLogEntry(System.nanoTime(), category, msg, timeInMillis)
            (currentList + entry).takeLast(MAX_LOG_ENTRIES)
        }

        logScope.launch { RecordLogTask(category, msg).run() }
    }

    /**
     * Deletes the day files RecordLogTask wrote and the archives compressLogsForDate left (the
     * debug logs were switched off).
     */
    fun deleteArchivedLogs() {
        val context = SalesIQApplication.getAppContext()
        val logDir = File(context.externalCacheDir ?: context.cacheDir, "logs")
        // listFiles returns null when the folder is missing, and then nothing is deleted.
        logDir.listFiles()?.forEach { it.delete() }
    }

    fun compressLogsForDate(date: String): String? {
        // The date must be three two-digit groups joined by underscores, like 05_11_24; anything
        // else throws before any file is touched.
        if (!date.matches(Regex("^[0-9]{2}_[0-9]{2}_[0-9]{2}$"))) {
            throw IllegalArgumentException("Invalid Date")
        }
        val context = SalesIQApplication.getAppContext()
        val baseContext = context.externalCacheDir ?: context.cacheDir
        if (!baseContext.exists()) baseContext.mkdirs()
        baseContext.mkdirs()
        val logDir = File(baseContext, "logs")
        logDir.mkdirs()
        val visitorId = AppUtils.getDefaultSoid()
        val prefixes = LogLevel.entries.map { it.filePrefix }
        // Earlier archives are removed first, so only the one written by this run remains.
        logDir.listFiles { file -> file.name.endsWith("_compressed.zip") }?.forEach { it.delete() }
        val timestamp = SimpleDateFormat("HH_mm_ss", Locale.getDefault()).format(Date())
        // For example, visitor 42, date 05_11_24 and time 14_03_09 give
        // siq_logs_42_05_11_24_14_03_09_compressed.zip.
        val outputFile = File(logDir, "siq_logs_${visitorId}_${date}_${timestamp}_compressed.zip")
        try {
            val stream = ByteArrayOutputStream()
            val zipOut = ZipOutputStream(BufferedOutputStream(stream))
            var count = 0
            zipOut.use {
                prefixes.forEach { prefix ->
                    val source = File(logDir, "${prefix}_${visitorId}_${date}.txt")
                    // Levels with no file for this visitor and date are skipped.
                    if (!source.exists()) return@forEach
                    FileInputStream(source).use { fis ->
                        BufferedInputStream(fis, 2048).use { bis ->
                            val entry = ZipEntry(source.name)
                            entry.time = source.lastModified()
                            zipOut.putNextEntry(entry)
                            count++
                            bis.copyTo(zipOut, 2048)
                        }
                    }
                }
            }
            // No source files means no archive; null tells the caller there is nothing to return.
            if (count == 0) {
                outputFile.delete()
                return null
            }
            // This is read only after zipOut.use has closed the stream, which flushes the buffer
            // and writes the zip's central directory; reading earlier would give an incomplete
            // archive.
            val zipBytes = stream.toByteArray()
            // The whole zip sits in memory and is passed with the visitor id string to
            // ItemRunner.encrypt; only the encrypted bytes reach disk.
            val encrypted = ItemRunner.encrypt(visitorId.toString(), zipBytes)
            FileOutputStream(outputFile).use { it.write(encrypted) }
            return outputFile.absolutePath
        } catch (_: Exception) {
            outputFile.delete()
            return null
        }
    }
}
