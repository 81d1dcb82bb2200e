/*
 * Provides toolbar helpers: one turns a search icon and a second toolbar into an expandable
 * search, and the other two are small curve and range formulas. setSearchView colours and places
 * the icon, then rebuilds the search toolbar's menu. It links icon taps to expanding the search
 * item, and links expand and collapse to the toolbar's visibility and the caller's listener. It
 * ends by collapsing the item, and any exception stops setup silently.
 */
package com.zoho.salesiq.presentation.common.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.zoho.salesiq.R
import com.zoho.salesiq.customview.CustomSearchView
import com.zoho.salesiq.util.ConnectionUtil
import com.zoho.salesiq.util.SalesIQUtil

object ToolbarUtil {
    @JvmStatic
    fun setSearchView(
        context: Context,
        toolbar: Toolbar?,
        searchToolbar: Toolbar?,
        spinnerSearchLayout: RelativeLayout?,
        searchListener: SearchView.OnQueryTextListener,
        listener: MenuItem.OnActionExpandListener
    ) {
        try {
            val searchIv = spinnerSearchLayout?.findViewById<ImageView>(R.id.ivSearch)
            searchIv?.colorFilter = PorterDuffColorFilter(
                SalesIQUtil.getColorAttribute(context, R.attr.textColorPrimary), PorterDuff.Mode.SRC_ATOP
            )

            // The layout is added only if it is not already a child, at index 2; if toolbar is
            // null the comparison is false and nothing is added.
            if (spinnerSearchLayout != null && toolbar?.indexOfChild(spinnerSearchLayout) == -1) {
                toolbar.addView(spinnerSearchLayout, 2)
            }

            // If spinnerSearchLayout is null this cast throws, and the catch ends the method with
            // nothing further configured.
            val params =
                spinnerSearchLayout?.layoutParams as Toolbar.LayoutParams

            params.width = SalesIQUtil.dpToPx(24.0)
            params.gravity = Gravity.END
            params.marginEnd = SalesIQUtil.dpToPx(16.0)
            spinnerSearchLayout?.layoutParams = params


            // Clearing before inflating keeps repeated calls from stacking duplicate menu items.
            searchToolbar?.menu?.clear()
            searchToolbar?.inflateMenu(R.menu.menu_search_cancel)
            val searchItem = searchToolbar?.menu!!.findItem(R.id.action_filter_search)
            val searchView = searchItem?.actionView as CustomSearchView

            searchView.clearFocus()
            searchView.setOnQueryTextListener(searchListener)

            // Tapping the icon shows the search toolbar and expands the item, which runs
            // onMenuItemActionExpand below.
            searchIv?.setOnClickListener {
                searchToolbar?.visibility = View.VISIBLE
                searchItem.expandActionView()
            }

            // Both callbacks return true so the expand or collapse goes ahead whatever the
            // caller's listener returns.
            searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    val backButton = AppCompatResources.getDrawable(
                        context, R.drawable.ic_action_back
                    )
                    backButton?.setTintList(
                        ColorStateList.valueOf(
                            SalesIQUtil.getColorAttribute(
                                context, R.attr.textColorPrimary
                            )
                        )
                    )
                    searchToolbar?.collapseIcon = backButton
                    searchToolbar?.setBackgroundResource(R.drawable.surface_2)
                    ConnectionUtil.getInstance().setConnectionIcon(false)
                    listener.onMenuItemActionExpand(item)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    ConnectionUtil.getInstance().setConnectionIcon(true)
                    searchToolbar?.visibility = View.GONE
                    listener.onMenuItemActionCollapse(item)
                    return true
                }
            })

            // Called after the listener is attached, so setup ends with the search item collapsed.
            searchItem.collapseActionView()
        } catch (ignored: java.lang.Exception) {
        }
    }

    @JvmStatic
    fun bezierInterpolation(t: Float, p0: Float, p1: Float, p2: Float, p3: Float): Float {
        // Cubic Bezier in Bernstein form; for t=0.5 and points 0,0,1,1, u=0.5 and the result is
        // 3*0.5*0.25*1=0.375 plus 0.125, giving 0.5.
        val u = 1 - t
        val tt = t * t
        val uu = u * u
        return uu * u * p0 + uu * 3 * t * p1 + 3 * u * tt * p2 + tt * t * p3
    }

    @JvmStatic
    fun mapValue(value: Float, start1: Float, end1: Float, start2: Float, end2: Float): Float {
        // Maps value linearly from start1..end1 onto start2..end2 and extrapolates outside that
        // range; 5 in 0..10 onto 100..200 gives 150. Equal start1 and end1 divide by zero.
        return start2 + (value - start1) / (end1 - start1) * (end2 - start2)
    }
}
