package com.zoho.salesiq.pexhandlers.core

import java.util.Hashtable

import unnamed.AppUtils

/**
 * Typed accessors around the pex [Hashtable]; each value is converted through [AppUtils].
 */
fun Hashtable<*, *>.string(key: String): String =
    AppUtils.toUnescapedString(this[key])

fun Hashtable<*, *>.long_(key: String): Long =
    AppUtils.toLongOrZero(this[key])

fun Hashtable<*, *>.int_(key: String): Int =
    AppUtils.toIntOrZero(this[key])

fun Hashtable<*, *>.bool(key: String): Boolean =
    AppUtils.toBooleanOrFalse(this[key])

/**
 * Returns null when the key is absent or its value is not a Hashtable. The cast is unchecked, so
 * entry types are not verified.
 */
fun Hashtable<*, *>.sub(key: String): Hashtable<Any, Any?>? =
    this[key] as? Hashtable<Any, Any?>
