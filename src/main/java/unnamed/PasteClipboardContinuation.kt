/*
 * Pastes the primary clipboard clip into the current text value and restores Compose span styles
 * that were stored in the clip's text annotations. pasteFromClipboard takes item 0 of the clip and
 * converts it through readAnnotatedText. It then joins the text before the cursor, the pasted text
 * and the text after the cursor. Next it sets a collapsed cursor after the paste and publishes the
 * new value through onValueChange before resetting selection state. readAnnotatedText reads each
 * matching annotation's value as Base64 bytes, unmarshals them into a Parcel and walks a stream of
 * tagged fields into a SpanStyleValue. Each style applies over that annotation's span range.
 */
package unnamed

import android.content.ClipData
import android.os.Parcel
import android.text.Annotation
import android.text.Spanned
import android.util.Base64

/**
 * Pastes text from the clipboard into the current value.
 *
 * Reads the first clipboard item, including span styles stored in its annotations,
 * inserts it between the text before and after the cursor and places the cursor
 * after the pasted text.
 */
suspend fun SelectionManager.pasteFromClipboard() {
    // With no clipboard the paste silently does nothing. A clipboard that is not an
    // AndroidClipboard throws on the cast.
    val suspendAction = (suspendAction ?: return)
    val clipboardData = (suspendAction as AndroidClipboard).platformClipboard.clipboardManager.primaryClip
        ?.let { clipData -> ClipDataWrapper(clipData) }
    // Only the first clip item is used; a null clip or item text ends the paste with no change.
    val pastedText = clipboardData?.clipData?.getItemAt(0)?.readAnnotatedText()
    if (pastedText != null) {
        // The count passed is the whole text's length, the largest any prefix can be.
        val textBeforeCursor = currentValue().getTextBeforeCursor(currentValue().annotatedText.text.length)
        val textBeforeCursorAnnotatedString =
            AnnotatedTextBuilder(textBeforeCursor).apply {
                append(pastedText)
            }.build()

        val textAfterCursor = currentValue().getTextAfterCursor(currentValue().annotatedText.text.length)
        val textAfterCursorAnnotatedString =
            AnnotatedTextBuilder(textBeforeCursorAnnotatedString).apply {
                append(textAfterCursor)
            }.build()
        val startIndex = currentValue().selection.getStart()
        // For example, with a cursor at 2 in "abcd" and a paste of "XY", the text becomes "abXYcd"
        // and the cursor lands at 4, as the range (4, 4).
        val selectionEnd = startIndex + pastedText.text.length
        val cursorRange = RangeUtil.createRange(
            selectionEnd,
            selectionEnd
        )
        val updatedTextInput = createTextFieldValue(
            textAfterCursorAnnotatedString,
            cursorRange
        )
        // The new value is published before the selection state is reset and the snapshot flag is
        // set.
        onValueChange(updatedTextInput)
        updateState(SelectionState2.None)
        selectionState.pendingSnapshot = true
    }
}

/**
 * Reads the item's text; span styles encoded in its annotations are decoded into style ranges.
 */
