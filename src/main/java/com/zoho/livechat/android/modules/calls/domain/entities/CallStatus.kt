/*
 * Holds one nullable status string read from the JSON "status" field.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CallStatus(@SerializedName("status") val status: String?)
