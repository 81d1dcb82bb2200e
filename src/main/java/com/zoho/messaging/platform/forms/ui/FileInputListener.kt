/*
 * Handles delete and click events from the file list of a file input. A delete changes input.files
 * and then brings the attachment picker, placeholder, list visibility, adapter data and validation
 * into line with it. A click on a file whose upload failed starts the upload again, with
 * FileClickRefresh as the callback.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import android.view.View
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.LayoutFormFileInputBinding
import com.zoho.messaging.platform.forms.ui.adapters.FileAdapter
import com.zoho.messaging.platform.forms.validate

class FileInputListener(
    private val input: Form.Input,
    private val binding : LayoutFormFileInputBinding,
    private val adapter: FileAdapter,
    private val context: Context
) : FileAdapter.FileListener {
    override fun onDelete(file: Form.Input.File) {
        // remove the file from the input on click delete
        if (input.files!!.remove(file)) {
            fileDelete(file)

            // After any removal the picker is shown again, since a slot is now free.
            binding.constraintLayoutSelectAttachment.visibility = View.VISIBLE
            // Once the last file is gone, the list is hidden and the placeholder is shown only if
            // it has text.
            if (input.files!!.size == 0) {
                if (input.placeholder.isNullOrBlank()) {
                    binding.inputPlaceholder.visibility = View.GONE
                } else {
                    binding.inputPlaceholder.visibility = View.VISIBLE
                    binding.inputPlaceholder.text = input.placeholder
                }
                binding.recyclerViewFiles.visibility = View.GONE
            }
            adapter.changeData(input.files!!.toList())

            // validate input
            input.validate(context)
        }
    }

    override fun onFileClick(file: Form.Input.File) {
        // Files that uploaded successfully ignore clicks.
        if (file.uploadError) {
            // If file upload failed, click to upload failed file again
            fileUpload(
                input, file, FileClickRefresh(binding, input, context, adapter)
            )
            // The flag is cleared right after the upload starts, not when it ends.
            file.uploadError = false
        }
    }
}
