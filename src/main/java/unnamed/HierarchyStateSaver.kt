/*
 * Saves the holder view's hierarchy state into a fresh SparseArray and returns that container on
 * each invocation.
 */
package unnamed

import android.os.Parcelable
import android.util.SparseArray

class HierarchyStateSaver(private val holder: HierarchyHolder) : () -> Any {
    override fun invoke(): Any {
        val container = SparseArray<Parcelable>()
        holder.view.saveHierarchyState(container)
        return container
    }
}
