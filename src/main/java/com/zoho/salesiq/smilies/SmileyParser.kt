/*
 * Finds emoticon texts in a message and lays an image span over each one, sized to the TextView's
 * text. One case-insensitive regex is built from SmileyData's texts. A text-to-resource map is
 * built from the matching resource ID array. Both are ready once the object initializes.
 * addSmileySpans runs the regex over the text and turns each hit into a map key. It then decodes
 * and scales the resource bitmap, or reuses a cached drawable of the right width, and attaches a
 * SmileySpan over the hit without its leading separator.
 */
package com.zoho.salesiq.smilies

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.TextView
import com.zoho.salesiq.ktx.sp
import com.zoho.zomoji.SmileyData
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern

/**
 * Fields initialize in declaration order, so buildSmileyToRes runs on first use of the object, and
 * a length mismatch between the two SmileyData arrays makes that first use fail.
 */
object SmileyParser {
    private var mPattern: Pattern = buildPattern()
    private val mSmileyToRes: HashMap<String, Int> = buildSmileyToRes()
    /**
     * Keyed by drawable resource ID, and the stored drawable is shared by every span made for that
     * ID; a TextView with a different text size overwrites the entry with a newly scaled drawable.
     */
    var smileyCache = Hashtable<Int, Drawable>()

    init {
        mPattern = buildPattern()
    }

    private fun buildPattern(): Pattern {
        val sb = StringBuilder(SmileyData.mSmileyTexts.size * 3)
        // Group 1 is the separator before a smiley: start of input, space, newline or dot; it is
        // consumed by the match but later excluded from the span.
        sb.append("(?i)(^|[ \\n .])")
        sb.append('(')
        for (smileyText in SmileyData.mSmileyTexts) {
            // getEscapedString leaves '.' unescaped, so this text gets its dots escaped here,
            // keeping them from matching any character.
            if (smileyText.equals("-.-", ignoreCase = true)) {
                sb.append("-\\.-")
            } else {
                sb.append(getEscapedString(smileyText))
            }
            sb.append('|')
        }
        // The trailing '|' after the last alternative is swapped for the ')' that closes group 2.
        sb.replace(sb.length - 1, sb.length, ")")
        // A lookahead, so the following separator is not consumed; in "a :) :)", if ":)" were a
        // listed text, the first match is " :)" and the second can still start at the next space.
        sb.append("(?=$|[ \\n .])")
        return Pattern.compile(sb.toString())
    }

    private fun getEscapedString(smileyString: String): String {
        var str = smileyString
        try {
            // Each step puts a backslash before one regex metacharacter so the smiley text matches
            // literally inside the alternation.
            str = Regex("\\(").replace(str, "\\\\(")
            str = Regex("\\)").replace(str, "\\\\)")
            str = Regex("\\|").replace(str, "\\\\|")
            str = Regex("\\+").replace(str, "\\\\+")
            str = Regex("\\*").replace(str, "\\\\*")
            str = Regex("\\?").replace(str, "\\\\?")
            str = Regex("\\[").replace(str, "\\\\[")
            str = Regex("\\]").replace(str, "\\\\]")
            str = Regex("\\{").replace(str, "\\\\{")
            str = Regex("\\}").replace(str, "\\\\}")
        } catch (ignore: Exception) {
        }
        return str
    }

    private fun buildSmileyToRes(): HashMap<String, Int> {
        // The two arrays are parallel: the text at index i maps to the resource ID at index i.
        if (SmileyData.DEFAULT_SMILEY_RES_IDS.size != SmileyData.mSmileyTexts.size) {
            throw IllegalStateException(
                "Smiley resource ID/text mismatch Code length -" + SmileyData.DEFAULT_SMILEY_RES_IDS.size + ", Icon length - " + SmileyData.mSmileyTexts.size
            )
        }
        val smileyToRes = HashMap<String, Int>(SmileyData.mSmileyTexts.size)
        for (i in 0 until SmileyData.mSmileyTexts.size) {
            smileyToRes[SmileyData.mSmileyTexts[i]] = SmileyData.DEFAULT_SMILEY_RES_IDS[i]
        }
        return smileyToRes
    }

    @JvmStatic
    fun addSmileySpans(textView: TextView, text: CharSequence?): Spannable? {
        var result: Spannable? = null
        try {
            val spannable = SpannableStringBuilder(text)
            // Assigned before matching, so an exception in the loop still returns the spans set so
            // far; null comes back only if building the SpannableStringBuilder itself fails.
            result = spannable

            // The pattern is case-insensitive, so it runs on the original text and its offsets
            // apply to it directly.
            val matcher = mPattern.matcher(text.toString())
            while (matcher.find()) {
                // Group 2 holds the smiley alone, without the separator captured in group 1.
                val matchedStr: CharSequence = matcher.group(2)
                var st = 0
                var en = matchedStr.length - 1

                // trim leading and trailing whitespace of the match
                var getst = false
                while (st <= en) {
                    val ch = matchedStr[if (!getst) st else en]
                    val isSpace = ch.code <= 32
                    if (!getst) {
                        if (isSpace) {
                            st++
                        } else {
                            getst = true
                        }
                    } else {
                        if (isSpace) {
                            en--
                        } else {
                            break
                        }
                    }
                }
                val matchedSmiley = matchedStr.subSequence(st, en + 1).toString()
                // Lowercasing and removing every '!' make hits that differ only in letter case or
                // in '!' characters share one map key.
                val code = matchedSmiley.lowercase(Locale.ROOT).replace("!", "").lowercase(Locale.ROOT)

                if (mSmileyToRes.containsKey(code)) {
                    val res = mSmileyToRes[code]!!

                    val smileySpan: SmileySpan
                    // Cached by resource ID and reused only while its bitmap size matches this
                    // TextView. The same drawable is shared by every span.
                    if (smileyCache.containsKey(res) &&
                        (smileyCache[res] as? BitmapDrawable)?.bitmap?.width == textView.textSize.toInt() + 3.sp.intPx
                    ) {
                        val drawable = smileyCache[res]!!

                        smileySpan = SmileySpan(textView, matchedSmiley, drawable)
                    } else {
                        // Reached on a cache miss or a width mismatch; the new drawable replaces
                        // the cached one for this resource ID.
                        val myBitmap = BitmapFactory.decodeResource(textView.context.resources, res)

                        // Bitmaps are square at text size plus 3sp, e.g. a 42px text size with
                        // 3.sp.intPx of 9 gives 51×51, the same width the cache check above
                        // compares against.
                        val percentage = textView.textSize.toInt() + 3.sp.intPx
                        val mBitmapScaled = Bitmap.createScaledBitmap(myBitmap, percentage, percentage, true)

                        val mDrawable = BitmapDrawable(textView.context.resources, mBitmapScaled)
                        smileyCache[res] = mDrawable
                        smileySpan = SmileySpan(textView, matchedSmiley, mDrawable)
                    }
                    // The start offset skips the separator: in "hi :)" a match begins at index 2
                    // with group 1 " ", so the span covers indices 3 to 5.
                    spannable.setSpan(
                        smileySpan,
                        matcher.start() + (matcher.group(1)?.length ?: 0),
                        matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (ignore: Exception) {
        }
        return result
    }
}
