/*
 * Shows a list of canned replies in a RecyclerView, where categories and messages share one row
 * layout. setCannedReplies replaces the list, counts its Category entries into categoryCount and
 * hasCategories, and forces a full rebind. onBindViewHolder then picks each row's section header,
 * text size and divider from those fields. When categories are present, rows get section headers.
 * When there are none, message text is trimmed, or, if ignoreCase is set, the first
 * case-insensitive match of searchQuery is highlighted. searchQuery is only read at bind time, so
 * changing it alone triggers no rebind.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.TypefaceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.util.FontsUtil
import com.zoho.salesiq.databinding.ItemCannedReplyBinding
import com.zoho.salesiq.domain.resources.entities.CannedReply

import java.util.Locale

/**
 * ignoreCase picks the highlighting path for messages in the category-free list and cannot change
 * after construction.
 */
class CannedReplyAdapter(val ignoreCase: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Bind indexes this list by position, so assigning it directly skips the rebind that
     * setCannedReplies triggers.
     */
    var cannedReplies: List<CannedReply> = emptyList()
    var clickListener: CannedReplyClickListener? = null
    var hasCategories: Boolean = false
    /**
     * Bind treats position categoryCount as the first message, which holds when all categories
     * come before the messages.
     */
    var categoryCount: Int = 0
    var searchActive: Boolean = false
    /**
     * Null turns highlighting off; it is read only in the ignoreCase branch of bind.
     */
    var searchQuery: String? = null

    fun setCannedReplies(cannedReplyList: List<CannedReply>, searchActive: Boolean) {
        this.searchActive = searchActive
        this.cannedReplies = cannedReplyList
        var count = 0
        for (cannedReply in cannedReplyList) {
            if (cannedReply is CannedReply.Category) {
                // The negative check catches Int wrap-around past Int.MAX_VALUE and throws
                // ArithmeticException instead of storing a negative count.
                count++
                if (count < 0) {
                    throw ArithmeticException("Count overflow has happened.")
                }
            }
        }
        this.categoryCount = count
        this.hasCategories = count != 0
        // Every row's header depends on categoryCount, so all rows must be rebound, not just the
        // changed ones.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = cannedReplies.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder creates only CannedReplyViewHolder, so the cast holds; flags are read
        // through the adapter handed to each holder there.
        val replyHolder = holder as CannedReplyViewHolder
        val cannedReply = cannedReplies[position]
        val binding = replyHolder.binding
        val adapter = replyHolder.adapter

        // Each branch sets visibility explicitly because a recycled holder keeps whatever the
        // previous row set.
        if (adapter.hasCategories) {
            if (position == 0) {
                binding.headerView.setVisibility(View.VISIBLE)
                binding.headerText.text = binding.root.resources.getString(R.string.commonlib_salesiq_label_categories)
            } else {
                binding.headerView.setVisibility(View.GONE)
            }

            // Categories get 18dp text and no divider, while messages get 16dp text and a divider.
            if (cannedReply is CannedReply.Category) {
                binding.dividerBottom.setVisibility(View.GONE)
                binding.primaryItemHeadingText.text = cannedReply.name.trim().toString()
                binding.primaryItemHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            } else if (cannedReply is CannedReply.Message) {
                // The first message after the categories starts its own section
                if (position == adapter.categoryCount) {
                    // Example: with categories at positions 0 to 2, categoryCount is 3, so the
                    // message at position 3 shows the uncategorised header, overriding the GONE
                    // set above.
                    binding.headerView.setVisibility(View.VISIBLE)
                    binding.headerText.text = binding.root.resources.getString(R.string.commonlib_salesiq_label_uncategorised_quick_responses)
                }
                binding.dividerBottom.setVisibility(View.VISIBLE)
                binding.primaryItemHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                binding.primaryItemHeadingText.text = cannedReply.message
            }
        } else {
            binding.headerView.setVisibility(View.GONE)
            if (cannedReply is CannedReply.Message) {
                val message = cannedReply.message
                binding.primaryItemHeadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                if (adapter.ignoreCase) {
                    // The trim runs on the lowercased copy, and the resulting start is the number
                    // of leading characters with code at most 32.
                    val text = message.lowercase(Locale.getDefault())
                    // Trims characters up to and including the space from both ends
                    var start = 0
                    var end = text.length - 1
                    var startFound = false
                    // Start moves forward past leading blanks, then end moves back past trailing
                    // ones, like java.lang.String.trim. For "  hi \n", start ends at 2 and end at
                    // 3. An all-blank text leaves start at end + 1, which gives an empty string.
                    while (start <= end) {
                        val index = if (startFound) end else start
                        val isWhitespace = text[index].code <= 32
                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else if (!isWhitespace) {
                            break
                        } else {
                            end--
                        }
                    }
                    val trimmed = text.subSequence(start, end + 1).toString()

                    // The untrimmed message is shown, and it is replaced below only when the query
                    // matches.
                    binding.primaryItemHeadingText.text = message
                    val query = adapter.searchQuery
                    if (query != null) {
                        val lowercaseQuery = query.lowercase(Locale.getDefault())
                        // The original message is searched case-insensitively from index start,
                        // and only the first match is highlighted. For example, query "THE" in
                        // "Hello there" gives matchIndex 6, and the spans cover 6 to 9.
                        val matchIndex = message.indexOf(query, start, true)
                        if (matchIndex != -1) {
                            val color = binding.root.resources.getColor(R.color.search_highlight_color, null)
                            val backgroundColorSpan = BackgroundColorSpan(color)
                            val typeface = FontsUtil.getDefaultTypeface()
                            val customTypefaceSpan = TypefaceSpan(typeface)

                            val spannableString = SpannableStringBuilder(message)
                            // Both spans cover the same range; the inclusive flags let the style
                            // also cover text inserted at either edge.
                            spannableString.setSpan(backgroundColorSpan, matchIndex, query.length + matchIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            spannableString.setSpan(customTypefaceSpan, matchIndex, adapter.searchQuery!!.length + matchIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                            binding.primaryItemHeadingText.text = spannableString
                        }
                    }
                } else {
                    // Without ignoreCase, the message is shown trimmed by the same loop over the
                    // original text, and no highlight is applied.
                    var start = 0
                    var end = message.length - 1
                    var startFound = false
                    while (start <= end) {
                        val index = if (startFound) end else start
                        val isWhitespace = message[index].code <= 32
                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true
                            } else {
                                start++
                            }
                        } else if (!isWhitespace) {
                            break
                        } else {
                            end--
                        }
                    }
                    binding.primaryItemHeadingText.text = message.subSequence(start, end + 1).toString()
                }

                // Only the last row drops its divider, so the list does not end with a line.
                if (position == adapter.cannedReplies.size - 1) {
                    binding.dividerBottom.setVisibility(View.GONE)
                } else {
                    binding.dividerBottom.setVisibility(View.VISIBLE)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; viewType is ignored
        // since all rows share one layout.
        val binding = ItemCannedReplyBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return CannedReplyViewHolder(this, binding)
    }
}
