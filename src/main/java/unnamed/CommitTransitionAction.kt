/*
 * A no-argument callback that calls e on the owner's f field, passing the stored container and
 * merged transition.
 */
package unnamed

import android.view.ViewGroup

class CommitTransitionAction(
    private val owner: androidx.fragment.app.g,
    private val container: ViewGroup,
    private val mergedTransition: Any?
) : () -> Unit {
    override fun invoke() {
        owner.f.e(container, mergedTransition)
    }
}
