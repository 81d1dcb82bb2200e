/*
 * Callback for opening a resource: a success without data, or a failure with a code and message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

interface OpenResourceListener {
    @Keep
    fun onSuccess()

    @Keep
    fun onFailure(code : Int, message: String)
}
