/*
 * Each call loads salesiq_vector_image using resources from the view holder's host context and the
 * theme of its host activity. Theme attributes in the drawable therefore resolve against that
 * activity.
 */
package unnamed

import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.zoho.salesiq.R

class SalesiqVectorDrawableProvider : Function0<Drawable> {
	private final val messageViewHolder: MessageViewHolder
	constructor(messageViewHolder: MessageViewHolder) {
		this.messageViewHolder = messageViewHolder
	}
	override operator fun invoke(): Drawable {
		val resources: Resources = this@SalesiqVectorDrawableProvider.messageViewHolder.hostContext().getResources()
		val theme: Resources.Theme = this@SalesiqVectorDrawableProvider.messageViewHolder.hostActivity().getTheme()
		return resources.getDrawable(R.drawable.salesiq_vector_image, theme)
	}
}
