package com.zoho.zsiqavlibrary.av.data.model

import unnamed.RingingTimerConfig

/**
 * The caller and conversation of the current call, as the call screens show them.
 */
data class ZSIQAVMetaData(
    var mediaId: String?,
    var name: String?,
    var location: String?,
    var conversationId: String?,
    var profileImage: Any? = null,
    var userEmail: String? = null,
    var isDirectCall: Boolean = false,
    var ringingTimerConfig: RingingTimerConfig? = null,
) {
    var isTransferCall: Boolean = false
    var isCallEnded: Boolean = false
}
