/*
 * RecyclerView row holder that looks up its ComposeView by the show_summary_message_view id once,
 * when the holder is created.
 */
package unnamed

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R

class ShowSummaryMessageViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val composeView: ComposeView = itemView.findViewById(R.id.show_summary_message_view)
}
