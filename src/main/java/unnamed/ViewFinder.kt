package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a required child of an inflated layout by id (the id first, then the layout's root), as
 * view bindings do.
 */
object ViewFinder {
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
