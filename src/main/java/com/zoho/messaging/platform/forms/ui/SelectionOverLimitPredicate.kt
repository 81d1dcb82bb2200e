/*
 * Flags selections beyond the input's maxSelections.
 */
package com.zoho.messaging.platform.forms.ui

import com.zoho.messaging.platform.forms.data.model.Form

internal class SelectionOverLimitPredicate(private val selections: Set<String>, private val input: Form.Input) : (String) -> Boolean {

    /**
     * Uses position in iteration order: with maxSelections 3, positions 0 to 2 give false and
     * position 3 gives true. A value not in the set gives -1, so false.
     */
    override fun invoke(it: String) = selections.indexOf(it) > input.maxSelections!!.toInt() - 1
}
