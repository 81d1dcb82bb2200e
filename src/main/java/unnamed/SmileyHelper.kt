/*
 * Turns smiley text codes in a TextView's text into inline image spans. The init block maps
 * SmileyData's texts to resource IDs, and buildSmileyPattern joins the same texts into one regex.
 * applySmileys runs that regex, normalizes each hit into a map key, and spans over it an image
 * scaled to the text size and cached per resource ID.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.widget.TextView
import java.util.Hashtable
import java.util.Locale
import java.util.regex.Pattern
import com.zoho.zomoji.SmileyData

object SmileyHelper {

    val smileyIndexMap: HashMap<String, Int>

    val drawableCache = Hashtable<Int, Drawable>()

    var smileyPattern: Pattern = buildSmileyPattern()

    init {
        val texts = SmileyData.mSmileyTexts
        val resourceIds = SmileyData.DEFAULT_SMILEY_RES_IDS
        // The app's smiley table (SmileyData) pairs texts and resource IDs by index.
        check(resourceIds.size == texts.size) { "Smiley resource ID/text mismatch Code length -${resourceIds.size}, Icon length - ${texts.size}" }

        // A text listed twice keeps the resource ID of its last occurrence.
        smileyIndexMap = HashMap(texts.size)
        for (i in texts.indices) {
            smileyIndexMap[texts[i]] = resourceIds[i]
        }
        // Initializers run in declaration order, so the pattern was already built once above; this
        // rebuilds it after the map is filled.
        smileyPattern = buildSmileyPattern()
    }

    fun applySmileys(
        textView: TextView,
        text: CharSequence?
    ): SpannableStringBuilder? {
        // Stays null only if the builder constructor throws; spans set before a later exception
        // are still returned.
        var result: SpannableStringBuilder? = null
        try {
            result = SpannableStringBuilder(text)

            val pattern = smileyPattern
            // The pattern is case-insensitive, so it runs on the original text and its offsets
            // apply to it directly.
            val matcher = pattern.matcher(text.toString())

            while (matcher.find()) {
                // Group 2 is the smiley; group 1 is the boundary before it, which is empty at the
                // start of the text.
                val group = matcher.group(2)
                // Trims characters up to ' ' from both ends of the smiley.
                var startIndex = 0
                var endIndex = group.length - 1
                // Flips once a char above ' ' is found from the left; after that the loop trims
                // from the right.
                var isFirstChar = false
                while (startIndex <= endIndex) {
                    val char = if (isFirstChar) group[endIndex] else group[startIndex]
                    val isWhiteSpace = char <= ' '
                    if (!isFirstChar) {
                        if (!isWhiteSpace) {
                            isFirstChar = true
                        } else {
                            startIndex++
                        }
                    } else {
                        if (!isWhiteSpace) {
                            break
                        }
                        endIndex--
                    }
                }
                val trimmed = group.subSequence(startIndex, endIndex + 1).toString()
                // Drops case and every '!', so ":D!" becomes ":d", and it is found only if the
                // table stores that form.
                val key = trimmed.lowercase(Locale.ROOT).replace("!", "").lowercase(Locale.ROOT)

                if (smileyIndexMap.containsKey(key)) {
                    val lookupKey =
                        trimmed.lowercase(Locale.ROOT).replace("!", "").lowercase(Locale.ROOT)
                    val resId = smileyIndexMap[lookupKey]!!

                    val span: DrawableIconSpan
                    // The cached drawable is reused only if its width equals the current target
                    // size; otherwise the image is decoded again and replaces the entry.
                    if (drawableCache.containsKey(resId) &&
                        (drawableCache[resId] as? BitmapDrawable)?.bitmap?.width == textView.textSize.toInt() + 3.spToPx().toInt()
                    ) {
                        span = DrawableIconSpan(textView, trimmed, drawableCache[resId]!!)
                    } else {
                        val bitmap = BitmapFactory.decodeResource(
                            textView.context.resources, resId
                        )
                        // Square side is the text size plus 3 sp in pixels, e.g. 42 px text and 9
                        // px gives a 51×51 bitmap.
                        val targetSize = textView.textSize.toInt() + 3.spToPx().toInt()
                        val scaledBitmap = Bitmap.createScaledBitmap(
                            bitmap, targetSize, targetSize, true
                        )
                        val drawable = BitmapDrawable(textView.context.resources, scaledBitmap)
                        // Cached by resource ID and reused only while its bitmap size matches
                        // this TextView.
                        drawableCache[resId] = drawable
                        span = DrawableIconSpan(textView, trimmed, drawable)
                    }

                    val matchedText = matcher.group(1)
                    // The span skips the leading boundary, and the lookahead leaves the trailing
                    // one unmatched: in "hi :)" the match " :)" is 2..5 and the span is 3..5.
                    val prefixLen = matchedText?.length ?: 0
                    result?.setSpan(
                        span,
                        matcher.start() + prefixLen,
                        matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (_: Exception) {
        }
        return result
    }

    fun buildSmileyPattern(): Pattern {
        val texts = SmileyData.mSmileyTexts
        // Room for the entries at about three characters each.
        val sb = StringBuilder(texts.size * 3)
        // A smiley must follow the text start, a space, a newline or '.', and precede the end or
        // one of those.
        sb.append("(?i)(^|[ \\n .])(")
        for (i in texts.indices) {
            var escaped = texts[i]
            // Any entry containing "-.-" is emitted as just that literal, with the dot escaped.
            if (escaped.contains("-.-", ignoreCase = true)) {
                sb.append("-\\.-")
            } else {
                try {
                    escaped = escaped.replace("(", "\\(").replace(")", "\\)").replace("|", "\\|")
                        .replace("+", "\\+").replace("*", "\\*").replace("?", "\\?")
                        .replace("[", "\\[").replace("]", "\\]").replace("{", "\\{")
                        .replace("}", "\\}")
                } catch (_: Exception) {
                }
                sb.append(escaped)
            }
            sb.append('|')
        }
        // Turns the trailing '|' into the ')' that closes group 2.
        sb.replace(sb.length - 1, sb.length, ")")
        sb.append("(?=$|[ \\n .])")
        return Pattern.compile(sb.toString())
    }
}
