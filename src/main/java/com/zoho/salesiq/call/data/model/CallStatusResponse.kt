package com.zoho.salesiq.call.data.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Every field is nullable, so callers must handle an absent status, media id or participant list.
 */
data class CallStatusResponse(val status: RtcpCallStatus?, @JsonKey("media_id") val mediaId: String?, val participants: ArrayList<Participants>?) {
    data class Participants(val id: Long?,
                            val status: RtcpCallStatus?,
                            @JsonKey("user_type")val userType: String?)
}
