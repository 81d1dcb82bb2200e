/*
 * Shows one day's log entries for the default soid in a list, and lets the user pick another day,
 * delete that day's files, reload them, or upload or share them as an archive. fetchLog reads the
 * five per-type text files on the IO dispatcher and parses them into Log entries. It then replaces
 * logsList on the main thread and invalidates the options menu, so onCreateOptionsMenu can hide
 * date and delete when there is nothing real to show. selecteddate holds the shown day as
 * "dd-MM-yy"; onCreateView sets it first, and the date, delete, reset and share actions split it
 * to build file names.
 */
package com.zoho.salesiq.logs

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zoho.salesiq.BaseFragment
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Scanner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AlertDialogBuilder2
import unnamed.AppUtils
import unnamed.LogArchiver
import unnamed.LogLevel
import unnamed.LogUploader
import unnamed.SalesIQHelper
import unnamed.SortComparator2

class LogsFragment : BaseFragment() {
    internal lateinit var logsrecyclerview: RecyclerView
    /**
     * Cleared and refilled in place by fetchLog; onCreateOptionsMenu reads it to decide which menu
     * items to show.
     */
    internal var logsList: ArrayList<Log> = ArrayList()
    internal lateinit var recycleradapter: LogsAdapter


    /**
     * Kept across picks: the date picker overwrites only its year, month and day, so the time of
     * day stays from creation.
     */
    internal var calendar = Calendar.getInstance()
    @SuppressLint("SimpleDateFormat")
    internal var format = SimpleDateFormat("dd-MM-yy")
    internal lateinit var datesplit: Array<String>
    internal var selecteddate: String? = null
    private var exportDialog: AlertDialog? = null

