/*
 * A WebView that overwrites the input type in the editor info it gives the keyboard, so text
 * fields show no suggestions.
 */
package com.zoho.accounts.zohoutil

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.webkit.WebView

/**
 * JvmOverloads produces the constructor overloads that XML inflation and Java callers need.
 */
class SecureWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    override fun onCreateInputConnection(outAttrs: EditorInfo?): InputConnection {
        // The base call runs first, so its input type is replaced, not merged, and any flags it
        // set are dropped.
        val inputConnection = super.onCreateInputConnection(outAttrs)

        // Keep the keyboard from suggesting or learning typed text
        outAttrs?.inputType = (InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
                or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
        return inputConnection
    }
}
