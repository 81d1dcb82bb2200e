/*
 * Shows a list of items as text rows in a RecyclerView. TimeZone items act as one-tap picks, and
 * Form.Input.Option items act as single or multiple choices with a checkbox. On each bind, a row's
 * selected state is worked out from three sources: the initial `selected` values, the options the
 * user has unchecked (deselectedSet), and the running selectionSet. The row is then styled to
 * match. Clicks change selectionSet and pass the whole set to selectionChangeListener.
 * maxSelections caps multiple selection, and options with a null value are drawn as bold rows that
 * can't be clicked.
 */
package com.zoho.messaging.platform.forms.ui.adapters

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.TimeZone
import com.zoho.messaging.platform.forms.databinding.ItemTextBinding
import com.zoho.messaging.platform.forms.ktx.getAttributeColor
import com.zoho.messaging.platform.forms.ktx.resolveAttributeResource
import com.zoho.messaging.platform.forms.ui.dialog.SelectDialog

/**
 * `selected` holds TimeZone ids or option values; in single-selection paths only its first entry
 * counts, since bind compares indexOf with 0.
 */
internal class SelectAdapter<DataType>(private val context: Context, private var data: List<DataType>, private val selectionChangeListener: SelectDialog.OnSelectionChangeListener<DataType>, private val selected: List<String>? = null, private val allowMultipleSelections: Boolean = false, private val maxSelections: Int = Int.MAX_VALUE) : RecyclerView.Adapter<SelectAdapter<DataType>.SelectViewHolder>() {
    /**
     * Items that count as selected, filled both when a pre-selected row is bound and by clicks; a
     * pre-selected option is added only once its row has been bound.
     */
    val selectionSet: MutableSet<DataType> = mutableSetOf()
    /**
     * Options the user has unchecked in multiple-selection mode, so rebinding a recycled row does
     * not re-select them from `selected`; re-checking adds them to selectionSet, which wins in the
     * check.
     */
    private val deselectedSet: MutableSet<DataType> = mutableSetOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder {
        val viewBinding = ItemTextBinding.inflate(LayoutInflater.from(context), parent, false)
        return SelectViewHolder(viewBinding)
    }

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        holder.bind(data[position])
    }

    /**
     * Inner class so bind can read and change the adapter's selection sets and constructor
     * settings.
     */
    inner class SelectViewHolder(private val viewBinding: ItemTextBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        fun bind(itemData: DataType) {
            // A time zone is highlighted only when its id is the first entry of `selected`; a
            // click reports just that zone and leaves selectionSet untouched.
            if (itemData is TimeZone) {
                viewBinding.textView.text = "(${itemData.offset}) ${itemData.label}"
                if (selected != null && selected.indexOf(itemData.id) == 0) {
                    viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.colorAccent))
                } else {
                    viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.textColorPrimary))
                }
                viewBinding.root.setOnClickListener {
                    selectionChangeListener.onSelectionChange(mutableSetOf(itemData).toList())
                }
                viewBinding.checkBox.visibility = View.GONE
            } else if (itemData is Form.Input.Option) {
                val isItemInSelected: Boolean =
                    if (allowMultipleSelections && itemData.value != null) {
                        // Multiple selection: selected if its value was pre-selected and not
                        // unchecked since, or if it is already in selectionSet.
                        viewBinding.checkBox.visibility = View.VISIBLE
                        (selected?.contains(itemData.value) == true && !deselectedSet.contains(itemData)) || selectionSet.contains(
                            itemData
                        )
                    } else if (itemData.value == null) {
                        // A null value marks a header row that is never selected.
                        viewBinding.checkBox.visibility = View.GONE
                        false
                    } else {
                        // Single selection: selected if its value is first in `selected` or it is
                        // the first element of selectionSet (mutableSetOf keeps insertion order).
                        viewBinding.checkBox.visibility = View.GONE
                        (selected != null && selected.indexOf(itemData.value) == 0) || selectionSet.indexOf(
                            itemData
                        ) == 0
                    }
                // A newly counted row is accepted only while the set has room; rows already in it
                // keep their check. Example: maxSelections 2, set {A, B}, binding pre-selected C
                // leaves C unchecked and out of the set.
                if (isItemInSelected && (selectionSet.size < maxSelections || selectionSet.contains(
                        itemData
                    ))
                ) {
                    viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.colorAccent))
                    viewBinding.checkBox.isChecked = true
                    viewBinding.textView.setTypeface(null, Typeface.NORMAL)
                    selectionSet.add(itemData)
                } else if (itemData.value == null) {
                    viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.colorAccent))
                    viewBinding.textView.setTypeface(null, Typeface.BOLD)
                } else {
                    // Reset explicitly because holders are reused and may still show another
                    // item's checked styling.
                    viewBinding.checkBox.isChecked = false
                    viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.textColorPrimary))
                    viewBinding.textView.setTypeface(null, Typeface.NORMAL)
                }
                viewBinding.textView.text = itemData.label
                // The click handler reads the item back from this tag rather than from itemData.
                viewBinding.textView.tag = itemData
                if (itemData.value != null) {
                    // Only options with a value get the ripple background and a click handler.
                    viewBinding.root.setBackgroundResource(context.resolveAttributeResource(android.R.attr.selectableItemBackground))
                    viewBinding.root.setOnClickListener {
                        if (allowMultipleSelections) {
                            // The checkbox state decides the toggle; unchecking also records the
                            // item in deselectedSet.
                            if (viewBinding.checkBox.isChecked) {
                                selectionSet.remove(viewBinding.textView.tag as DataType)
                                deselectedSet.add(viewBinding.textView.tag as DataType)
                                viewBinding.checkBox.isChecked = false
                                viewBinding.textView.setTextColor(
                                    context.getAttributeColor(
                                        android.R.attr.textColorPrimary
                                    )
                                )
                            } else {
                                // At the cap, a toast is posted to the main looper and the click
                                // returns without notifying the listener.
                                if (selectionSet.size >= maxSelections) {
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(
                                            context,
                                            context.getString(
                                                R.string.form_error_select_max,
                                                maxSelections
                                            ),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                    return@setOnClickListener
                                }
                                selectionSet.add(viewBinding.textView.tag as DataType)
                                viewBinding.checkBox.isChecked = true
                                viewBinding.textView.setTextColor(context.getAttributeColor(android.R.attr.colorAccent))
                            }
                        } else {
                            // Single selection replaces the set with this item; row colours are
                            // not changed here.
                            selectionSet.clear()
                            selectionSet.add(viewBinding.textView.tag as DataType)
                        }
                        // The listener gets a new list of the whole set after every accepted
                        // click.
                        selectionChangeListener.onSelectionChange(selectionSet.toList())
                    }
                } else {
                    // Clears the background and handler a recycled holder may still carry.
                    viewBinding.root.background = null
                    viewBinding.root.setOnClickListener(null)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Replaces the list and rebinds all rows; selectionSet and deselectedSet are kept.
     */
    fun changeData(newData: List<DataType>) {
        this.data = newData
        notifyDataSetChanged()
    }
}
