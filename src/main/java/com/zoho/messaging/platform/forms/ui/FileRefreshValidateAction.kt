/*
 * Same posted work as FileRefreshAction, but it validates first and refreshes the list second.
 */
package com.zoho.messaging.platform.forms.ui

import android.content.Context
import com.zoho.messaging.platform.forms.data.model.Form
import com.zoho.messaging.platform.forms.databinding.LayoutFormFileInputBinding
import com.zoho.messaging.platform.forms.ui.adapters.FileAdapter
import com.zoho.messaging.platform.forms.validate

class FileRefreshValidateAction(
    private val binding: LayoutFormFileInputBinding,
    private val input: Form.Input,
    private val context: Context,
    private val adapter: FileAdapter
) : () -> Unit {

    override fun invoke() {
        binding.recyclerViewFiles.post {
            input.validate(context)
            adapter.changeData(input.files!!.toList())
        }
    }
}
