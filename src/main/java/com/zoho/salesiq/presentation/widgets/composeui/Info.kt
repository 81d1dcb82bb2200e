/*
 * Renders one widget section entry as a column: a tertiary-coloured label above a markdown-styled
 * value. A tap on a "link" annotation opens its URI. Any other tap uses the same choice as the
 * row: navigation first, then a client action, otherwise nothing. A long press copies the link or
 * the whole value and shows a toast.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.util.SalesIQUtil

@Composable
fun Info(
    responseId: String,
    widgetId:String,
    sectionName: String,
    data: Widget.Details.Section.Data,
    onNavigate: (String, String, String, String, String) -> Unit,
    onClientAction: (String, String, String?) -> Unit,
    modifier: Modifier = Modifier
) {

    // Navigation takes precedence over a client action when both are set, and a row with neither
    // is not clickable. Both clickable branches assert data.name non-null, so such rows must carry
    // a name.
    val rowModifier = when {
        data.navigate == true -> {
            modifier.clickable {
                onNavigate(responseId, widgetId, sectionName, data.name!!, data.label ?: "")
            }
        }
        !data.clientAction.isNullOrBlank() -> {
            modifier.clickable {
                onClientAction(data.clientAction, data.name!!, data.label)
            }
        }

        else -> modifier
    }.fillMaxWidth()
    Column(
        modifier = rowModifier.padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The label is asserted non-null here, although the callbacks substitute "" for a missing
        // label.
        Text(
            text = data.label!!,
            color = attributeResource(android.R.attr.textColorTertiary),
            fontSize = 15.sp
        )

        // The value must be non-null. applyMarkDown turns it into annotated text whose "link"
        // annotations drive the click handlers below.
        val displayText = data.value!!
        val annotatedText = applyMarkDown(displayText, attributeResource(R.attr.font_primary_1))
        val uriHandler = LocalUriHandler.current
        val clipboardManager = LocalClipboardManager.current
        // The string is read during composition because stringResource is composable and cannot be
        // called inside the non-composable click lambdas.
        val copy = stringResource(R.string.text_copy)
        ClickableText(
            text = annotatedText ,
            onClick = { offset ->
                val annotation = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                when {
                    // The offset is queried as a zero-length range, so only the first annotation
                    // covering the pressed character is considered.
                    annotation != null && annotation.tag == "link" -> {
                        // Any Throwable from openUri is swallowed, so a link that cannot be opened
                        // does nothing.
                        try {
                            uriHandler.openUri(annotation.item)
                        } catch (_: Throwable) {}
                    }
                    data.navigate == true -> {
                        onNavigate(responseId, widgetId, sectionName, data.name!!, data.label ?: "")
                    }
                    !data.clientAction.isNullOrBlank() -> {
                        onClientAction(data.clientAction, data.name!!, data.label)
                    }
                }
            },
            onLongClick = { offset ->
                val annotation = annotatedText.getStringAnnotations(offset, offset).firstOrNull()
                if (annotation != null && annotation.tag == "link") {
                    // Copies the annotation's item, the link target, rather than the visible link
                    // text.
                    clipboardManager.setText(AnnotatedString.Builder().apply { append(annotation.item) }.toAnnotatedString())
                    SalesIQUtil.showToast(copy, Toast.LENGTH_SHORT)
                } else {
                    // Copies the full annotated value, including any span styles.
                    clipboardManager.setText(annotatedText)
                    SalesIQUtil.showToast(copy, Toast.LENGTH_SHORT)
                }
            },
            modifier = Modifier
                .padding(top = 3.dp),
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
    }

}
