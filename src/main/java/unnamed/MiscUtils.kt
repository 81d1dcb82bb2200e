@file:JvmName("MiscUtilsKt")

package unnamed

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.MenuItem
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.R
import unnamed.AppUtils.dpToPixelsInt

/**
 * Puts the search icon on the main toolbar and wires the search toolbar's search view: the query
 * goes to queryListener, and expanding or collapsing it to actionExpandListener.
 */
fun setupSearchToolbar(
    applicationContext: Context,
    mainToolbar: Toolbar?,
    searchToolbar: Toolbar?,
    spinnerSearchLayout: RelativeLayout?,
    queryListener: SearchQueryListener?,
    actionExpandListener: MenuItem.OnActionExpandListener
) {
    try {
        val searchIcon = spinnerSearchLayout?.findViewById<ImageView>(R.id.ivSearch)
        searchIcon?.setColorFilter(
            PorterDuffColorFilter(
                AppUtils.resolveThemeColor(applicationContext, R.attr.textColorPrimary),
                PorterDuff.Mode.SRC_ATOP
            )
        )
        // The layout is added only when it is not already a child, so repeated setup calls do not
        // insert it twice.
        if (spinnerSearchLayout != null && mainToolbar != null && mainToolbar.indexOfChild(spinnerSearchLayout) == -1) {
            mainToolbar.addView(spinnerSearchLayout, 2)
        }
        // If spinnerSearchLayout or searchToolbar is null, this cast or the !! below throws. The catch
        // then ends setup silently and skips every later step.
        val marginLayoutParams = spinnerSearchLayout?.layoutParams as Toolbar.LayoutParams
        marginLayoutParams.width = dpToPixelsInt(24.0)
        marginLayoutParams.gravity = 8388613
        marginLayoutParams.setMarginEnd(dpToPixelsInt(16.0))
        spinnerSearchLayout.layoutParams = marginLayoutParams

        // Clearing the menu before inflating keeps repeated calls from stacking duplicate items.
        searchToolbar?.menu?.clear()
        searchToolbar?.inflateMenu(R.menu.menu_search_cancel)

        val cancelItem = searchToolbar?.menu!!.findItem(R.id.action_filter_search)
        val searchView = cancelItem?.actionView as CustomSearchView
        searchView.clearFocus()
        searchView.setOnQueryTextListener(queryListener)
        searchIcon?.setOnClickListener(ClickActionListener2(20, searchToolbar, cancelItem))
        cancelItem.setOnActionExpandListener(ExpandCollapseListener(applicationContext, searchToolbar, actionExpandListener))
        // Collapsing happens after the expand listener is attached, so the listener is told if the
        // view was left expanded.
        cancelItem.collapseActionView()
    } catch (e: Exception) {
        // Failures while setting up the search views are ignored.
    }
}
