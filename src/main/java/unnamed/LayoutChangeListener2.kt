/*
 * Layout listener with two modes, chosen by the constructor used and stored in kind. Mode 0 runs
 * once: on the first layout it unregisters itself and enables the fragment's back callback only
 * when both checks on the sliding pane layout hold. Mode 1 stays registered and passes the target
 * view to the listener after every layout in which that view is visible.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.AbstractListDetailFragment
import androidx.slidingpanelayout.widget.SlidingPaneLayout

class LayoutChangeListener2 : View.OnLayoutChangeListener {

    /**
     * 0 for the fragment form and 1 for the listener form; target and container hold different
     * types in each mode.
     */
    val kind: Int
    val target: Any
    val container: Any

    constructor(fragment: AbstractListDetailFragment, slidingPaneLayout: SlidingPaneLayout) {
        this.kind = 0
        this.target = fragment
        this.container = slidingPaneLayout
    }

    constructor(listener: VisibilityListener, view: View) {
        this.kind = 1
        this.container = listener
        this.target = view
    }

    override fun onLayoutChange(
        view: View,
        i: Int,
        i2: Int,
        i3: Int,
        i4: Int,
        i5: Int,
        i6: Int,
        i7: Int,
        i8: Int
    ) {
        when (this.kind) {
            0 -> {
                view.removeOnLayoutChangeListener(this)
                val abstractListDetailFragment = this.target as AbstractListDetailFragment
                val onBackPressedCallback = abstractListDetailFragment.a_3!!
                val slidingPaneLayout = this.container as SlidingPaneLayout
                onBackPressedCallback.setEnabled(slidingPaneLayout.e && slidingPaneLayout.e())
            }
            else -> {
                val view2 = this.target as View
                if (view2.getVisibility() == 0) {
                    (this.container as VisibilityListener)
                        .onViewVisible(view2)
                }
            }
        }
    }
}
