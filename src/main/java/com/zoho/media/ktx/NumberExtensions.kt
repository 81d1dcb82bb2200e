/*
 * Wraps any Number as Dp or Sp for later pixel conversion.
 */
package com.zoho.media.ktx

val Number.dp: Dp
    get() = Dp(this)

val Number.sp: Sp
    get() = Sp(this)
