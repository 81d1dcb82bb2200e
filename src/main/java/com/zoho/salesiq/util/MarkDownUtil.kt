package com.zoho.salesiq.util

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.QuoteSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.graphics.ColorUtils
import com.zoho.salesiq.domain.messages.entities.MarkDown

/**
 * Markdown of message text: [getMarkDown] names the kinds a text holds (stored with the message),
 * [applyMarkDown] turns those kinds into spans, dropping the markers
 * (bold *x*, italic _x_, underline __x__, strike ~x~, inline code `x`, code block ```x```,
 * "> " quote lines, "# " headings, "- " bullets, [text](url) links and bare http(s) links).
 */
object MarkDownUtil {

    private val patterns: Map<MarkDown, Regex> = linkedMapOf(
        MarkDown.RegexLink to Regex("""\[([^\]\n]+)]\((\S+?)\)"""),
        MarkDown.RegexUri to Regex("""\bhttps?://\S+"""),
        MarkDown.RegexBlockquote to Regex("""(?m)^>[ \t]?(.+)$"""),
        MarkDown.RegexHeading to Regex("""(?m)^#{1,6}[ \t]+(.+)$"""),
        MarkDown.RegexCodeBlock to Regex("""```([\s\S]+?)```"""),
        MarkDown.RegexQuote to Regex("""(?<!`)`([^`\n]+)`(?!`)"""),
        MarkDown.RegexBold to Regex("""\*(\S(?:[^*\n]*\S)?)\*"""),
        MarkDown.RegexUnderline to Regex("""__(\S(?:[^_\n]*\S)?)__"""),
        MarkDown.RegexItalic to Regex("""(?<![_\w])_([^_\s](?:[^_\n]*[^_\s])?)_(?![_\w])"""),
        MarkDown.RegexStrike to Regex("""~(\S(?:[^~\n]*\S)?)~"""),
        MarkDown.RegexBullet to Regex("""(?m)^[-*][ \t]+(.+)$"""),
    )

    /** The markdown kinds found in the text, in the order of [MarkDown]. */
    @JvmStatic
    fun getMarkDown(text: SpannableStringBuilder): List<MarkDown> =
        patterns.filter { (_, regex) -> regex.containsMatchIn(text) }.keys.toList()

    /**
     * Styles the kinds of [markDownList] in [ssb] in place. Inline code is drawn in
     * [highlightColor], code blocks on [blockBackground], links and quote bars in [textColor];
     * [alpha] steps the opacity of the code backgrounds. Links take [linkSpan] when one is given.
     */
    @JvmStatic
    fun applyMarkDown(
        context: Context,
        ssb: SpannableStringBuilder,
        highlightColor: Int,
        blockBackground: Int,
        textColor: Int,
        showBubble: Boolean,
        alpha: Int,
        markDownList: List<MarkDown>?,
        linkSpan: ClickableSpan?
    ) {
        if (markDownList.isNullOrEmpty()) return
        val boxAlpha = (0x1A * alpha).coerceIn(0, 255)
        for ((kind, regex) in patterns) {
            if (kind !in markDownList) continue
            when (kind) {
                MarkDown.RegexLink -> replace(ssb, regex) { m ->
                    listOf(linkSpan?.let { linkCopy(it) } ?: URLSpan(m.groupValues[2]), ForegroundColorSpan(textColor))
                }
                MarkDown.RegexUri -> regex.findAll(ssb).forEach { m ->
                    // A link already styled (a [text](url) link) keeps its span.
                    if (ssb.getSpans(m.range.first, m.range.last + 1, ClickableSpan::class.java).isEmpty()) {
                        ssb.setSpan(linkSpan?.let { linkCopy(it) } ?: URLSpan(m.value), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        ssb.setSpan(ForegroundColorSpan(textColor), m.range.first, m.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                MarkDown.RegexBlockquote -> replace(ssb, regex) { listOf(QuoteSpan(textColor)) }
                MarkDown.RegexHeading -> replace(ssb, regex) { listOf(StyleSpan(Typeface.BOLD), RelativeSizeSpan(1.2f)) }
                MarkDown.RegexCodeBlock -> replace(ssb, regex) {
                    listOf(TypefaceSpan("monospace"), BackgroundColorSpan(ColorUtils.setAlphaComponent(blockBackground, boxAlpha)))
                }
                MarkDown.RegexQuote -> replace(ssb, regex) {
                    listOf(TypefaceSpan("monospace"), ForegroundColorSpan(highlightColor))
                }
                MarkDown.RegexBold -> replace(ssb, regex) { listOf(StyleSpan(Typeface.BOLD)) }
                MarkDown.RegexUnderline -> replace(ssb, regex) { listOf(UnderlineSpan()) }
                MarkDown.RegexItalic -> replace(ssb, regex) { listOf(StyleSpan(Typeface.ITALIC)) }
                MarkDown.RegexStrike -> replace(ssb, regex) { listOf(StrikethroughSpan()) }
                MarkDown.RegexBullet -> replace(ssb, regex) { listOf(BulletSpan()) }
                else -> {}
            }
        }
    }

    /** The short form some rows call: one colour for inline code, code blocks and links. */
    @JvmStatic
    fun applyMarkDown(
        context: Context,
        ssb: SpannableStringBuilder,
        textColor: Int,
        alpha: Int,
        markDownList: List<MarkDown>?,
        linkSpan: ClickableSpan?
    ) = applyMarkDown(context, ssb, textColor, textColor, textColor, false, alpha, markDownList, linkSpan)

    /** A separate span object per link that clicks and draws as [span] does. */
    private fun linkCopy(span: ClickableSpan): ClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) = span.onClick(widget)
        override fun updateDrawState(ds: TextPaint) = span.updateDrawState(ds)
    }

    /** Puts group 1 of each match in place of the whole match (keeping its spans) and spans it. */
    private fun replace(ssb: SpannableStringBuilder, regex: Regex, spans: (MatchResult) -> List<Any>) {
        for (m in regex.findAll(ssb.toString()).toList().asReversed()) {
            val inner = m.groups[1]!!.range
            val start = m.range.first
            ssb.replace(start, m.range.last + 1, ssb.subSequence(inner.first, inner.last + 1))
            val end = start + inner.last + 1 - inner.first
            for (span in spans(m)) {
                ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
