/*
 * Holds a bot's id and name, each mapped to its JSON key and nullable.
 */
package com.zoho.livechat.android.modules.conversations.data.local.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bot(
    @field:SerializedName("id") val id: String?,
    @field:SerializedName("name") val name: String?
)
