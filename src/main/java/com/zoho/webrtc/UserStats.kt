/*
 * Holds one stats entry: its id, type, timestamp and string-valued fields.
 */
package com.zoho.webrtc

data class UserStats(

    val id: String,
    val type: String,
    val timeStamp: Double,
    val values: Map<String, String>
)
