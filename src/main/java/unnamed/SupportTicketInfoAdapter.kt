/*
 * Binds a list of ticket info items into RecyclerView rows, each showing a heading and unescaped
 * text. The first row also shows a header with subject and status, and its text becomes a
 * theme-coloured clickable entry handled through the fragment. Other rows hide the header, clear
 * the click listener and use the secondary text colour. Rows inflate one layout whose views are
 * cached in a TicketInfoViewHolder, with a long-click handler attached once at creation.
 */
package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import com.zoho.salesiq.SupportTicketInfoFragment
import com.zoho.salesiq.util.AppearancesUtil

class SupportTicketInfoAdapter(
    val fragment: SupportTicketInfoFragment,
    activity: FragmentActivity?,
    val items: ArrayList<TicketInfoItem>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val activity: Activity? = activity

    /**
     * A null items list throws NullPointerException here on the first count.
     */
    override fun getItemCount(): Int = items!!.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns TicketInfoViewHolder instances.
        val viewHolder = holder as TicketInfoViewHolder
        val headerView = viewHolder.headerView
        val itemText = viewHolder.itemText
        val model = items!![position]
        val heading = model.heading
        val value = model.text

        // Holders are recycled, so one bound at position 0 may come back for another row. The else
        // branch must reset visibility, listener and colour, or first-row styling would leak into
        // later rows.
        if (position == 0) {
            headerView.visibility = View.VISIBLE
            viewHolder.subjectText.text = AppUtils.unescapeHtml(model.subject)
            viewHolder.statusText.text = model.status
            itemText.setOnClickListener(ClickActionListener2Rest(19, fragment, this))
            itemText.setTextColor(Color.parseColor(AppearancesUtil.getThemeColor()))
        } else {
            headerView.visibility = View.GONE
            itemText.setOnClickListener(null)
            itemText.setTextColor(
                AppUtils.resolveThemeColor(
                    SalesIQApplication.getAppContext(),
                    android.R.attr.textColorSecondary
                )
            )
        }

        viewHolder.headingText.text = heading
        itemText.text = AppUtils.toUnescapedString(value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_supportticketinfo_item, parent, false)
        val viewHolder = TicketInfoViewHolder(itemView)
        viewHolder.headingText = itemView.findViewById(R.id.primaryItemHeadingText)
        viewHolder.itemText = itemView.findViewById(R.id.primaryItemText)
        // Attached once per holder; it receives the holder rather than a position, so it keeps
        // working after rebinding.
        viewHolder.itemText.setOnLongClickListener(LongClickHandler(4, this, viewHolder))
        viewHolder.headerView = itemView.findViewById(R.id.header_view) as LinearLayout
        viewHolder.subjectText = itemView.findViewById<View>(R.id.subject) as TextView
        viewHolder.statusText = itemView.findViewById<View>(R.id.status) as TextView
        // Hidden for every row at creation and never shown by onBindViewHolder.
        itemView.findViewById<ImageView>(R.id.actionicon1).visibility = View.GONE
        return viewHolder
    }
}
