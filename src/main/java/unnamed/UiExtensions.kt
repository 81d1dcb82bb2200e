package unnamed

import android.content.Context
import com.zoho.salesiq.R

/**
 * Written from its caller (VisitorHistoryInfoFragmentV2 sets the visitor name, the title of its
 * collapsing toolbar, in pixels).
 */
object UiExtensions {
    /** The toolbar title's text size in pixels. */
    @JvmStatic
    fun getTitleTextSize(context: Context): Float =
        context.resources.getDimension(R.dimen.abc_text_size_title_material_toolbar)
}
