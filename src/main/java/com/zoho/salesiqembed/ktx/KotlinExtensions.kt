package com.zoho.salesiqembed.ktx

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * True when the text holds at least one non-blank character.
 */
fun String?.hasText(): Boolean = !isNullOrBlank()

/**
 * The number the text spells, or 0 when it spells none.
 */
fun String.toIntValue(): Int = trim().toIntOrNull() ?: 0
