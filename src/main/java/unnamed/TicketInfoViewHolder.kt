package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of SupportTicketInfoAdapter; the adapter looks its views up when it creates the holder.
 */
class TicketInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    lateinit var headingText: TextView
    lateinit var itemText: TextView
    lateinit var headerView: LinearLayout
    lateinit var subjectText: TextView
    lateinit var statusText: TextView
}
