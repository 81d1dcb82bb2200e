/*
 * Flags Button reads to pick clickability, default background and spinner.
 */
package com.zoho.salesiq.presentation.widgets.composeui

data class ButtonState(
    var loading: Boolean,
    var enabled: Boolean = true
)
