package com.zoho.livechat.android.modules.conversations.data.local.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * values may be null, which is distinct from an empty list; handle both.
 */
@Keep
data class BotTrigger(
    @field:JsonKey("event") val event: String?,
    @field:JsonKey("id") val id: String?,
    @field:JsonKey("image_key") val imageKey: String?,
    @field:JsonKey("name") val name: String?,
    @field:JsonKey("values") val values: List<String>?
)
