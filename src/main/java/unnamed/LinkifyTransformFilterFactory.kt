package unnamed

import android.text.util.Linkify

/**
 * Returns a new LinkifyFilterImpl as a Linkify transform filter on every call.
 */
object LinkifyTransformFilterFactory : () -> Linkify.TransformFilter {
    override fun invoke(): Linkify.TransformFilter {
        return LinkifyFilterImpl()
    }
}
