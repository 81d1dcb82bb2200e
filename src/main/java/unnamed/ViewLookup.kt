package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/** View-binding lookups of a child by id, id first (androidx ViewBindings.findChildViewById). */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun findChildView(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
