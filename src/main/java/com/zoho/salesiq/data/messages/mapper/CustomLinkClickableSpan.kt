/*
 * A clickable text span that carries a link; clicking does nothing unless overridden.
 */
package com.zoho.salesiq.data.messages.mapper

import android.text.style.ClickableSpan
import android.view.View

open class CustomLinkClickableSpan(val link: String) : ClickableSpan() {
    override fun onClick(widget: View) {
    }
}
