package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
class CallStatus(@JsonKey("status") val status: String?)
