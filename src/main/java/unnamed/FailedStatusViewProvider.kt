package unnamed

import android.view.View
import android.widget.ImageView
import com.zoho.salesiq.R

/**
 * Looks up the failed-status icon of a message and wires its click handler.
 */
class FailedStatusViewProvider(
    private val itemView: View,
    private val messageViewHolder: MessageViewHolder
) : () -> ImageView {

    /**
     * Each call repeats the lookup and installs a new ChatActionClickListener built with 5.
     */
    override fun invoke(): ImageView = itemView.findViewById<ImageView>(
        R.id.siq_message_status_failed
    ).apply {
        setOnClickListener(
            ChatActionClickListener(messageViewHolder, 5)
        )
    }
}
