/*
 * Holds a visitor's push notification draft and vdid; either may be null.
 */
package com.zoho.salesiq.data.visitorhistory.datasources.local.entities

data class PushDraftEntity(
    val pushNotificationDraft: String?,
    val vdid: Long?
)
