/*
 * Backs a RecyclerView with one of two sources fixed at construction. Mode 0 shows each entry of a
 * list of hashtables as a clickable link, and mode 1 shows each text of a LinkListSource in a
 * TextView built in code. Every override branches on mode and casts items to that mode's type, so
 * items must hold a matching object before the list is laid out or bound.
 */
package unnamed

import com.zoho.livechat.android.utils.ResourceUtil
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.FontTextView
import java.util.ArrayList
import java.util.Hashtable

// The merged adapter's mode 1 (a LinkListSource's plain text rows), which nothing in the start set
// constructs; mode 0, the chat's article links, is ArticleAdapter's.
class ArticleAdapterRest : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var items: Any?
    val mode: Int

    /**
     * The count is the list size in mode 0 and the number of texts in mode 1.
     */
    override fun getItemCount(): Int {
        when (mode) {
            0 -> return (items as ArrayList<*>).size
            else -> return (items as LinkListSource).texts.size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder as ArticleViewHolder
                val tvTxt = holder.linkText
                val context = holder.itemView.context!!
                // Each entry's first key goes to ActionLinkSpan as its join argument, and its
                // first value is both the shown text and the span's url. A one-entry table such as
                // {k: u} gives join k and url u. With more entries, Hashtable iteration order
                // decides which one is first.
                val itm = (items as ArrayList<*>).get(position) as Hashtable<String, String>
                val join = CollectionUtils.toList(itm.keys).get(0)
                val url = CollectionUtils.toList(itm.values).get(0)
                val spanTxt = SpannableStringBuilder(url)
                val clickableSpan = ActionLinkSpan(context, join, url)
                // The span covers the whole text, from 0 to its length.
                spanTxt.setSpan(clickableSpan, 0, spanTxt.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                tvTxt.setText(spanTxt)
                tvTxt.setMovementMethod(HighlightLinkMovementMethod.getInstance())
            }
            else -> {
                val holder = holder as TextViewHolder
                val textView = holder.textView
                val adapterModel = items as LinkListSource
                val mActivity = adapterModel.activity
                // The theme's secondary text colour is applied on each bind, so it replaces the
                // fixed colour set when the view was created.
                textView.setTextColor(ResourceUtil.getColorAttribute(mActivity, android.R.attr.textColorSecondary))
                // The cast throws if a text is not a CharSequence.
                holder.textView.setText(
                    CharSequence::class.java.cast(
                        adapterModel.texts.get(
                            position
                        )
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val mView =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_article, parent, false)
                val holder = ArticleViewHolder(mView)
                holder.linkText = mView.findViewById<FontTextView>(R.id.article_link_txt)
                return holder
            }
            else -> {
                // The source's activity must be a FragmentActivity, or this cast throws.
                val parent_activity = (items as LinkListSource).activity as FragmentActivity
                val textView = TextView(parent_activity)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // 0x99 alpha is 153 of 255, so this is black at about 60% opacity.
                textView.setTextColor(Color.parseColor("#99000000"))
                textView.setTypeface(PreferenceStore.getInstance().typeface)
                val holder = TextViewHolder(textView)
                holder.textView = textView
                textView.setTypeface(PreferenceStore.getInstance().typeface)
                return holder
            }
        }
    }

    /**
     * The two constructors pair each mode with its items: mode 0 starts with no list, and mode 1
     * holds the given source.
     */
    constructor() {
        this.mode = 0
        this.items = null
    }

    constructor(hwc1: LinkListSource) {
        this.mode = 1
        this.items = hwc1
    }

}