    /**
     * Arguments are the split parts of selecteddate, passed year first, while the file name puts
     * them day first, as "${type}_${soid}_05_03_yy.txt".
     */
    fun fetchLog(year: String, month: String, date: String) {
        lifecycleScope.launch {
            // The IO block only reads the files; the adapter's list is replaced on the main thread.
            var loaded: List<Log>? = null
            withContext(Dispatchers.IO) {
                try {
                    val context = SalesIQApplication.getAppContext()
                    // Falls back to the internal cache when external storage is unavailable and
                    // externalCacheDir is null.
                    val cacheDir = context.externalCacheDir ?: context.cacheDir
                    if (!cacheDir.exists()) {
                        cacheDir.mkdirs()
                    }
                    val tempList = ArrayList<Log>()
                    if (cacheDir.exists()) {
                        val logDir = File(cacheDir, "logs")
                        val gson = Gson()
                        if (logDir.exists()) {
                            val soid = AppUtils.getDefaultSoid()
                            for (type in listOf(
                                LogLevel.PUSH_LOG.filePrefix,
                                LogLevel.API_LOG.filePrefix,
                                LogLevel.NOTIFICATION_LOG.filePrefix,
                                LogLevel.PEX_LOG.filePrefix,
                                LogLevel.WMS_LOG.filePrefix
                            )) {
                                val fileName = "${type}_${soid}_${date}_${month}_${year}.txt"
                                val logFile = File(logDir, fileName)
                                if (logFile.exists()) {
                                    // Entries in a file are separated by a blank line, so each
                                    // token is one whole entry that may span several lines.
                                    val scanner = Scanner(logFile).useDelimiter("\n\n")
                                    while (scanner.hasNext()) {
                                        val line = scanner.next()
                                        // A chunk is a JSON entry or the block RecordLogTask writes
                                        // ("[TYPE] time (millis)" line, then the message); one that
                                        // fails to parse is skipped, so it does not hide the rest.
                                        (runCatching { gson.fromJson(line, Log::class.java) }.getOrNull()
                                            ?: logHeader.find(line)?.let { Log(it.groupValues[1], line.substring(it.range.last + 1), it.groupValues[2].toLong()) })
                                            ?.let { tempList.add(it) }
                                    }
                                    scanner.close()
                                }
                            }
                            // The placeholder has time 0; onCreateOptionsMenu uses that to tell it
                            // apart from real entries. selecteddate is always set before any
                            // caller reaches fetchLog.
                            if (tempList.isEmpty()) {
                                loaded = listOf(
                                    Log(
                                        "",
                                        "\t\t\t\tOOPS!! No Logs found for ${selecteddate!!}",
                                        0L
                                    )
                                )
                                return@withContext
                            }
                            if (tempList.size > 1) {
                                tempList.sortWith(SortComparator2(3))
                            }
                            loaded = tempList
                        }
                    } else {
                        // This runs on the IO thread, so the toast has to be posted to the main
                        // thread.
                        AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, "File not found")
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }
            withContext(Dispatchers.Main) {
                // A null result leaves the previous entries in place, for example when the logs
                // directory is missing or an exception was caught.
                loaded?.let { logsList.clear(); logsList.addAll(it) }
                // Makes onCreateOptionsMenu run again, so the visibility of date and delete
                // follows the new list.
                activity?.invalidateOptionsMenu()
                logsrecyclerview.adapter = recycleradapter
                recycleradapter.notifyDataSetChanged()
                // Moves to the last entry after the reload.
                logsrecyclerview.scrollToPosition(recycleradapter.itemCount - 1)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Drops every existing item, including any added elsewhere, so rebuilding after
        // invalidateOptionsMenu does not duplicate entries.
        menu.clear()
        inflater.inflate(R.menu.menu_logs, menu)
        menu.findItem(R.id.date)?.icon = AppUtils.tintDrawable(
            R.drawable.ic_calender,
            AppUtils.resolveThemeColor(requireContext(), R.attr.textColorPrimary)
        )
        // Date and delete are hidden when the list is empty or holds only the time-0 placeholder.
        if (logsList.isEmpty() || (logsList.size == 1 && logsList[0].time == 0L)) {
            menu.findItem(R.id.date)?.isVisible = false
            menu.findItem(R.id.delete)?.isVisible = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        SalesIQHelper.trackScreen("View Notification Logs")
        val v = inflater.inflate(R.layout.fragment_logs, container, false)
        // The first view shows today's logs.
        selecteddate = format.format(calendar.time)
        // "05-03-yy" splits into day, month and year at indices 0, 1 and 2.
        datesplit = selecteddate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        logsrecyclerview = v.findViewById(R.id.recycler_view_logs) as RecyclerView
        logsrecyclerview.layoutManager = LinearLayoutManager(activity)
        recycleradapter = LogsAdapter(this)
        try {
            fetchLog(datesplit[2], datesplit[1], datesplit[0])
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }
        setHasOptionsMenu(true)
        logsrecyclerview.addItemDecoration(DividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
        return v
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a still-open upload dialog so it does not outlive the fragment.
        exportDialog?.cancel()
        exportDialog = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.date -> {
                val now = Calendar.getInstance()

                // The picker opens on today rather than on the day being shown; its callback
                // re-formats selecteddate and reloads.
                val datePickerDialog = DatePickerDialog(
                    requireContext(),
                    { view, year, monthOfYear, dayOfMonth ->
                        calendar[year, monthOfYear] = dayOfMonth
                        selecteddate = format.format(calendar.time)
                        val dates = selecteddate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        try {
                            fetchLog(dates[2], dates[1], dates[0])
                        } catch (e: FileNotFoundException) {
                            e.printStackTrace()
                        }
                    },
                    now[Calendar.YEAR],
                    now[Calendar.MONTH],
                    now[Calendar.DAY_OF_MONTH]
                )
                datePickerDialog.show()
                return true
            }
            // Deletes the five type files for the shown day on the main thread, then reloads,
            // which normally yields the placeholder.
            R.id.delete -> {
                val dates = selecteddate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val dd = dates[0]
                val mm = dates[1]
                val yy = dates[2]
                val context = SalesIQApplication.getAppContext()
                val cacheDir = context.externalCacheDir ?: context.cacheDir
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs()
                }
                if (cacheDir.exists()) {
                    val logDir = File(cacheDir, "logs")
                    if (logDir.exists()) {
                        val soid = AppUtils.getDefaultSoid()
                        for (type in listOf(
                            LogLevel.PUSH_LOG.filePrefix,
                            LogLevel.API_LOG.filePrefix,
                            LogLevel.NOTIFICATION_LOG.filePrefix,
                            LogLevel.PEX_LOG.filePrefix,
                            LogLevel.WMS_LOG.filePrefix
                        )) {
                            // Must match the name fetchLog reads, type_soid_dd_mm_yy.txt, or the
                            // wrong files would be left behind.
                            val fileName = StringBuilder().append(type).append("_").append(soid).append("_").append(dd).append("_").append(mm).append("_").append(yy).append(".txt").toString()
                            val logFile = File(logDir, fileName)
                            if (logFile.exists()) {
                                logFile.delete()
                            }
                        }
                    }
                }
                try {
                    fetchLog(yy, mm, dd)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
            // Re-reads the shown day's files without changing the date.
            R.id.reset -> {
                val dates = selecteddate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                try {
                    fetchLog(dates[2], dates[1], dates[0])
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
                return true
            }
            R.id.share -> {
                lifecycleScope.launch {
                    val builder = AlertDialogBuilder2(requireContext())
                    // A null parent is acceptable here because the view becomes the dialog's
                    // content.
                    @SuppressLint("InflateParams")
                    val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_alertdialog, null)
                    dialogView.findViewById<TextView>(R.id.alertdialog_text).text = "Uploading..."
                    builder.setView(dialogView)
                    exportDialog = builder.create()
                    // Not cancelable, so the user waits until archiving and upload finish.
                    exportDialog?.setCancelable(false)
                    exportDialog?.setCanceledOnTouchOutside(false)
                    exportDialog?.show()
                    val file = withContext(Dispatchers.IO) {
                        val dates = selecteddate!!.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        val dd = dates[0]
                        val mm = dates[1]
                        val yy = dates[2]
                        // The archive is keyed by "dd_mm_yy"; a null path means there was nothing
                        // to archive.
                        val zipPath = LogArchiver.compressLogsForDate("${dd}_${mm}_${yy}")
                        zipPath?.let { path -> File(path) }
                    }
                    // Try uploading the archive first; fall back to sharing it if the upload fails
                    val result = if (file != null) {
                        withContext(Dispatchers.IO) { LogUploader.uploadLogFile(file) }
                    } else {
                        null
                    }
                    // The dialog closes before any branch, including the no-file case.
                    exportDialog?.cancel()
                    exportDialog = null
                    if (file == null) {
                        AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, "No logs to upload")
                        return@launch
                    }
                    // A null or failed result falls through to sharing the archive instead.
                    if (result?.isSuccess == true) {
                        AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, "Logs uploaded")
                        return@launch
                    }
                    shareLogsFile(file)
                }
                return true
            }
            else -> { }
        }
        return false
    }

    /**
     * Hands the zip to another app through a content URI, because a plain file path cannot be
     * shared that way.
     */
    private fun shareLogsFile(zipFile: File) {
        if (!zipFile.exists()) {
            AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, "No logs to share")
            return
        }
        runCatching {
            // The authority must match the FileProvider declared in the manifest; getUriForFile
            // throws if the file lies outside its configured paths, and runCatching turns that
            // into the failure toast.
            val uri = FileProvider.getUriForFile(
                requireContext(),
                "${requireContext().packageName}.fileprovider",
                zipFile
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "application/zip"
                putExtra(Intent.EXTRA_STREAM, uri)
                // Lets the receiving app read the URI without any storage permission of its own.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            startActivity(Intent.createChooser(shareIntent, "Share logs"))
        }.onFailure {
            AppUtils.showToastOnMainThread(Toast.LENGTH_LONG, "Unable to share logs")
        }
    }

    override fun onResume() {
        super.onResume()
        // Assumes the host is an AppCompatActivity with a support action bar; the !! below throws
        // otherwise.
        actionBar = (activity as AppCompatActivity).supportActionBar
        val bar = actionBar!!
        val title = SalesIQApplication.getAppContext().getString(R.string.title_logs)
        bar.title = "$title $title"
    }

    internal var actionBar: ActionBar? = null

    /**
     * time is a millisecond value taken from the entry; 0 marks the "no logs" placeholder.
     */
    data class Log(val type: String, val message: String, val time: Long)

    /**
     * Group 1 is the word in brackets and group 2 the digits in the last parentheses before the
     * newline. "[API] 10:00 (1700)\nbody" gives type API, time 1700 and message "body". The match
     * is not anchored, so any text before the header is dropped.
     */
    private val logHeader = Regex("\\[(\\w+)] .* \\((\\d+)\\)\n")
}
