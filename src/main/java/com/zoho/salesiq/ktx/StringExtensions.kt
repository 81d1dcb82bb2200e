/*
 * Lowercases the whole string and uppercases only its first character; null and empty strings pass
 * through unchanged.
 */
package com.zoho.salesiq.ktx

import java.util.Locale

fun String?.capitalize(): String? {
    return if (isNullOrEmpty()) this else lowercase(Locale.ROOT).replaceFirstChar { it.uppercaseChar() }
}
