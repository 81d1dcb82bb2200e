/*
 * Holds an alias and a data string as an immutable value with data-class equality.
 */
package com.zoho.accounts.zohoaccounts

data class EncryptionSecret(
    val alias : String,
    val data : String
)
