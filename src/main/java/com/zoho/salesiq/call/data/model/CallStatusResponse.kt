/*
 * Gson-parsed call status reply, holding the call status, the media_id and a list of participants.
 */
package com.zoho.salesiq.call.data.model

import java.util.ArrayList
import com.google.gson.annotations.SerializedName

data class CallStatusResponse(val status: RtcpCallStatus?, @SerializedName("media_id") val mediaId: String?, val participants: ArrayList<Participants>?) {
    /**
     * Each participant has its own status, from the same enum as the call's.
     */
    data class Participants(val id: Long?,
                            val status: RtcpCallStatus?,
                            @SerializedName("user_type")val userType: String?)
}
