/*
 * Finds the sender name text view inside the item view by its resource id, searching again on each
 * call.
 */
package unnamed

import android.view.View
import com.zoho.livechat.android.modules.common.ui.views.MobilistenTextView

class SenderNameViewProvider(
    private val itemView: View
) : () -> MobilistenTextView {
    
    override fun invoke(): MobilistenTextView {
        return itemView.findViewById<MobilistenTextView>(com.zoho.salesiq.R.id.siq_sender_name)
    }
}
