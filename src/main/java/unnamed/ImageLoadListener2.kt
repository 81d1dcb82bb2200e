/*
 * Image-load callback that changes the ImageView only when the reported model equals the stored
 * key or the stored model object. On failure it shows the placeholder, and on success it shows the
 * loaded drawable. Both callbacks return true whether or not the view changed.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

class ImageLoadListener2(private val modelKey: String, private val model: Any, private val imageView: ImageView, private val placeholder: Drawable) : fwc
{
    override fun onLoadFailed(exception: uv6?, model: Any?, target: h4f, isFirst: Boolean): Boolean
    {
        if(model == modelKey || model == this.model)
        {
            imageView.setImageDrawable(placeholder)
        }
        return true
    }

    override fun onResourceReady(resource: Any?, model: Any, target: h4f?, dataSource: f84, isFirst: Boolean): Boolean
    {
        // A null resource reaches setImageDrawable as null, which clears the image.
        val pDrawable = resource as Drawable?
        if(model == modelKey || model == this.model)
        {
            imageView.setImageDrawable(pDrawable)
        }
        return true
    }
}
