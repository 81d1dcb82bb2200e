/*
 * Refresh callback for a file input that posts a UI-thread update of the adapter and then
 * validates.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.LayoutFormFileInputBinding
import com.zoho.messaging.platform.forms.ui.adapters.FileAdapter
import com.zoho.messaging.platform.forms.validate

class FileRefreshAction(
    private val binding: LayoutFormFileInputBinding,
    private val adapter: FileAdapter,
    private val input: Form.Input,
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        binding.recyclerViewFiles.post {
            // update adapter to refresh status
            adapter.changeData(input.files!!.toList())
            input.validate(context)
        }
    }

}
