package unnamed

import android.content.Context
import com.zoho.salesiq.R

/**
 * Text sizes for VisitorHistoryInfoFragmentV2, which sets the visitor name, the title of its
 * collapsing toolbar, in pixels.
 */
object UiExtensions {
    /** The toolbar title's text size in pixels. */
    @JvmStatic
    fun getTitleTextSize(context: Context): Float =
        context.resources.getDimension(R.dimen.abc_text_size_title_material_toolbar)
}
