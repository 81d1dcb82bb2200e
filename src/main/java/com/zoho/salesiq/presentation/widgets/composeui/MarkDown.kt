package com.zoho.salesiq.presentation.widgets.composeui

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp

import com.zoho.salesiq.R

import kotlin.Pair

/**
 * Regex for text that follows markdown
 */
val markdownPattern: Regex
    by lazy {
        "".toRegex()
    }

@Composable
fun applyMarkDown(text: String, color: Color = LocalContentColor.current): AnnotatedString {
    val input = text.trim()

    val accentColor = attributeResource(R.attr.colorAccent)

    val linebreakColor = attributeResource(R.attr.chatwindow_linebreak_message_color)

    val results = markdownPattern.findAll(input)

    return buildAnnotatedString {

        var lastIndex = 0

        results.forEach { matchResult ->

            append(
                AnnotatedString(
                    input.slice(lastIndex until matchResult.range.first),
                    SpanStyle(color = color)
                )
            )

            val (annotatedString, stringAnnotation) =
                when (matchResult.value.first()) {

                    '*' ->
                        // bold
                        Pair(
                            AnnotatedString(
                                matchResult.value.trim(*charArrayOf()),
                                SpanStyle(
                                    color = color,
                                    fontWeight = FontWeight.Bold
                                )
                            ),
                            null
                        )

                    '_' ->
                        // italics
                        if (matchResult.value.startsWith("__")) { // underline
                            Pair(
                                AnnotatedString(
                                    matchResult.value.trim(*charArrayOf()),
                                    SpanStyle(
                                        color = color,
                                        textDecoration = TextDecoration.Underline
                                    )
                                ),
                                null
                            )
                        } else {
                            Pair(
                                AnnotatedString(
                                    matchResult.value.trim(*charArrayOf()),
                                    SpanStyle(
                                        color = color,
                                        fontStyle = FontStyle.Italic
                                    )
                                ),
                                null
                            )
                        }

                    '~' ->
                        // strikethrough
                        Pair(
                            AnnotatedString(
                                matchResult.value.trim(*charArrayOf()),
                                SpanStyle(
                                    color = color,
                                    textDecoration = TextDecoration.LineThrough
                                )
                            ),
                            null
                        )

                    '`' ->
                        if (matchResult.value.startsWith("```")) { // block
                            Pair(
                                AnnotatedString(
                                    matchResult.value.trim(*charArrayOf()),
                                    SpanStyle(
                                        color = color,
                                        fontSize = 12.sp,
                                        fontFamily = FontFamily.Monospace,
                                        baselineShift = BaselineShift(0.2f),
                                        background = linebreakColor,
                                    )
                                ),
                                null
                            )
                        } else { // inline
                            Pair(
                                AnnotatedString(
                                    matchResult.value.trim(*charArrayOf()),
                                    SpanStyle(
                                        color = Color(0xFFF65B5B)
                                    )
                                ),
                                null
                            )
                        }

                    '[' ->
                        // hyperlink
                        Pair(
                            AnnotatedString(
                                matchResult.groups[2]?.value.orEmpty().trim(),
                                SpanStyle(
                                    color = accentColor,
                                    textDecoration = TextDecoration.Underline
                                )
                            ),
                            AnnotatedString.Range(
                                item = matchResult.groups[3]?.value?.trim().orEmpty(),
                                start = length,
                                end = length + matchResult.groups[2]?.value.orEmpty().trim().length,
                                tag = "link"
                            )
                        )

                    else -> Pair(
                        AnnotatedString(
                            matchResult.value.trim(),
                            SpanStyle(color = color)
                        ),
                        null
                    )
                }

            append(annotatedString)

            stringAnnotation?.let { (item, start, end, tag) ->
                addStringAnnotation(tag = tag, annotation = item, start = start, end = end)
            }

            lastIndex = matchResult.range.last.inc()
        }

        if (!results.none()) {
            append(
                AnnotatedString(
                    input.slice(lastIndex..input.lastIndex),
                    SpanStyle(color = color)
                )
            )
        } else {
            append(AnnotatedString(input, SpanStyle(color = color)))
        }
    }
}
