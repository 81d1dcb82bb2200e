/*
 * Renders one field of a widget section as a label above a markdown-styled value. A tap is handled
 * in a fixed order: a link annotation under the tap opens its URI, otherwise a field marked for
 * navigation calls onNavigate, otherwise a non-blank client action calls onClientAction. A long
 * press copies the tapped link's target, or else the whole value, and shows a copy toast.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.util.SalesIQUtil

@Composable
fun FieldSet(responseId: String, widgetId: String, sectionName: String, data: Widget.Details.Section.Data,
             onNavigate: (String, String, String, String, String) -> Unit, onClientAction: (String, String, String?) -> Unit, modifier: Modifier = Modifier) {

    Column(
        modifier = modifier.run {
            // navigate == true takes priority over a client action, and with neither the modifier
            // passes through unchanged, so the column is not clickable.
            val clientAction = data.clientAction
            if (data.navigate == true)
                // This path passes the title, or "" if it is null, and name must be non-null here
                // or the click throws.
                clickable { onNavigate(responseId, widgetId, sectionName, data.name!!, data.title?: "") }
            else if (!clientAction.isNullOrBlank())
                clickable { onClientAction(clientAction, data.name!!, data.title) }
            else
                this
        }
            .fillMaxWidth()
            .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp)
        ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // label and value are both required, and a null in either throws during composition.
        Text(text = data.label!!, color = attributeResource(id = android.R.attr.textColorTertiary), fontSize = 15.sp)
        Spacer(modifier = Modifier.height(6.dp))

        val value = data.value!!
        // The result is later queried for annotations tagged "link", whose item is the URI to open
        // or copy.
        val annotatedString = applyMarkDown(value, attributeResource(id = R.attr.font_primary_1))
        val uriHandler = LocalUriHandler.current
        val clipboardManager = LocalClipboardManager.current
        val toastString = stringResource(id = R.string.text_copy)

        ClickableText(text = annotatedString,
            modifier = Modifier,
            style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium),
            onClick = { offset ->
                annotatedString.getStringAnnotations(start = offset, end = offset).firstOrNull()?.also { annotation ->
                    if (annotation.tag == "link") {
                        // Any failure to open the URI is swallowed so that a bad link cannot crash
                        // the screen.
                        try {
                            uriHandler.openUri(annotation.item)
                        } catch (_: Throwable) {}
                        // Returning here means a link tap never also triggers navigation or the
                        // client action.
                        return@ClickableText
                    }
                }
                if (data.navigate == true)
                    onNavigate(responseId, widgetId, sectionName, data.name!!, data.label)
                else {
                    // Unlike the column's click target, this path passes the label rather than the
                    // title as the third argument.
                    val clientAction = data.clientAction
                    if (!clientAction.isNullOrBlank())
                        onClientAction(clientAction, data.name!!, data.label)
                }
            },
            onLongClick = { offset ->
                annotatedString.getStringAnnotations(start = offset, end = offset).firstOrNull()?.also { annotation ->
                    if (annotation.tag == "link") {
                        // Only the link's target is copied, as plain text, not the visible link
                        // text.
                        clipboardManager.setText(buildAnnotatedString { append(annotation.item) })
                        SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
                        // Skips the fallback below, which would otherwise overwrite the clipboard
                        // with the whole value.
                        return@ClickableText
                    }
                }
                clipboardManager.setText(annotatedString)
                SalesIQUtil.showToast(toastString, Toast.LENGTH_SHORT)
            }
        )
    }
}
