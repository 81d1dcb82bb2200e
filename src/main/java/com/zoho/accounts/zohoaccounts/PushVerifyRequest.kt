package com.zoho.accounts.zohoaccounts

import unnamed.bwd

/**
 * Wraps the update under a single field tagged "zappspushstatus".
 */
data class PushVerifyRequest (
    @field:bwd("zappspushstatus")
    val pushStatusUpdate: PushStatusUpdate)
