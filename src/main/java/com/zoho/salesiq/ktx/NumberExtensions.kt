/*
 * Shorthand properties that wrap any number in Dp or Sp.
 */
package com.zoho.salesiq.ktx

internal inline val Number.dp: Dp get() = Dp(this)

internal inline val Number.sp: Sp get() = Sp(this)
