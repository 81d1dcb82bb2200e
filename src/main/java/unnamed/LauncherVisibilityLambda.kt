/*
 * Shows or hides the launcher's presenter root, the container root and the listener's content view
 * together, depending on the flag it is invoked with.
 */
package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class LauncherVisibilityLambda(private val launcherView: OverlayState, private val binding: FabContainer) :
    Function1<Boolean?, Unit> {
    override fun invoke(p1: Boolean?) {
        val isVisible = p1
        // A null flag throws here. listener.content must be null or a ConstraintLayout, else the
        // cast throws; hidden content uses GONE, so it stops taking layout space.
        if (isVisible!!) {
            RangeUtil.show(launcherView.presenter?.root)
            RangeUtil.show(binding.root)
            val listener = launcherView.listener
            if (listener != null) {
                var v: View? = null
                if ((listener.content as ConstraintLayout?) != null) {
                    v = listener.content as ConstraintLayout?
                    v!!.setVisibility(View.VISIBLE)
                }
            }
        } else {
            RangeUtil.hide(launcherView.presenter?.root)
            RangeUtil.hide(binding.root)
            val listener = launcherView.listener
            if (listener != null) {
                var v: View? = null
                if ((listener.content as ConstraintLayout?) != null) {
                    v = listener.content as ConstraintLayout?
                    v!!.setVisibility(View.GONE)
                }
            }
        }
    }
}
