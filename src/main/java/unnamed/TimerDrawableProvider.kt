/*
 * Builds the timer drawable from the holder's context and a float theme attribute that defaults to
 * -1.0f, and a null drawable throws NullPointerException.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zoho.salesiq.R

class TimerDrawableProvider(private val holder: MessageViewHolder) : () -> Drawable {
    override fun invoke(): Drawable {
        return ThemeUtils3.getDrawable(
            holder.getContext(),
            R.drawable.ic_salesiq_mobilisten_timer,
            ThemeUtils3.getAttrFloat(holder.getContext(), R.attr.siq_message_status_sending, -1.0f)
        )!!
    }
}