private fun ClipData.Item.readAnnotatedText(): AnnotatedText? {
    // A null item text makes the caller skip the paste.
    val text = text ?: return null
    // Text without spans has no styles to recover.
    if (text !is Spanned) {
        return AnnotatedText(text.toString())
    }
    // Only Annotation spans are read; any other span type on the text is dropped.
    val spans = text.getSpans(0, text.length, Annotation::class.java)
    val list = ArrayList<StyleRange>()
    for (i in 0..spans.lastIndex) {
        val annotation = spans[i]
        // Annotations with any other key are ignored.
        if (annotation.key == "androidx.compose.text.SpanStyle") {
            val spanStart = text.getSpanStart(annotation)
            val spanEnd = text.getSpanEnd(annotation)
            val decoder = SpanStyleDecoder()
            val parcel = Parcel.obtain()
            decoder.parcel = parcel
            // A value that is not valid Base64 makes decode throw IllegalArgumentException.
            val bytes = Base64.decode(annotation.value, Base64.DEFAULT)
            parcel.unmarshall(bytes, 0, bytes.size)
            // unmarshall leaves the position at the end, so it is rewound before reading.
            parcel.setDataPosition(0)
            val source = decoder.parcel
            // Each field keeps its Unspecified or null default unless its tag appears in the
            // stream.
            var color = ColorValue.Unspecified
            var fontSize = TextUnitValue.Unspecified
            var letterSpacing = TextUnitValue.Unspecified
            var background = ColorValue.Unspecified
            var fontWeight: FontWeightValue? = null
            var fontStyle: FontStyleValue? = null
            var fontSynthesis: FontSynthesisValue? = null
            var fontFeatureSettings: String? = null
            var baselineShift: BaselineShiftValue? = null
            var textGeometricTransform: GeometricTransform? = null
            var textDecoration: TextDecorationValue? = null
            var shadow: ShadowValue? = null
            // Each field is a one-byte tag followed by its value; decoding stops at the first truncated value.
            while (source.dataAvail() > 1) {
                when (source.readByte().toInt()) {
                    1 -> {
                        if (source.dataAvail() >= 8) {
                            // Eight bytes are read as a long, and toULong keeps the same bits as
                            // the color value.
                            color = ColorValue(source.readLong().toULong())
                        } else {
                            break
                        }
                    }

                    2 -> {
                        if (source.dataAvail() >= 5) {
                            // Font size needs five bytes before decodeTextUnit reads it.
                            fontSize = decoder.decodeTextUnit()
                        } else {
                            break
                        }
                    }

                    3 -> {
                        if (source.dataAvail() >= 4) {
                            fontWeight = FontWeightValue(source.readInt())
                        } else {
                            break
                        }
                    }

                    4 -> {
                        if (source.dataAvail() >= 1) {
                            // Byte 1 gives Italic; any other byte gives Normal.
                            fontStyle = when (source.readByte().toInt()) {
                                0 -> FontStyleValue.Normal
                                1 -> FontStyleValue.Italic
                                else -> FontStyleValue.Normal
                            }
                        } else {
                            break
                        }
                    }

                    5 -> {
                        if (source.dataAvail() >= 1) {
                            // Byte 2 maps to Weight and byte 3 maps to Style; unknown bytes give
                            // None.
                            fontSynthesis = when (source.readByte().toInt()) {
                                0 -> FontSynthesisValue.None
                                1 -> FontSynthesisValue.All
                                3 -> FontSynthesisValue.Style
                                2 -> FontSynthesisValue.Weight
                                else -> FontSynthesisValue.None
                            }
                        } else {
                            break
                        }
                    }

                    // No length check is made here; readString reads the string directly.
                    6 -> fontFeatureSettings = source.readString()

                    7 -> {
                        if (source.dataAvail() >= 5) {
                            letterSpacing = decoder.decodeTextUnit()
                        } else {
                            break
                        }
                    }

                    8 -> {
                        if (source.dataAvail() >= 4) {
                            baselineShift = BaselineShiftValue(source.readFloat())
                        } else {
                            break
                        }
                    }

                    9 -> {
                        if (source.dataAvail() >= 8) {
                            // The first float read is passed first to GeometricTransform, then the
                            // second.
                            textGeometricTransform = GeometricTransform(source.readFloat(), source.readFloat())
                        } else {
                            break
                        }
                    }

                    10 -> {
                        if (source.dataAvail() >= 8) {
                            background = ColorValue(source.readLong().toULong())
                        } else {
                            break
                        }
                    }

                    11 -> {
                        if (source.dataAvail() >= 4) {
                            val flags = source.readInt()
                            // Each mask is tested on its own. For example, flags with both bits
                            // set give the combined decoration, and flags with neither give None.
                            val hasLineThrough = (TextDecorationValue.LineThrough.mask and flags) != 0
                            val hasUnderline = (flags and TextDecorationValue.Underline.mask) != 0
                            textDecoration = if (hasLineThrough && hasUnderline) {
                                TextDecorationValue.combine(
                                    listOf(TextDecorationValue.LineThrough, TextDecorationValue.Underline)
                                )
                            } else if (hasLineThrough) {
                                TextDecorationValue.LineThrough
                            } else if (hasUnderline) {
                                TextDecorationValue.Underline
                            } else {
                                TextDecorationValue.None
                            }
                        } else {
                            break
                        }
                    }

                    12 -> {
                        // Twenty bytes are needed: 8 for the color and 4 for each of three floats.
                        if (source.dataAvail() >= 20) {
                            val shadowColor = ColorValue(source.readLong().toULong())
                            val offsetX = source.readFloat()
                            val offsetY = source.readFloat()
                            // The raw bits of x go in the high 32 bits and those of y in the low
                            // 32; masking keeps y's sign bit from spreading into x.
                            val offset = OffsetValue(
                                (offsetX.toRawBits().toLong() shl 32) or (offsetY.toRawBits().toLong() and 0xffffffffL)
                            )
                            val blurRadius = source.readFloat()
                            shadow = ShadowValue(shadowColor, offset, blurRadius)
                        } else {
                            break
                        }
                    }

                    else -> {}
                }
            }
            // The null positions are style fields the stream has no tag for.
            val spanStyle = SpanStyleValue(
                color, fontSize, fontWeight, fontStyle, fontSynthesis, null, fontFeatureSettings,
                letterSpacing, baselineShift, textGeometricTransform, null, background, textDecoration,
                shadow, 49152
            )
            // The style covers the annotation's own span range in the pasted text.
            list.add(StyleRange(spanStart, spanEnd, spanStyle))
        }
    }
    return AnnotatedText(text.toString(), list, 4)
}
