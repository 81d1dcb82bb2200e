package unnamed

import android.view.View

/**
 * One listener class serves many views. actionId selects the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException. The start set's kind is here (5 a
 * live-visitor priority header); the merged class's other kinds are in ActionClickListener5Rest
 * (staged out; kind 18, the visitor history's search icon, is VisitorHistoryFragment's
 * expandSearch).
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
