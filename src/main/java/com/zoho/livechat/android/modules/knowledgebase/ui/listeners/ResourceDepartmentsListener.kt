/*
 * Receives the result of loading resource departments: the list on success, or an Int code and
 * message.
 */
package com.zoho.livechat.android.modules.knowledgebase.ui.listeners

import androidx.annotation.Keep

import com.zoho.livechat.android.modules.knowledgebase.ui.entities.ResourceDepartment

interface ResourceDepartmentsListener {
    @Keep
    fun onSuccess(resourceDepartments : List<ResourceDepartment>)

    @Keep
    fun onFailure(code : Int, message: String)
}
