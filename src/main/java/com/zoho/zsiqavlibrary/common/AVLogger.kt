/*
 * Sends the library's debug, info and view messages to logcat when the switches set by enableLog
 * allow it, and appends timestamped lines to a private log file. writeLog needs the context and
 * file that init stores; before init runs, it skips the write. logInfo adds a stack trace only
 * when showTraceDefault and the caller's showTrace are both true.
 */
package com.zoho.zsiqavlibrary.common

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import androidx.core.app.ActivityCompat

@SuppressLint("StaticFieldLeak")
object AVLogger {
    private const val WRITE_EXTERNAL_STORAGE_PERMISSION_CODE = 100
    @SuppressLint("ConstantLocale")
    private val dateFormat = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
    private var context: Context? = null
    private var file: File? = null
    private var enableLogger = false
    private var enableViewLogger = false
    private var showTraceDefault = false

    // To check if the write external storage permission has been granted
    private fun hasWritePermission(): Boolean {
        // With no context the safe call yields null, which never equals PERMISSION_GRANTED, so
        // this reports false.
        return context?.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED
    }

    // To request write external storage permission
    private fun requestWritePermission(context: Context?) {
        // Does nothing when no Activity context has been set.
        (context as? Activity)?.let {
            ActivityCompat.requestPermissions(
                it,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                WRITE_EXTERNAL_STORAGE_PERMISSION_CODE
            )
        }
    }

    // Enable logging for view and normal logs
    fun enableLog(viewLog: Boolean, log: Boolean) {
        // View logs also need the general switch: enableLog(true, false) turns both off.
        enableViewLogger = viewLog && log
        enableLogger = log
    }

    // To initialize context and file
    fun init(context: Context) {
        this.context = context
        file = File(context.filesDir, "zsiqavlirbary_log.txt")
    }

    fun logDebug(tag: String, message: String) {
        if (!enableLogger) {
            return
        }
        Log.d("SIQ_AV_LIBRARY", "$tag : $message")
    }

    // Log information
    fun logInfo(tag: String, message: String, showTrace: Boolean = false) {
        if (!enableLogger) {
            return
        }
        val trace =
            if (showTraceDefault && showTrace) Log.getStackTraceString(Throwable()) else ""
        Log.i("SIQ_AV_LIBRARY", "$tag : $message == $trace")
    }

    // Log view-specific messages
    fun logView(tag: String, message: String) {
        if(!enableViewLogger)
            return

        Log.d("SIQ_AV_VIEW", "$tag : $message")
    }

    // To write logs to a file
    fun writeLog(tag: String = "", message: String) {
        // Check permission before writing
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasWritePermission()) {
            requestWritePermission(context)
            return
        }

        val time = dateFormat.format(Date())
        // Example: tag "Call" and message "started" give "[14:03:07.125] [SIQ_AV_LIBRARY-Call]
        // started" plus this newline and the one appended below, so a blank line separates
        // entries.
        val text = "[$time] [SIQ_AV_LIBRARY-$tag] $message\n"

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // For Android 10+ (Scoped Storage)
                val uri = file?.let { Uri.fromFile(it) } ?: return
                val contentResolver = context?.contentResolver ?: return
                // "wa" opens the file for writing in append mode, so existing lines are kept.
                val descriptor = contentResolver.openFileDescriptor(uri, "wa") ?: return
                descriptor.use { fileDescriptor ->
                    FileWriter(fileDescriptor.fileDescriptor).use {
                        it.append(text).append("\n")
                    }
                }
            } else {
                // For older Android versions (pre-Android 10)
                FileWriter(file, true).use {
                    it.append(text).append("\n")
                }
            }
        } catch (e: IOException) {
            // Only IOException is caught; other exceptions from opening or writing reach the
            // caller.
            e.printStackTrace()
        }
    }
}
