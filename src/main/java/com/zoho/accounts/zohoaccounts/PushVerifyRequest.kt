/*
 * Gson wrapper that nests a PushStatusUpdate under the "zappspushstatus" key.
 */
package com.zoho.accounts.zohoaccounts

import com.google.gson.annotations.SerializedName

data class PushVerifyRequest (
    @field:SerializedName("zappspushstatus")
    val pushStatusUpdate: PushStatusUpdate)
