/*
 * Looks up the message time TextView in the item view each time it is called.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.zoho.salesiq.R

class MessageTimeViewProvider(private val itemView: View) : () -> TextView {
    override fun invoke(): TextView =
        itemView.findViewById(R.id.siq_message_time_text_view)
}
