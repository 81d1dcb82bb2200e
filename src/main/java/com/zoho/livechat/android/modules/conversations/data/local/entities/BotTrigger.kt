/*
 * Holds a bot trigger's event, id, image key, name and list of string values; Gson maps each field
 * to its JSON key, and any of them may be null.
 */
package com.zoho.livechat.android.modules.conversations.data.local.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BotTrigger(
    @field:SerializedName("event") val event: String?,
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("image_key") val imageKey: String?,
    @field:SerializedName("name") val name: String?,
    @field:SerializedName("values") val values: List<String>?
)
