/*
 * Gson-serialized push status pair, written under the "status" and "type" keys.
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

data class PushStatusUpdate (
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("type")
    val type: String)
