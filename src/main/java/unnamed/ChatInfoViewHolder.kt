/*
 * Holds one chat info row for a RecyclerView. It keeps the constructor's details and adapter
 * alongside a view binding and the chat_info text view.
 */
package unnamed

import com.zoho.salesiq.util.ChatDetails
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.ChatInfoViewholderBinding

class ChatInfoViewHolder(
    val view: View,
    val chatDetails: ChatDetails,
    val listener: ChatMessageAdapter?,
) : RecyclerView.ViewHolder(view) {
    val infoView: TextView
    @JvmField
    var isExpanded = false

    val binding: ChatInfoViewholderBinding
    init {
        infoView = view.findViewById(R.id.chat_info)
        binding = ChatInfoViewholderBinding.bind(view)
        // Lets link spans in the info text respond to taps.
        infoView.movementMethod = LinkMovementMethod.getInstance()
    }
}
