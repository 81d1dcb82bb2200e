package com.zoho.livechat.android.modules.calls.domain.entities

import androidx.annotation.Keep
import unnamed.JsonKey

@Keep
class CallStatus(@JsonKey("status") val status: String?)
