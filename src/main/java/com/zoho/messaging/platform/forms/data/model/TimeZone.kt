package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Keep stops the shrinker renaming these fields. The offset stays the raw String and is not parsed
 * here.
 */
@Keep
data class TimeZone(
    @JsonKey("id")
    val id: String,
    
    @JsonKey("label")
    val label: String,
    
    @JsonKey("offset")
    val offset : String
)
