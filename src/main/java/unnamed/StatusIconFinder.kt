/*
 * Looks up the message status icon inside the item view, returning null when the view has none.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.zoho.salesiq.R

internal class StatusIconFinder(private val itemView: View) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return itemView.findViewById(R.id.siq_message_status_icon)
    }
}
