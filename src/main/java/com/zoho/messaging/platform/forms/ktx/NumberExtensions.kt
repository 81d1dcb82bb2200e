/*
 * Lets any Number be wrapped as Dp or Sp through .dp and .sp.
 */
package com.zoho.messaging.platform.forms.ktx

val Number.dp
    get() = Dp(this)

val Number.sp
    get() = Sp(this)
