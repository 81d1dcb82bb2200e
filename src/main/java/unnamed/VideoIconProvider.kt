/*
 * Supplies the video icon drawable on demand, loading it from the owner's context resources with
 * that context's theme.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zoho.salesiq.R

class VideoIconProvider(
    private val owner: MessageViewHolder
) : Function0<Drawable> {
    override fun invoke(): Drawable {
        val resources = owner.context().getResources()
        val theme = owner.context().getTheme()
        return resources.getDrawable(R.drawable.salesiq_ic_video, theme)
    }
}
