/*
 * Appends a framed, timestamped entry to a daily text file under the cache logs directory, named
 * by level prefix, default soid and date. Push and WMS entries are prefixed with a module name
 * found in the message. Every failure is swallowed, so run never throws.
 */
package unnamed

import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class RecordLogTask(
    private val type: LogLevel,
    private val message: String
) {

    fun run() {
        val content = when (type) {
            LogLevel.PUSH_LOG,
            LogLevel.WMS_LOG -> {
                // Tries an unquoted module: name form first, then a quoted JSON form;
                // {"module":"chat"} fails the first pattern and yields chat from the second, and
                // no match gives None.
                val module = Regex("module\\s*:\\s*([a-zA-Z0-9_]+)")
                    .find(message)?.groupValues?.get(1)
                    ?: Regex("\"module\"\\s*:\\s*\"([^\"]+)\"")
                        .find(message)?.groupValues?.get(1)
                "MODULE: \u2705" + (module ?: "None") + " \u2705 | " + message
            }

            else -> message
        }

        try {
            val ctx = SalesIQApplication.getAppContext()
            // Falls back to the internal cache when external storage gives no directory.
            val cacheDir = ctx.getExternalCacheDir() ?: ctx.getCacheDir()
            if (cacheDir.exists() == false) cacheDir.mkdirs()
            cacheDir.mkdir()
            val logsDir = File(cacheDir, "logs")
            logsDir.mkdirs()

            val finalLogFile = "${type.filePrefix}_" +
                "${AppUtils.getDefaultSoid()}_" +
                "${SimpleDateFormat("dd_MM_yy", Locale(AppUtils.getUserLanguage().lowercase())).format(Date(System.currentTimeMillis()))}.txt"
            val logsFile = File(logsDir, finalLogFile)
            val systemCurrentTimeStamp = System.currentTimeMillis()
            val finalString =
                "\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\n" +
                "[${type.name}] ${SimpleDateFormat("dd:MM:yyyy - HH:mm:ss:SSS", Locale.getDefault()).format(Date(systemCurrentTimeStamp))} " +
                "(${systemCurrentTimeStamp})\n$content\n\n"

            // Opened in append mode so each run adds to the day's file; use closes the stream even
            // when the write fails.
            FileOutputStream(logsFile, true).use {
                it.write(finalString.toByteArray(Charsets.UTF_8))
            }
        } catch (ignored: Throwable) {
            // Failures while writing the log file are ignored
        }
    }
}
