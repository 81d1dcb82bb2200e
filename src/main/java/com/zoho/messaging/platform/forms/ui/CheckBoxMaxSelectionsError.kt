/*
 * Builds a callback that flags a check box input as over its selection limit.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import com.zoho.messaging.platform.forms.R
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.ui.customviews.CheckBoxGroup

class CheckBoxMaxSelectionsError(private val input: Form.Input, private val context: Context, private val group: CheckBoxGroup) : () -> Unit {

    override fun invoke() {
        // If the input has no error holder, nothing is set; otherwise it gets false plus a message
        // built from the group's maxSelections.
        input.error?.value =  Pair(
            false, context.getString(R.string.form_error_select_max, group.maxSelections)
        )
    }
}
