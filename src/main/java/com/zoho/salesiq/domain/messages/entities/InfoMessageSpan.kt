/*
 * Builds a styled SpannableStringBuilder from info-message text in which names appear as %name%
 * placeholders. Each Span swaps its placeholder for the bare name and applies its styleSpan. It
 * then adds either a ClickableSpan driven by its onClick and updateDrawState lambdas, or a plain
 * span in the secondary text theme colour.
 */
package com.zoho.salesiq.domain.messages.entities

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.zoho.salesiq.R
import com.zoho.salesiq.SalesIQApplication
import unnamed.AppUtils
import unnamed.InfoMessageClickListener

data class InfoMessageSpan(
    val text: String,
    val spans: List<Span>,
    val context: Context
) {
    /**
     * Created once per instance; its colour is copied for every name that has no click handler.
     */
    private val defaultForegroundColorSpan =
        ForegroundColorSpan(AppUtils.resolveThemeColor(context, R.attr.secondary_text))

    /**
     * With the defaults onClick is non-null, so the name is clickable and forwards userId to the
     * listener only when userId is set. Pass onClick = null for a non-clickable name.
     */
    data class Span(
        val username: String,
        val onClickListener: InfoMessageClickListener? = null,
        val userId: Long? = null,
        val styleSpan: StyleSpan = StyleSpan(Typeface.BOLD),
        val onClick: (() -> Unit)? = {
            if (userId != null) {
                onClickListener?.onOperatorNameClickedInInfoMessage(userId)
            }
        },
        val updateDrawState: ((TextPaint) -> Unit)? = {
            it.color = AppUtils.resolveThemeColor(SalesIQApplication.getAppContext(), R.attr.colorAccent)
            it.isUnderlineText = false
        }

    )

    fun applyInfoMessageSpan(): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(text)
        spans.forEach { span ->
            val startIndex = spannable.indexOf("%${span.username}%")
            if (startIndex > -1) {

                spannable.replace(
                    startIndex,
                    startIndex + "%${span.username}%".length,
                    span.username
                )
                spannable.setSpan(
                    span.styleSpan,
                    startIndex,
                    startIndex + span.username.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                if (span.onClick != null) {
                    spannable.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                span.onClick.invoke()
                            }

                            // super applies the default link colour and underline first, so the
                            // callback can then override them.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                span.updateDrawState?.invoke(ds)
                            }
                        },
                        startIndex,
                        startIndex + span.username.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    // A fresh span is needed for each name, because setting the same span object
                    // again would move it rather than add a copy.
                    spannable.setSpan(
                        ForegroundColorSpan(defaultForegroundColorSpan.foregroundColor),
                        startIndex,
                        startIndex + span.username.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        return spannable
    }
}
