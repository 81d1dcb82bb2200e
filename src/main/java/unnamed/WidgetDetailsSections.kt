/*
 * Draws a rounded row, 70 dp tall, of label-and-value cells for a widget's details section, with
 * vertical dividers between them. Each cell routes taps by a fixed priority: navigation when
 * navigate is true, otherwise a non-blank client action, otherwise, for taps on the value text
 * only, opening the tapped URL. Long-pressing a value copies its plain text to the clipboard.
 */
package unnamed

import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * onNavigate receives the response id, widget id, serial id, the cell data and the tapped URL or
 * null; onClientAction receives the action string, the cell data and the URL or null.
 */
@Composable
fun DetailsSection(
    responseId: String,
    widgetId: String,
    serial_id: String?,
    data: List<Widget.Details.Section.Data>,
    onNavigate: (String, String, String?, Widget.Details.Section.Data, String?) -> Unit,
    onClientAction: (String, Widget.Details.Section.Data, String?) -> Unit
) {

    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 13.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(themeColor(R.attr.widget_metric_background))
            .fillMaxWidth()
            .height(70.dp),
        content = {
            data.forEachIndexed { index, currentData ->

                val isResend = currentData.navigate == true

                // Clicks on the whole cell pass null as the URL. Because navigate is checked
                // first, a cell with both navigate and a client action only navigates.
                val clickModifier = if (isResend) {
                    Modifier.clickable {
                        onNavigate.invoke(responseId, widgetId, serial_id, currentData, null)
                    }
                } else if (!currentData.clientAction.isNullOrBlank()) {
                    Modifier.clickable {
                        onClientAction.invoke(currentData.clientAction.orEmpty(), currentData, null)
                    }
                } else {
                    Modifier
                }

                // Equal weights give every cell the same share of the row whatever the cell count.
                // Label and value are dereferenced with !!, so a null in either throws while
                // composing.
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(0.33f)
                        .then(clickModifier),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = {
                        Text(
                            text = currentData.label!!,
                            color = themeColor(android.R.attr.textColorTertiary),
                            fontSize = 14.sp,
                        )

                        val annotatedValue = linkifyText(currentData.value!!, themeColor(R.attr.colorAccent))
                        val uriHandler = LocalUriHandler.current
                        val clipboardManager = LocalClipboardManager.current
                        val copyLabel = localizedString(2132085237)
                        val valueStyle = TextStyle(
                            color = themeColor(R.attr.colorAccent),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )

                        LinkText(
                            text = annotatedValue,
                            onClick = { offset ->
                                val link = annotatedValue.getLinkAnnotations(offset, offset)
                                    .firstOrNull()?.item as? LinkAnnotation.Url
                                if (isResend) {
                                    // Taps on the value text pass the URL annotation at the tapped
                                    // offset, or null when the tap is not on a link.
                                    onNavigate.invoke(responseId, widgetId, serial_id, currentData, link?.url)
                                } else if (!currentData.clientAction.isNullOrBlank()) {
                                    onClientAction.invoke(currentData.clientAction.orEmpty(), currentData, link?.url)
                                } else if (link != null) {
                                    // The URL is opened only when neither callback applies, and
                                    // any Throwable from the URI handler is swallowed.
                                    try {
                                        uriHandler.openUri(link.url)
                                    } catch (_: Throwable) {}
                                }
                            },
                            onLongClick = { _ ->
                                clipboardManager.setClip(
                                    ClipEntry(ClipData.newPlainText(copyLabel, annotatedValue.text))
                                )
                            },
                            modifier = Modifier.padding(top = 6.dp),
                            style = valueStyle
                        )
                    }
                )

                // Dividers go only between cells, so n cells get n - 1 dividers; for example,
                // three cells produce two.
                if (index < data.size - 1) {
                    OrientedDivider(
                        orientation = Orientation.Vertical,
                        modifier = Modifier
                            .weight(0.001f, fill = false)
                            .padding(top = 14.dp, bottom = 14.dp)
                    )
                }
            }
        }
    )
}
