/*
 * Renders one widget data entry as a padded column, with a label above a value whose links can be
 * tapped. The entry's navigation or client action is wired to both the row and the value text.
 * Tapping either calls onNavigate when navigate is true, or else onClientAction when clientAction
 * is non-blank. The value's second callback copies the text to the clipboard. Both label and value
 * must be non-null, or the !! assertions throw.
 */
package unnamed

import android.content.ClipData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function5

@Composable
fun WidgetDataRow(responseId: String, widgetId: String, title: String?, data: Widget.Details.Section.Data, onNavigate: Function5<String, String, String?, Widget.Details.Section.Data, Any?, Unit>, onClientAction: Function3<String, Widget.Details.Section.Data, Any?, Unit>, modifier: Modifier = Modifier) {
    // navigate takes precedence over clientAction, and if neither applies the row is not
    // clickable. The last argument passed to either callback is always null.
    val rowModifier: Modifier =
        if (data.navigate == true) {
            modifier.clickable(onClick = { onNavigate.invoke(responseId, widgetId, title, data, null) })
        } else if (data.clientAction.isNullOrBlank().not()) {
            modifier.clickable(onClick = { onClientAction(data.clientAction!!, data, null) })
        } else {
            modifier
        }
    Column(modifier = rowModifier
        .fillMaxWidth()
        .padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 14.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = data.label!!,
            color = themeAttrColor(android.R.attr.textColorTertiary, null),
            fontSize = 15.sp
        )
        Spacer(modifier = Modifier.height(6.dp))
        // Linkifying attaches string annotations to the link ranges, and the tap handler reads
        // them back by character offset.
        val valueText = linkifiedText(data.value!!, themeAttrColor(R.attr.font_primary_1, null))
        val uriHandler = LocalUriHandler.current
        val clipboardManager = LocalClipboardManager.current
        // The string from this resource id becomes the clipboard label.
        val copiedLabel = stringResource(2132085237)
        ClickableAnnotatedText(
            valueText,
            { offset ->
                // A tapped link opens; elsewhere the row's own action runs
                val link = valueText.getStringAnnotations(offset, offset).firstOrNull()
                if (link != null) {
                    // Any exception from opening the URI is swallowed, so a tap that cannot open
                    // the link does nothing.
                    try {
                        uriHandler.openUri(link.item)
                    } catch (_: Throwable) {}
                } else if (data.navigate == true) {
                    onNavigate.invoke(responseId, widgetId, title, data, null)
                } else if (data.clientAction.isNullOrBlank().not()) {
                    onClientAction(data.clientAction!!, data, null)
                }
            },
            { _ ->
                clipboardManager.setClip(ClipEntry(ClipData.newPlainText(copiedLabel, valueText.text)))
            },
            Modifier,
            TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)
        )
    }
}
