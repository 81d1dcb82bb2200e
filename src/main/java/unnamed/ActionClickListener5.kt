package unnamed

import android.view.View
import com.zoho.salesiq.VisitorHistoryFragment

/**
 * One listener class serves many views. actionId selects the branch, and target must be the type
 * that branch casts to, or the click throws ClassCastException. The start set's kinds are here
 * (5 a live-visitor priority header, 18 the visitor history's search icon); the merged class's
 * other kinds are in ActionClickListener5Rest (staged out).
 */
class ActionClickListener5(val target: Any, val actionId: Int):
        View.OnClickListener {

    override fun onClick(view: View) {
        // Any other actionId does nothing here.
        when (actionId) {
            5 -> {
                (target as SelectableHolder).selectableView.isSelected = true
            }

            18 -> {
                VisitorHistoryFragment.showSearchToolbar(target as VisitorHistoryFragment, view)
            }

        }
    }
}
