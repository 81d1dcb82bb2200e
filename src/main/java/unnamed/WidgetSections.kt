/*
 * Draws widget sections as stacks of cards. SectionContent checks the section's name and layout
 * and shows a no-data message when one is set. Otherwise it renders each data item in its own
 * WidgetBackground card through SectionDataItem, passing the response id, widget id, section name
 * and both callbacks along unchanged. The layout string decides which layout constant, if any, is
 * passed.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget

/**
 * Card frame for one item: 8 dp outer padding, corners rounded to 20 percent of the shorter side,
 * and a background color read from the widget_background theme attribute.
 */
@Composable
fun WidgetBackground(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.padding(8.dp),
        shape = RoundedCornerShape(20),
        color = themeColor(R.attr.widget_background),
        1,
    ) {
        content()
    }
}

@Composable
fun SectionContent(
    responseId: String,
    widgetId: String,
    section: Widget.Details.Section,
    onNavigate: (
        responseId: String,
        widgetId: String,
        viewId: String,
        value: String,
        formData: String?,
    ) -> Unit,
    onClientAction: (responseId: String, widgetId: String, element: Widget.Details.Element) -> Unit
) {
    // A section missing either its name or its layout draws nothing at all.
    val name = section.name ?: return
    val layout = section.layout ?: return

    // A non-blank noDataText takes priority: only the message is shown, even when data also holds
    // items.
    if (!section.noDataText.isNullOrBlank()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
            content = {
                NoDataText(section.noDataText)
            }
        )
    } else if (!section.data.isNullOrEmpty()) {
        // Layout values are compared as exact, case-sensitive strings; any other value, such as
        // "Listing" or "grid", leaves the section empty.
        when (layout) {
            "listing" -> {
                // The data list is read again through let so the loop works on a non-null value;
                // with three items this stacks three cards from top to bottom.
                section.data?.let { data ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            for (item in data) {
                                WidgetBackground {
                                    // The listing case passes no layout constant, unlike the
                                    // fieldset and info cases below.
                                    SectionDataItem(responseId, widgetId, name, item, onNavigate, onClientAction)
                                }
                            }
                        }
                    )
                }
            }

            "fieldset" -> {
                section.data?.let { data ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            for (item in data) {
                                WidgetBackground {
                                    // Same as listing, but each item is tagged with FIELDSET.
                                    SectionDataItem(
                                        responseId,
                                        widgetId,
                                        name,
                                        item,
                                        onNavigate,
                                        onClientAction,
                                        Widget.Details.Section.Layout.FIELDSET
                                    )
                                }
                            }
                        }
                    )
                }
            }

            "info" -> {
                section.data?.let { data ->
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            for (item in data) {
                                WidgetBackground {
                                    // Same again, with each item tagged INFO.
                                    SectionDataItem(
                                        responseId,
                                        widgetId,
                                        name,
                                        item,
                                        onNavigate,
                                        onClientAction,
                                        Widget.Details.Section.Layout.INFO
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
