package unnamed

import com.zoho.salesiq.domain.visitorhistory.entities.Visitor

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.zoho.salesiq.UpdateToCrmFragment

/**
 * One listener serves many views. kind selects the branch, and holder and item must have the types
 * that branch casts to, or the click throws ClassCastException. Other kinds are not
 * handled here.
 */
class ClickActionListener2(
    val kind: Int,
    val holder: Any?,
    val item: Any?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val argument = item
        when (kind) {
            20 -> {
                val toolbar = holder as Toolbar
                val item = argument as MenuItem
                // The toolbar is shown before the action view is expanded in
                // it.
                toolbar.setVisibility(View.VISIBLE)
                item.expandActionView()
            }

            21 -> {
                val updateToCrmFragment = holder as UpdateToCrmFragment
                val item = argument as MenuItem
                UpdateToCrmFragment.onSaveClicked(updateToCrmFragment, item, view)
            }

            23 -> {
                val adapter = holder as PagedVisitorHistoryAdapter
                val visitor = argument as Visitor
                val listener = adapter.loadMoreListener
                if (listener != null) {
                    listener.onItemClick(visitor)
                }
            }
        }
    }
}
