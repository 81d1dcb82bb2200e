/*
 * Filters name-to-view map entries, keeping an entry when the name ViewStateRegistry gives for its
 * view is in the collection; the entry's key is not consulted.
 */
package unnamed

import android.view.View

internal class ViewNameFilter(
    private val names: Collection<String>
) : Function1<Map.Entry<String, View>, Boolean> {

    override fun invoke(entry: Map.Entry<String, View>): Boolean {
        val value = entry.value
        val registry = ViewWeakRegistry.views
        val viewTagName = ViewStateRegistry.nameOf(value)
        return CollectionUtils3.isContainedIn(viewTagName, names)
    }
}
