/*
 * Feeds a list of VisitorHistoryView entries into an Android Spinner, showing each viewName as
 * text. The collapsed selection and the dropdown rows inflate different layouts but follow the
 * same pattern. A new row is inflated only when no convertView is given, and it is tagged with a
 * holder so later calls can reuse its TextView. Both methods share a single viewHolder field,
 * which only carries the holder for the row currently being built.
 */
package com.zoho.salesiq.presentation.visitorhistory.adapters

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zoho.salesiq.R
import com.zoho.salesiq.databinding.CustomSpinnerTextBinding
import com.zoho.salesiq.domain.visitorhistory.entities.VisitorHistoryView
import com.zoho.salesiq.ktx.calculateTextSize
import com.zoho.salesiq.util.FontsUtil

/**
 * Spinner item IDs come from viewId, so duplicate viewIds produce duplicate item IDs.
 */
class VisitorHistoryViewsSpinnerAdapter(private var vhViewList: List<VisitorHistoryView>) : BaseAdapter() {

    /**
     * This field is overwritten on every getView and getDropDownView call, so it means nothing
     * between calls.
     */
    private var viewHolder: ViewHolder? = null

    override fun getCount(): Int {
        return this.vhViewList.size
    }

    override fun getItem(position: Int): VisitorHistoryView {
        return this.vhViewList[position]
    }

    override fun getItemId(position: Int): Long {
        return this.vhViewList[position].viewId
    }

    /**
     * Replaces the list outright and tells the Spinner to redraw from the new data.
     */
    fun updateViewList(newViewsList: List<VisitorHistoryView>) {
        this.vhViewList = newViewsList
        this.notifyDataSetChanged()
    }


    /**
     * The row for the collapsed Spinner is styled once, on inflation, with the default typeface
     * and a pixel text size from calculateTextSize; a recycled convertView keeps that styling and
     * only has its text updated.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        if (view == null) {

            view = LayoutInflater
                .from(parent.context)
                .inflate(R.layout.spinner_dropdown_item, parent, false)

            viewHolder = ViewHolder()
            viewHolder?.textView = view.findViewById(R.id.text1)
            viewHolder?.textView?.typeface = FontsUtil.getDefaultTypeface()
            // Throws if calculateTextSize returns null, because of the non-null assertion.
            viewHolder?.textView?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                viewHolder?.textView?.context?.calculateTextSize()!!
            )

            view.tag = viewHolder

        } else {
            viewHolder = view.tag as ViewHolder
        }

        viewHolder!!.textView!!.text = getItem(position).viewName

        return view!!
    }

    /**
     * Dropdown rows use CustomSpinnerTextBinding and set only the typeface, leaving the text size
     * defined by that layout.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

        var view = convertView

        if (view == null) {

            val binding = CustomSpinnerTextBinding.inflate(
                LayoutInflater.from(parent.context)
                , parent, false
            )

            view = binding.root
            viewHolder = ViewHolder()
            viewHolder?.textView = view.findViewById(R.id.textView)
            viewHolder?.textView?.typeface = FontsUtil.getDefaultTypeface()
            view.tag = viewHolder

        } else {
            viewHolder = view.tag as ViewHolder
        }

        viewHolder!!.textView!!.text = getItem(position).viewName

        return view
    }

    private class ViewHolder {
        var textView: TextView? = null
    }
}
