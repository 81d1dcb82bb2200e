/*
 * Shows a list of links in a RecyclerView. Each row inflates a layout, and binding turns one map
 * entry into a clickable span whose text is the entry's value. items must hold an ArrayList of
 * Hashtables before the list is drawn, because both the count and the binding cast it directly.
 */
package unnamed

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.FontTextView
import java.util.ArrayList
import java.util.Hashtable

/**
 * The bot's article links: items is an ArrayList of Hashtables shown as link rows.
 */
class ArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var items: Any?

    override fun getItemCount(): Int {
        // Requires items to be an ArrayList; while it is still the constructor's null, this cast
        // throws.
        return (items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ArticleViewHolder
        val linkText = holder.linkText
        val context = holder.itemView.context!!
        val itm = (items as ArrayList<*>).get(position) as Hashtable<String, String>
        // Key and value are both taken first from the map's iteration, so each row uses one pair.
        // The key goes to the span, and the value is both the shown text and the link.
        val join = itm.keys.toList().get(0)
        val url = itm.values.toList().get(0)
        val spanTxt = SpannableStringBuilder(url)
        val clickableSpan = ActionLinkSpan(context, join, url)
        spanTxt.setSpan(clickableSpan, 0, spanTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        linkText.setText(spanTxt)
        linkText.setMovementMethod(HighlightLinkMovementMethod.getInstance())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val mView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
        val holder = ArticleViewHolder(mView)
        holder.linkText = mView.findViewById<FontTextView>(R.id.article_link_txt)
        return holder
    }

    constructor() {
        this.items = null
    }
}

/** An article link row; linkText is set when the row is created. */
class ArticleViewHolder(view: android.view.View) : RecyclerView.ViewHolder(view) {
    lateinit var linkText: FontTextView
}
