package com.zoho.salesiq.customview.spinner

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SpinnerAdapter

/**
 * The toolbar's spinner (layout tool_bar, id toolbar_spinner): the AppCompat spinner whose
 * drop-down rows can be given one height (setListItemHeight, in pixels).
 */
class AppCompatSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatSpinner(context, attrs) {

    private var listItemHeight = 0f

    private var baseAdapter: SpinnerAdapter? = null

    fun setListItemHeight(height: Float) {
        listItemHeight = height
    }

    override fun setAdapter(adapter: SpinnerAdapter?) {
        baseAdapter = adapter
        super.setAdapter(adapter?.let { ItemHeightAdapter(it) })
    }

    /** The adapter as the caller set it. */
    override fun getAdapter(): SpinnerAdapter? = baseAdapter

    /** Gives each drop-down row at least the list item height. */
    private inner class ItemHeightAdapter(private val base: SpinnerAdapter) : SpinnerAdapter by base {
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View =
            base.getDropDownView(position, convertView, parent).also {
                if (listItemHeight > 0f) it.minimumHeight = listItemHeight.toInt()
            }
    }
}
