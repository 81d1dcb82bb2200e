/*
 * Receives the result of loading resource categories: the list on success, or an Int code and
 * message on failure.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceCategory

interface ResourceCategoryListener {
    @Keep
    fun onSuccess(resourceCategories : List<ResourceCategory>)

    @Keep
    fun onFailure(code : Int, message: String)
}
