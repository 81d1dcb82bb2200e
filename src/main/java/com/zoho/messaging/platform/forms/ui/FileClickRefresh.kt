/*
 * Refresh callback used when a failed file upload is retried.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.LayoutFormFileInputBinding
import com.zoho.messaging.platform.forms.ui.adapters.FileAdapter
import com.zoho.messaging.platform.forms.validate

class FileClickRefresh(
    private val binding : LayoutFormFileInputBinding,
    private val input: Form.Input,
    private val context: Context,
    private val adapter: FileAdapter
) : () -> Unit {
    override fun invoke() {
        // Posting defers the work to the view's message queue, so it runs on the UI thread after
        // the current pass. Validation runs before the list is refreshed.
        binding.recyclerViewFiles.post {
            input.validate(context)
            // toList hands the adapter a snapshot; files must be non-null or !! throws.
            adapter.changeData(input.files!!.toList())
        }
    }
}
