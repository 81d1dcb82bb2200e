/*
 * Serves search queries from a select dialog by fetching matching options for "dynamic_select"
 * inputs. Each fetched option is added to both the input's own option list and the shared
 * fullOptions list, skipping duplicates in each. The returned response then carries the input's
 * whole merged list rather than just the fetched options.
 */
package com.zoho.messaging.platform.forms.ui

import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.data.model.FormResponse
import com.zoho.messaging.platform.forms.ui.dialog.SelectDialog
import kotlin.jvm.internal.Ref

class DynamicOptionsSearchListener(private val input: Form.Input, private val fullOptions: Ref.ObjectRef<MutableList<Form.Input.Option>?>) :
    SelectDialog.OnSearchQueryListener {
    override suspend fun onQuery(query: String): FormResponse.DynamicFields? {
        // For any other input type the search returns null; for this type the result of the fetch
        // is returned, which may itself be null.
        if (input.type == "dynamic_select") {
            // dynamic query
            return dynamicFieldQuery(input.name, query)?.apply {
                // merge the fetched options
                options?.forEach { dynamicFieldOption ->
                    // skip if already added
                    if (input.options?.contains(dynamicFieldOption) == false) {
                        // add new option to the input
                        input.options!!.add(dynamicFieldOption)
                    }
                    // The check uses != true, so a null fullOptions list reaches this body, but
                    // the safe call below then adds nothing.
                    if (fullOptions.element?.contains(dynamicFieldOption) != true) {
                        // collect into full options
                        fullOptions.element?.add(dynamicFieldOption)
                    }
                }
                // change query dynamic options
                this.options = input.options
            }
        }
        return null
    }
}
