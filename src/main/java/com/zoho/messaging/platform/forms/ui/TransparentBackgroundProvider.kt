/*
 * Each invocation returns a new ColorDrawable filled with Color.TRANSPARENT.
 */
package com.zoho.messaging.platform.forms.ui

import android.graphics.drawable.ColorDrawable

/**
 * Creates a [ColorDrawable] with transparency of `0`.
 */
internal object TransparentBackgroundProvider : () -> ColorDrawable {
    override fun invoke(): ColorDrawable {
        return ColorDrawable(android.graphics.Color.TRANSPARENT)
    }
}
