package unnamed

import android.view.View

/**
 * One listener class serves many views. actionId selects the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException. It handles kind 5 (a
 * live-visitor priority header); other kinds are not handled here.
 */
class ActionClickListener5(val target: Any, val actionId: Int):
        View.OnClickListener {

    override fun onClick(view: View) {
        // Any other actionId does nothing here.
        when (actionId) {
            5 -> {
                (target as SelectableHolder).selectableView.isSelected = true
            }

        }
    }
}
