/*
 * Turns lightweight markup in chat text into a Compose AnnotatedString. One regex finds bold,
 * link, strikethrough, underline or italic, and code spans. parseMarkdown walks the matches in
 * order, copying the plain text between them in the given color and styling each match by its
 * first character. Links also get a string annotation tagged with their target. The accent and
 * code background colors come from theme attributes, which is why the function is composable.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R

// Group 2 holds a link's label, group 3 its target.
val markdownRegex: Lazy<Regex> = lazy {
    // At each position the alternatives are tried left to right: *bold*, [label](target),
    // ~strike~, __underline__ or _italic_, then ```block``` or `inline`. A body can't contain its
    // own delimiter, so in *a*b* only *a* matches.
    Regex(
        """(\*[^*]+\*)|\[([^\]]+)\]\(([^)]+)\)|(~[^~]+~)|(__[^_]+__|_[^_]+_)|(```[^`]+```|`[^`]+`)"""
    )
}

@Composable
fun parseMarkdown(
    text: String,
    color: Color
): AnnotatedString {

    // Matching runs on the trimmed text, so every match range indexes into cleanText, not text.
    val cleanText = text.trim()
    val accentColor = primaryColor(R.attr.colorAccent)
    val lineBreakColor = primaryColor(R.attr.chatwindow_linebreak_message_color)

    val matches = markdownRegex.value.findAll(cleanText)
    val builder = AnnotatedString.Builder()
    // lastEnd marks the index just past the previous match, which is where the next plain run
    // starts.
    var lastEnd = 0

    for (match in matches) {
        // This is the plain text before the match; for a match at index 0 the slice is empty.
        builder.append(
            AnnotatedString(
                text = cleanText.slice(lastEnd until match.range.first),
                spanStyle = SpanStyle(color = color)
            )
        )

        // Each branch returns the styled text plus an optional range that is used later for a
        // string annotation.
        val (annotated, annotation) = when (match.value.first()) {
            '*' -> {
                // trim strips delimiters and spaces only at the ends, e.g. "* hi *" becomes "hi".
                val stripped = match.value.trim('*', ' ')
                val styled = AnnotatedString(
                    stripped,
                    SpanStyle(color = color, fontWeight = FontWeight.Bold)
                )
                styled to null
            }

            '_' -> {
                // Because the regex tries __..__ before _.._, a match starting with two
                // underscores is underline; __a__ renders as an underlined a.
                if (match.value.startsWith("__")) {
                    val stripped = match.value.trim('_', ' ')
                    val styled = AnnotatedString(
                        stripped,
                        SpanStyle(color = color, textDecoration = TextDecoration.Underline)
                    )
                    styled to null
                } else {
                    val stripped = match.value.trim('_', ' ')
                    val styled = AnnotatedString(
                        stripped,
                        SpanStyle(color = color, fontStyle = FontStyle.Italic)
                    )
                    styled to null
                }
            }

            '~' -> {
                val stripped = match.value.trim('~', ' ')
                val styled = AnnotatedString(
                    stripped,
                    SpanStyle(color = color, textDecoration = TextDecoration.LineThrough)
                )
                styled to null
            }

            '`' -> {
                // Triple backticks give small monospace text on the line-break background, raised
                // slightly; single backticks only recolor the text.
                if (match.value.startsWith("```")) {
                    val stripped = match.value.trim('`', ' ')
                    val styled = AnnotatedString(
                        stripped,
                        SpanStyle(
                            background = lineBreakColor,
                            color = color,
                            fontSize = 12.sp,
                            fontFamily = FontFamily.Monospace,
                            baselineShift = BaselineShift(0.2f)
                        )
                    )
                    styled to null
                } else {
                    val stripped = match.value.trim('`', ' ')
                    val styled = AnnotatedString(
                        stripped,
                        SpanStyle(
                            color = Color(0xFFF65B5B),
                        )
                    )
                    styled to null
                }
            }

            '[' -> {
                val labelText = match.groups[2]?.value ?: ""
                // The label is trimmed before its length is measured, so the annotation end
                // matches the text actually appended.
                val strippedLabel = labelText.trim()
                val styled = AnnotatedString(
                    strippedLabel,
                    SpanStyle(
                        color = accentColor,
                        textDecoration = TextDecoration.Underline
                    )
                )
                val url = (match.groups[3]?.value ?: "").trim()
                // The URL rides in the range's tag field. Below it becomes the annotation tag,
                // with "link" as its value. Start and end cover the label's position in the builder.
                val linkRange = AnnotatedString.Range(
                    item = "link",
                    start = builder.length,
                    end = builder.length + strippedLabel.length,
                    tag = url
                )
                styled to linkRange
            }

            else -> {
                // This is the fallback for any other first character: the match is kept, trimmed,
                // in the base color.
                val trimmed = match.value.trim()
                val styled = AnnotatedString(
                    trimmed,
                    SpanStyle(color = color)
                )
                styled to null
            }
        }

        // The link range was computed from builder.length before this append, so it covers exactly
        // the label; e.g. length 6 and label "docs" give 6 to 10.
        builder.append(annotated)
        if (annotation != null) {
            builder.addStringAnnotation(
                tag = annotation.tag,
                annotation = annotation.item,
                start = annotation.start,
                end = annotation.end
            )
        }
        // range.last is inclusive, hence the +1; a match at 4..9 makes the next plain run start at
        // 10.
        lastEnd = match.range.last + 1
    }

    // The findAll sequence can be iterated again, so this only tests whether any match existed. If
    // there were matches, the tail after the last one is appended, and it is empty when a match
    // ends the text. With no matches, the whole trimmed text is appended.
    if (matches.iterator().hasNext()) {
        builder.append(
            AnnotatedString(
                text = cleanText.slice(lastEnd..cleanText.lastIndex),
                spanStyle = SpanStyle(color = color)
            )
        )
    } else {
        builder.append(
            AnnotatedString(
                text = cleanText,
                spanStyle = SpanStyle(color = color)
            )
        )
    }

    return builder.toAnnotatedString()
}
