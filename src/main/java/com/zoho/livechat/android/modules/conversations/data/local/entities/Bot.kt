package com.zoho.livechat.android.modules.conversations.data.local.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Both fields are nullable, so callers must handle an absent id or name.
 */
@Keep
data class Bot(
    @field:JsonKey("id") val id: String?,
    @field:JsonKey("name") val name: String?
)
