package com.zoho.salesiq.pexhandlers.core

import java.util.Hashtable

import unnamed.ChatUtils

/**
 * Typed accessors around the pex [Hashtable]; each value is converted through [ChatUtils].
 */
fun Hashtable<*, *>.string(key: String): String =
    ChatUtils.toUnescapedString(this[key])

fun Hashtable<*, *>.long_(key: String): Long =
    ChatUtils.toLongOrZero(this[key])

fun Hashtable<*, *>.int_(key: String): Int =
    ChatUtils.toIntegerOrZero(this[key])

fun Hashtable<*, *>.bool(key: String): Boolean =
    ChatUtils.toBooleanOrFalse(this[key])

/**
 * Returns null when the key is absent or its value is not a Hashtable. The cast is unchecked, so
 * entry types are not verified.
 */
fun Hashtable<*, *>.sub(key: String): Hashtable<Any, Any?>? =
    this[key] as? Hashtable<Any, Any?>
