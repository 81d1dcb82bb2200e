/*
 * Shows a visitor's details as key and value rows in a RecyclerView, with an optional category
 * header above each row. Callers pass a full new list to updateInfoList, which diffs it against
 * the current list so only changed rows rebind. On bind, each value is HTML-unescaped and scanned
 * for web addresses, which become underlined, theme-coloured spans that open the address when
 * tapped. Long-pressing a value copies its stored text.
 */
package com.zoho.salesiq.presentation.conversations.adapters

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.databinding.ItemAdvanceInfoBinding
import com.zoho.salesiq.util.AppearancesUtil
import com.zoho.salesiq.util.SalesIQUtil
import java.util.regex.Pattern

class ConversationInfoAdapter : RecyclerView.Adapter<ConversationInfoAdapter.InfoViewHolder>() {

    private var items: List<VisitorInfo> = emptyList()

    inner class InfoViewHolder(val binding: ItemAdvanceInfoBinding): RecyclerView.ViewHolder(binding.root) {
        init {
            binding.primaryItemText.setTextIsSelectable(true)

            binding.primaryItemText.setOnLongClickListener {
                // Copies the stored value, before HTML unescaping, for whichever row this holder
                // currently shows; returning true consumes the long press.
                SalesIQUtil.copyText(getText(bindingAdapterPosition))
                true
            }

            // Needed for the ClickableSpan objects from formatUrlString to receive taps; it is set
            // after setTextIsSelectable, which assigns its own movement method.
            binding.primaryItemText.movementMethod = LinkMovementMethod.getInstance()

            binding.headerText.setTextColor(
                SalesIQUtil.getColorAttribute(
                    SalesIQApplication.getAppContext(),
                    R.attr.colorAccent)
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoViewHolder {
        val binding = ItemAdvanceInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InfoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: InfoViewHolder, position: Int) {
        val binding = holder.binding
        val info = items[position]
        // Both branches set the same key and value; the header is hidden explicitly because a
        // recycled holder may still show an earlier row's header.
        if(info.category != null) {
            binding.headerView.visibility = View.VISIBLE
            binding.headerText.text = info.category
            binding.primaryItemHeadingText.text = info.key
            binding.primaryItemText.text = SalesIQUtil.unescapeHtml(info.value).formatUrlString(binding.root.context)
        } else {
            binding.headerView.visibility = View.GONE
            binding.primaryItemHeadingText.text = info.key
            binding.primaryItemText.text = SalesIQUtil.unescapeHtml(info.value).formatUrlString(binding.root.context)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Returns the raw value, so copied text keeps any HTML escapes that the displayed text
     * removes.
     */
    fun getText(position: Int): String {
        return items[position].value
    }

    private fun String.formatUrlString(context: Context): SpannableStringBuilder {
        val ss = SpannableStringBuilder(this)
        // Matches addresses starting with http, https or www, optionally preceded by href= or src=
        // and a quote; the lazy match cannot contain an at sign and stops before an escaped quote
        // or angle bracket, whitespace, a quote, a less-than sign or the end.
        val matcher = Pattern.compile("((?:href|src)=[\"']?)?((https?://(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|\$)").matcher(ss)
        while (matcher.find()) {
            var url = matcher.group(2)
            if (url != null && url.startsWith("http://")) {
                // do nothing
            } else if (url == null || !url.startsWith("https://")) {
                url = "http://$url"
            }

            // The span covers the whole match, including any href= or src= prefix.
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    SalesIQUtil.launchUrl(widget.context, Uri.parse(url))
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                }
            }, matcher.start(0), matcher.end(0), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The theme colour must be a string that Color.parseColor accepts, such as "#RRGGBB",
            // or this call throws.
            ss.setSpan(
                ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())),
                matcher.start(0),
                matcher.end(0),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }

    /**
     * id is the row identity for the diff; the other fields only decide whether a row is redrawn.
     */
    data class VisitorInfo(val category: String?, val key: String, val value: String, val id: String)

    private class VisitorInfoDiffCallback(
        private val oldData: List<VisitorInfo>,
        private val newData: List<VisitorInfo>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldData.size
        }

        override fun getNewListSize(): Int {
            return newData.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition].id == newData[newItemPosition].id
        }

        /**
         * The whole item is compared, so a change to key, category or value rebinds the row.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldData[oldItemPosition] == newData[newItemPosition]
        }
    }

    /**
     * The diff is computed against the old list before it is replaced, and then dispatched, so
     * rebinding reads the new items.
     */
    fun updateInfoList(newVisitorInfoList: List<VisitorInfo>) {
        val diffUtilCallback = VisitorInfoDiffCallback(
            this.items,
            newVisitorInfoList
        )

        val diff = DiffUtil.calculateDiff(diffUtilCallback)
        // Stores a copy, so later changes to the caller's list don't reach the adapter without
        // another update.
        this.items = newVisitorInfoList.toList()
        diff.dispatchUpdatesTo(this)
    }
}
