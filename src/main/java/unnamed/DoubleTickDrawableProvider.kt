/*
 * Builds the double-tick drawable on each call, using the holder's context and the read-status
 * theme attribute.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zoho.salesiq.R

class DoubleTickDrawableProvider(private val holder: MessageViewHolder) :
    () -> Drawable {
    /**
     * The !! throws if no drawable is returned.
     */
    override fun invoke(): Drawable = ThemeUtils.getDrawable(
        holder.context,
        R.drawable.ic_salesiq_mobilisten_double_tick,
        ThemeUtils.resolveAttr(
            holder.context,
            R.attr.siq_message_status_read,
            -1f
        )
    )!!
}
