package com.zoho.accounts.zohoaccounts

import unnamed.bwd

/**
 * Each property carries a snake_case key through bwd; only SessionToken may be null.
 */
data class IgnorePush(
    @bwd("session_token")
    val SessionToken: String?,
    @bwd("push_type")
    var pushType: String,
    @bwd("unique_id")
    val uniqueId: Int
)
