/*
 * Holds one time zone entry read by Gson, with the offset kept as text rather than a number.
 */
package com.zoho.messaging.platform.forms.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeZone(
    @SerializedName("id")
    val id: String,
    
    @SerializedName("label")
    val label: String,
    
    @SerializedName("offset")
    val offset : String
)
