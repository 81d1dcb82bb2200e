/*
 * Groups an alias with data and iv strings as one immutable value with structural equality.
 */
package com.zoho.accounts.zohoaccounts

data class DecryptionSecret(
    val alias: String,
    val data:String,
    val iv:String
)
