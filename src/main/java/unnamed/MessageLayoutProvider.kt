/*
 * Supplies the message holder's base ConstraintLayout. When the item view lacks one, it creates a
 * fresh, detached layout from the holder's context, so it never returns null.
 */
package unnamed

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zoho.salesiq.R

class MessageLayoutProvider(val itemView: View, val holder: MessageViewHolder) : Function0<ConstraintLayout?> {
    override fun invoke(): ConstraintLayout {
        val foundLayout = itemView.findViewById<ConstraintLayout?>(R.id.siq_base_message_layout)
        return foundLayout ?: ConstraintLayout(holder.getContext())
    }
}
