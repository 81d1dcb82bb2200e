/*
 * Glide request listener that writes the outcome of an image load into the MessageViewHolder's
 * imageView. It acts only when the request's model equals the string it was built with, so results
 * for any other model leave the view unchanged.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageViewLoadListener(
    private val errorResId: Int,
    private val viewHolder: MessageViewHolder,
    private val expectedModel: String
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A null model never matches, because expectedModel is a non-null String.
        if (model == expectedModel) {
            viewHolder.imageView?.setImageResource(errorResId)
        }
        // Returning true tells Glide the failure is handled, so the target's own error handling is
        // skipped, even when the model did not match.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val drawable = resource
        // Ignore results for a model the view no longer shows
        if (model == expectedModel){
            viewHolder.imageView?.setImageDrawable(drawable)
        }

        // Returning true keeps Glide from setting the resource on the target itself, so the
        // drawable reaches the view only through the match above.
        return true
    }
}
