/*
 * Writes debug log entries for push messages, PEX status, WMS messages, notification service
 * events and API data, mirroring each entry to logcat and appending it to a text file. Files are
 * named by category, current SOID and day, and live in a "logs" folder inside the FileCache
 * directory. Each public method launches a coroutine on the IO dispatcher in the application
 * scope, so the caller returns at once and separate calls have no guaranteed write order. Nothing
 * is logged unless RemoteConfig.enableDebugLogs is true when the coroutine runs. Each entry is one
 * JSON object followed by a blank line, and write errors are dropped silently.
 */
package com.zoho.salesiq.util

import android.util.Log
import com.zoho.salesiq.RemoteConfig
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.constants.SSOConstants
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

object LoggerUtil {

    /**
     * Read once, when this object is first used, so every later log call launches into that same
     * scope.
     */
    private val appScope = SalesIQApplication.applicationScope

    @JvmStatic
    fun logPushNotification(msg: String) {
        appScope.launch(Dispatchers.IO) {
            // The flag is checked inside the coroutine, so its value when the IO work starts
            // decides whether anything is logged, not its value at call time.
            if (RemoteConfig.enableDebugLogs) {
                Log.i(SSOConstants.getServiceName(), "Push log | $msg")
                var out: FileOutputStream? = null
                try {
                    // The base cache folder is created with mkdir, which makes only one level. The
                    // "logs" subfolder below uses mkdirs, so any missing parents are created too.
                    val filecache = FileCache(SalesIQApplication.getAppContext()).cacheDir
                    if (!filecache.exists()) {
                        filecache.mkdir()
                    }
                    val cacheDir = File(filecache, "logs")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    // The name takes the form pushlog_<soid>_dd_MM_yy.txt, so a new file starts
                    // for each SOID and each calendar day, and entries from one day accumulate in
                    // one file.
                    val log =
                        File(cacheDir, "pushlog_" + SalesIQUtil.getCurrentSOID() + "_" + getConnectedDay(System.currentTimeMillis()) + ".txt")

                    // A new file is opened in overwrite mode right after being created empty, and
                    // an existing file is opened in append mode, so in both cases the entry lands
                    // after earlier content.
                    if (!log.exists()) {
                        log.createNewFile()
                        out = FileOutputStream(log)
                    } else {
                        out = FileOutputStream(log, true)
                    }

                    // JSONObject.quote wraps the message in quotes and escapes it, so quotes or
                    // newlines in msg keep the entry a valid JSON string. The time is read again
                    // here in epoch milliseconds, separately from the read used for the file name.
                    out.write(
                        "{\"type\":\"Push Msg\",\"message\":${JSONObject.quote(msg)},\"time\":${System.currentTimeMillis()}}"
                            .toByteArray()
                    )
                    // With two newlines, consecutive entries are separated by an empty line
                    // instead of sitting on adjacent lines.
                    out.write("\n".toByteArray())
                    out.write("\n".toByteArray())
                    // The stream is also closed in finally, which covers the case where a write
                    // throws before reaching this line.
                    out.close()
                } catch (e: Exception) {

                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {

                        }
                    }
                }
            }
        }
    }


    /**
     * Formats epoch milliseconds as day_month_two-digit-year for file names. The Locale is built
     * from the user's locale string after lowercasing, and it can affect the digits produced. A
     * new SimpleDateFormat is made on each call, so concurrent coroutines never share one
     * formatter. All callers here pass a non-null current time.
     */
    private fun getConnectedDay(date: Long?): String {
        val dateFormat = SimpleDateFormat(
            "dd_MM_yy",
            Locale(SalesIQUtil.getUserLocale().lowercase(Locale.getDefault()))
        )
        return dateFormat.format(date)
    }


    /**
     * Follows the same path as logPushNotification, but writes to pexlog_ files with type "PEX
     * Status".
     */
    @JvmStatic
    fun insertPEXLog(msg: String) {
        appScope.launch(Dispatchers.IO) {
            if (RemoteConfig.enableDebugLogs) {
                Log.i(SSOConstants.getServiceName(), "PEX log | " + msg)
                var out: FileOutputStream? = null
                try {
                    val filecache = FileCache(SalesIQApplication.getAppContext()).cacheDir
                    if (!filecache.exists()) {
                        filecache.mkdir()
                    }
                    val cacheDir = File(filecache, "logs")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val log =
                        File(cacheDir, "pexlog_" + SalesIQUtil.getCurrentSOID() + "_" + getConnectedDay(System.currentTimeMillis()) + ".txt")

                    if (!log.exists()) {
                        log.createNewFile()
                        out = FileOutputStream(log)
                    } else {
                        out = FileOutputStream(log, true)
                    }

                    out.write(
                        "{\"type\":\"PEX Status\",\"message\":${JSONObject.quote(msg)},\"time\":${System.currentTimeMillis()}}"
                            .toByteArray()
                    )
                    out.write("\n".toByteArray())
                    out.write("\n".toByteArray())
                    out.close()
                } catch (e: Exception) {

                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same path as the other loggers, but writes to wmsmsglog_ files with type "WMS
     * Msg".
     */
    @JvmStatic
    fun insertWMSMsgLog(msg: String) {
        appScope.launch(Dispatchers.IO) {
            if (RemoteConfig.enableDebugLogs) {
                Log.i(SSOConstants.getServiceName(), "Message log | " + msg)
                var out: FileOutputStream? = null
                try {
                    val filecache = FileCache(SalesIQApplication.getAppContext()).cacheDir
                    if (!filecache.exists()) {
                        filecache.mkdir()
                    }
                    val cacheDir = File(filecache, "logs")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val log =
                        File(cacheDir, "wmsmsglog_" + SalesIQUtil.getCurrentSOID() + "_" + getConnectedDay(System.currentTimeMillis()) + ".txt")

                    if (!log.exists()) {
                        log.createNewFile()
                        out = FileOutputStream(log)
                    } else {
                        out = FileOutputStream(log, true)
                    }

                    out.write(
                        "{\"type\":\"WMS Msg\",\"message\":${JSONObject.quote(msg)},\"time\":${System.currentTimeMillis()}}"
                            .toByteArray()
                    )
                    out.write("\n".toByteArray())
                    out.write("\n".toByteArray())
                    out.close()
                } catch (e: Exception) {

                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same path as the other loggers, writing to nselog_ files. The type field is
     * prefixed with the current RemoteConfig.chatNotificationHandler value.
     */
    @JvmStatic
    fun logNotificationServiceEvents(msg: String) {
        appScope.launch(Dispatchers.IO) {
            if (RemoteConfig.enableDebugLogs) {
                Log.i(SSOConstants.getServiceName(), "NotificationServiceEvent log | " + msg)
                var out: FileOutputStream? = null
                try {
                    val filecache = FileCache(SalesIQApplication.getAppContext()).cacheDir
                    if (!filecache.exists()) {
                        filecache.mkdir()
                    }
                    val cacheDir = File(filecache, "logs")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val log =
                        File(cacheDir, "nselog_" + SalesIQUtil.getCurrentSOID() + "_" + getConnectedDay(System.currentTimeMillis()) + ".txt")

                    if (!log.exists()) {
                        log.createNewFile()
                        out = FileOutputStream(log)
                    } else {
                        out = FileOutputStream(log, true)
                    }

                    // The handler value is inserted as is, so a handler H gives the type "H |
                    // Notification". Only the message goes through JSONObject.quote.
                    out.write(
                        "{\"type\":\"${RemoteConfig.chatNotificationHandler} | Notification\",\"message\":${
                            JSONObject.quote(
                                msg
                            )
                        },\"time\":${System.currentTimeMillis()}}"
                            .toByteArray()
                    )
                    out.write("\n".toByteArray())
                    out.write("\n".toByteArray())
                    out.close()
                } catch (e: Exception) {

                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {

                        }
                    }
                }
            }
        }
    }

    /**
     * Follows the same path as the other loggers, but writes to apilog_ files with type "API".
     * Each call opens and closes its own stream, so frequent API logging means one file open per
     * entry.
     */
    @JvmStatic
    fun logApiData(msg: String) {
        appScope.launch(Dispatchers.IO) {
            if (RemoteConfig.enableDebugLogs) {
                Log.i(SSOConstants.getServiceName(), "API log | " + msg)
                var out: FileOutputStream? = null
                try {
                    val filecache = FileCache(SalesIQApplication.getAppContext()).cacheDir
                    if (!filecache.exists()) {
                        filecache.mkdir()
                    }
                    val cacheDir = File(filecache, "logs")
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val log =
                        File(cacheDir, "apilog_" + SalesIQUtil.getCurrentSOID() + "_" + getConnectedDay(System.currentTimeMillis()) + ".txt")

                    if (!log.exists()) {
                        log.createNewFile()
                        out = FileOutputStream(log)
                    } else {
                        out = FileOutputStream(log, true)
                    }

                    out.write(
                        "{\"type\":\"API\",\"message\":${JSONObject.quote(msg)},\"time\":${System.currentTimeMillis()}}"
                            .toByteArray()
                    )
                    out.write("\n".toByteArray())
                    out.write("\n".toByteArray())
                    out.close()
                } catch (e: Exception) {

                } finally {
                    if (out != null) {
                        try {
                            out.close()
                        } catch (e: IOException) {

                        }
                    }
                }
            }
        }
    }

}
