/*
 * Shows a list of key/value entries in a RecyclerView, one row per entry, with a section header
 * above any row whose category is set. Each row's value is HTML-unescaped and then passed to
 * linkify. linkify finds web addresses and marks each match with a clickable span and a
 * theme-coloured span. The items list must be assigned before the adapter reports its count or
 * binds a row.
 */
package unnamed

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.databinding.ItemAdvanceInfoBinding
import java.util.regex.Pattern
import com.zoho.salesiq.util.AppearancesUtil

class AdvanceInfoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is lateinit, so reading it before assignment throws; both getItemCount and
     * onBindViewHolder depend on it being set first.
     */
    lateinit var items: List<VisitorInfo>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AdvanceInfoViewHolder(
            this,
            ItemAdvanceInfoBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates AdvanceInfoViewHolder.
        val viewHolder = holder as AdvanceInfoViewHolder

        with (viewHolder.binding) {
            val item = items[position]
            val header = item.category
            val value = item.value
            val name = item.key

            // A non-null category shows the header. Otherwise the header is set to GONE, so a
            // reused holder does not keep a header from an earlier row.
            if (header != null) {
                headerView.visibility = View.VISIBLE
                headerText.text = item.category
                primaryItemHeadingText.text = name
                // The !! throws if unescapeHtml returns null for this value.
                primaryItemText.text = linkify(AppUtils.unescapeHtml(value)!!)

            } else{
                headerView.visibility = View.GONE
                primaryItemHeadingText.text = name
                primaryItemText.text = linkify(AppUtils.unescapeHtml(value)!!)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    companion object {
        @JvmStatic
        fun linkify(text: String): SpannableStringBuilder {
            val spannable = SpannableStringBuilder(text)
            val matcher = Pattern.compile("((?:href|src)=[\"']?)?((https?://(?:www\\.)?|www\\.)[a-z0-9][^@]*?)(?=&quot;|&#x27;|&lt;|[\\s\"'<]|$)")
                .matcher(spannable)
            while (matcher.find()) {
                val url = matcher.group(2)
                val httpWrappedUrl =
                    if (url!=null && url.startsWith("http://") || url!=null && url.startsWith("https://")) {
                        url
                    }else {
                        UiUtilHelpers.concatTwoStrings("http://", url)
                    }
                // SPAN_EXCLUSIVE_EXCLUSIVE: text typed at either edge stays outside the
                // span.
                spannable.setSpan(LinkClickableSpan2(httpWrappedUrl, 2), matcher.start(0), matcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // Both spans cover the whole match, including any href= or src= prefix from group
                // 1, not just the address.
                spannable.setSpan(ForegroundColorSpan(Color.parseColor(AppearancesUtil.getThemeColor())), matcher.start(0), matcher.end(0), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return spannable
        }
    }
}
