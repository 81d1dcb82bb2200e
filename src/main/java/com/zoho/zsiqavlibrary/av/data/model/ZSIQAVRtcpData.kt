/*
 * Immutable value holder over twelve properties; callers must pass every property that has no
 * default, though only baseUrl rejects null, and isIncoming defaults to false.
 */
package com.zoho.zsiqavlibrary.av.data.model

data class ZSIQAVRtcpData(
    val userName: String? = null,

    val appName: String?,

    val packageName: String?,

    val clientOtp: String?,

    val callKey: String?,

    val userId: String?,

    val conversationId: String? = null,

    val mediaId: String?,

    val authToken: String? = null,

    val recordingType: String?,

    val isIncoming: Boolean = false,

    val baseUrl: String
)
