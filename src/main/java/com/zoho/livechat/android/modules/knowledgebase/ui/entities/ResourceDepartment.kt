package com.zoho.livechat.android.modules.knowledgebase.ui.entities

import androidx.annotation.Keep

/**
 * A department whose articles the visitor may see, as the host app's listeners get it.
 */
@Keep
data class ResourceDepartment(val id: String, val name: String?)
