/*
 * Shows the fragment's logsList as RecyclerView rows, each with a "Type | time" header and the
 * message. The list is read straight from LogsFragment on every count and bind, so the fragment
 * must notify this adapter whenever it changes the list. A long press on a row copies its message
 * to the clipboard.
 */
package com.zoho.salesiq.logs

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.LogsItemBinding
import java.text.SimpleDateFormat
import java.util.Locale
import unnamed.AppUtils
import unnamed.LogsViewHolder

class LogsAdapter(val fragment: LogsFragment) : RecyclerView.Adapter<LogsViewHolder>() {
    override fun getItemCount() = fragment.logsList.size

    override fun onBindViewHolder(viewHolder: LogsViewHolder, position: Int) {
        val log = fragment.logsList[position]
        val binding = viewHolder.binding
        // "Type | time" is only shown for entries that carry a timestamp
        var timeText = ""
        if (log.time > 0L) {
            // Underscores are removed and the first letter is capitalised, so "app_error" becomes
            // "Apperror".
            val type = log.type.replace("_", "").capitalize(Locale.getDefault())
            // A 12-hour clock with milliseconds, in the user's language from AppUtils rather than
            // the device locale.
            timeText = "$type | " + SimpleDateFormat(
                "hh:mm:ss:SSS aa",
                Locale(AppUtils.getUserLanguage().lowercase())
            ).format(log.time)
        }
        // Set even when empty, so a recycled row does not keep the previous entry's time.
        binding.textLogTime.text = timeText
        binding.textLogMessage.text = log.message
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LogsViewHolder {
        val binding = LogsItemBinding.inflate(LayoutInflater.from(fragment.context), viewGroup, false)
        val holder = LogsViewHolder(binding)
        binding.root.setOnLongClickListener {
            val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            // The text is read from the holder at click time, so the copy matches whatever entry
            // is bound to the recycled row at that moment.
            clipboard?.setPrimaryClip(ClipData.newPlainText("log", holder.binding.textLogMessage.text))
            true
        }
        return holder
    }
}
