/*
 * Finds the sender avatar ImageView inside the captured item view on each call, returning null
 * when it is absent.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import com.zoho.salesiq.R

class SenderAvatarLookup(private val itemView: View) : () -> ImageView? {
    override fun invoke(): ImageView? {
        return itemView.findViewById(R.id.siq_sender_avatar)
    }
}
