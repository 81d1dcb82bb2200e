package com.zoho.accounts.zohoaccounts

import unnamed.bwd

/**
 * The status code and type pair nested inside PushVerifyRequest.
 */
data class PushStatusUpdate (
    @field:bwd("status")
    val status: Int,
    @field:bwd("type")
    val type: String)
