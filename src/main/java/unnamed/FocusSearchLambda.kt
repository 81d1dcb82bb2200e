/*
 * Moves focus inside an embedded Android view hierarchy during a focus transition. When the
 * embedded view already holds focus, FocusFinder looks for the next view, starting from the last
 * focused child or, if there is none, from the focused rect. If that view lies inside the embedded
 * view, it gets focus and the transition is marked handled. Otherwise the host view must take
 * focus, or an IllegalStateException is thrown.
 */
package unnamed

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup

class FocusSearchLambda(private val host: FocusGroupNode) : (FocusTransitionScope) -> Unit {
    override fun invoke(s: FocusTransitionScope) {
        val view = FocusInteropUtils.embeddedView(host)
        // If the embedded view lacks focus, nothing is done and isHandled is left unchanged.
        if (view.hasFocus()) {
            val focusOwner = OwnerUtils.requireOwner(host).focusOwner
            val view1 = DrawableResolver.hostView(host)
            // A view that is not a group has no children to search, so focus goes straight to the
            // host view.
            if (!(view is ViewGroup)) {
                if (!view1.requestFocus()) {
                    throw IllegalStateException("host view did not take focus".toString())
                }
            } else {
                val rect = FocusInteropUtils.focusedRect(focusOwner, view1, view)
                // FOCUS_DOWN is used when the transition's direction has no Android equivalent.
                val direction = UiHelpers.focusDirectionFor((s as FocusTransitionScopeImpl).focusDirection) ?: View.FOCUS_DOWN
                val finder = FocusFinder.getInstance()
                val focused = this.host.lastFocusedChild
                val view2 = if (focused != null) finder.findNextFocus(
                    view1 as ViewGroup?,
                    focused,
                    direction
                ) else finder.findNextFocusFromRect(view1 as ViewGroup?, rect, direction)
                // A candidate outside the embedded view is rejected, so this path never moves
                // focus out of the embedded hierarchy.
                if (view2 == null || !FocusInteropUtils.containsDescendant(view, view2)) {
                    if (!view1.requestFocus()) {
                        throw IllegalStateException("host view did not take focus".toString())
                    }
                } else {
                    view2.requestFocus(direction, rect)
                    (s as FocusTransitionScopeImpl).isHandled = true
                }
            }
        }
    }
}
