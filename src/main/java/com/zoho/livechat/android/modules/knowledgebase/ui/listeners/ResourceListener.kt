/*
 * Receives a single Resource on success, or an Int code and message on failure.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

interface ResourceListener {
    @Keep
    fun onSuccess(resource : Resource)

    @Keep
    fun onFailure(code : Int, message: String)
}
