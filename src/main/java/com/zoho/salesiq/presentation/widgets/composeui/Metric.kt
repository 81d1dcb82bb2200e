/*
 * Lays out a fixed-height, rounded row with one tile per entry in dataList. Each tile shows a
 * label above a markdown-rendered value. A tap on a tile goes either to a navigation callback or
 * to a client-action callback. Within the value, a tap on a link span opens the URI instead, and a
 * long press copies either that link or the whole value to the clipboard, then shows a toast.
 */
package com.zoho.salesiq.presentation.widgets.composeui

import android.widget.Toast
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

/**
 * responseId, widgetId and sectionName are not read here and are only passed back unchanged
 * through onNavigate, together with the tapped entry's name and label.
 */
@Composable
fun Metric(responseId: String, widgetId: String, sectionName: String, dataList: List<Widget.Details.Section.Data>, onNavigate: (responseId: String, widgetId: String, name: String, type: String, label: String) -> Unit, onClientAction: (request: String, type: String, label: String?) -> Unit) {

    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 13.dp)
            .clip(RoundedCornerShape(10.dp))
            .background(attributeResource(R.attr.widget_metric_background))
            .fillMaxWidth()
            .height(70.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Every column gets weight .33f, and weights are relative, so any number of entries shares
        // the width evenly; three entries each take about a third, minus the dividers' tiny .001f
        // weight.
        dataList.forEachIndexed { index, metric ->
            var modifier = Modifier
                .fillMaxHeight()
                .weight(.33f)

            // navigate is nullable and only true counts, so an entry with both navigate and
            // clientAction only navigates. name and label are force-unwrapped, so a null there
            // throws when the tile is tapped.
            modifier = if (metric.navigate == true) {
                modifier.clickable {
                    onNavigate(responseId, widgetId, sectionName, metric.name!!, metric.label!!)
                }

            } else if (!metric.clientAction.isNullOrBlank()) {
                modifier.clickable {
                  onClientAction(
            metric.clientAction, metric.name!!, metric.label
          )

                }

            } else {
                // An entry with neither navigate nor a non-blank clientAction gets no click
                // handler on its column.
                modifier

            }

            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                // label and value are force-unwrapped during composition, so every entry must
                // carry both or rendering throws.
                Text(text = metric.label!!, color = attributeResource(android.R.attr.textColorTertiary), fontSize = 14.sp)
                // The click handlers below look for annotations tagged "link" in this string and
                // treat each annotation's item as the URI.
                val annotatedString = applyMarkDown(metric.value!!, attributeResource(R.attr.colorAccent))
                // These locals and the string resource are read here in composable scope because
                // the click lambdas are not composable and cannot read them.
                val uriHandler = LocalUriHandler.current
                val clipboardManager = LocalClipboardManager.current
                val textCopy = stringResource(R.string.text_copy)
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(top = 6.dp),
                    style = TextStyle(color = attributeResource(R.attr.colorAccent), fontSize = 16.sp, fontWeight = FontWeight.Bold),
                    onClick = {
                        val tempOffset = annotatedString.getStringAnnotations(start = it, end = it).firstOrNull()

                        if (tempOffset?.tag == "link") {
                            // Any Throwable from openUri is caught and ignored, so a failing link
                            // tap does nothing.
                            try {
                                uriHandler.openUri(tempOffset.item)
                            } catch (_: Throwable) {}

                        } else if (metric.navigate == true) {
                            // A tap outside any link falls back to the column's rule: navigation
                            // first, then client action.
                            onNavigate(responseId, widgetId, sectionName, metric.name!!, metric.label!!)

                        } else if (!metric.clientAction.isNullOrBlank()) {
                          onClientAction(
                metric.clientAction, metric.name!!, metric.label!!
              )

                        }

                    },
                    onLongClick = {
                        val tempOffset = annotatedString.getStringAnnotations(start = it, end = it).firstOrNull()

                        if (tempOffset?.tag == "link") {
                            // Copies only the link annotation's URI, not the text shown for the
                            // link.
                            clipboardManager.setText(AnnotatedString.Builder().apply { append(tempOffset.item) }.toAnnotatedString())
                            SalesIQUtil.showToast(textCopy, Toast.LENGTH_SHORT)

                        } else {
                            // Outside a link, the whole annotated value is copied, styling spans
                            // included.
                            clipboardManager.setText(annotatedString)
                            SalesIQUtil.showToast(textCopy, Toast.LENGTH_SHORT)

                        }

                    })

            }

            // Dividers go only between neighbours, so n entries get n-1 dividers and a single or
            // empty list gets none.
            if (index < dataList.size - 1) {
                Divider(Orientation.Vertical, modifier = Modifier
                    .weight(.001f, fill = false)
                    .padding(top = 14.dp, bottom = 14.dp))
            }

        }

    }

}
