/*
 * Receives a list of resources and a flag saying whether more data exists, or a failure code and
 * message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.Resource

interface ResourcesListener {
    @Keep
    fun onSuccess(articles : List<Resource>, moreDataAvailable: Boolean)

    @Keep
    fun onFailure(code : Int, message: String)
}
