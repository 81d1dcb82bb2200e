package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.Widget
import com.zoho.salesiq.presentation.widgets.composeui.Section
import com.zoho.salesiq.presentation.widgets.composeui.attributeResource
import com.zoho.salesiq.presentation.widgets.customviews.NavigationBottomSheet
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The navigation sheet's content: the body is wrapped in a primary-colour text style. The body is
 * a header (title bar, or search bar in search mode), then a list, loading lines or a widget.
 */
@Composable
fun NavigationSheetContent(bottomSheet: NavigationBottomSheet) {
    ProvideTextStyle(TextStyle(color = attributeResource(R.attr.textColorPrimary))) {
        NavigationSheetBody(bottomSheet)
    }
}

@Composable
private fun NavigationSheetBody(sheet: NavigationBottomSheet) {
    // The search text starts empty with the cursor at 0.
    val searchText = remember { mutableStateOf(TextFieldValue("")) }
    val hintColor = attributeResource(android.R.attr.textColorTertiary)
    val section = sheet.section
    val sectionShown = sheet.searchMode
    // The hint is recomputed whenever the section changes. A null section falls back to
    // "Search..." as the hint.
    val placeholder = remember(section) { mutableStateOf(sheet.section?.searchHint ?: "Search...") }
    // The scope is created once and reused across recompositions, so coroutines started by the
    // text handler share one scope.
    val scope = rememberCoroutineScope()
    // The back action and the change handler share one Job slot for this composition. On first
    // composition the slot is stored and read as null.
    var job by remember { mutableStateOf<Job?>(null) }
    // scrollPosition is reset to 0 on every composition. Only the list branch below raises it
    // again, so it stays 0 in search mode and while loading.
    sheet.scrollPosition = 0

    // Only the first two corners get the 8 radius; the last two stay square.
    val smallSpacing = 8.dp
    val mediumSpacing = 16.dp
    val barHeight = 56.dp
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(topStart = smallSpacing, topEnd = smallSpacing))
            .background(attributeResource(R.attr.widget_background), RectangleShape),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header padding uses the 8 and 16 spacings; the remaining sides stay 0.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(barHeight)
                .background(attributeResource(R.attr.widget_bottomsheet_title_background), RectangleShape)
                .padding(top = smallSpacing, end = mediumSpacing),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The searchMode flag chooses the header. False shows the title bar; true shows the
            // search bar.
            if (!sectionShown.value) {
                // Title bar: drag handle, title and action text
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title column gets twice the share of a weight-1 sibling.
                    Column(
                        modifier = Modifier.weight(2f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Drag handle: a 25 by 4 box in the divider colour with 2-radius corners.
                        Box(
                            modifier = Modifier
                                .width(25.dp)
                                .height(4.dp)
                                .background(attributeResource(R.attr.divider_listview_color), RoundedCornerShape(2.dp))
                        )
                        // The title is centred at 18 sp, medium weight, with ellipsis on overflow.
                        Text(
                            text = sheet.title ?: "",
                            modifier = Modifier.padding(top = 12.dp),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // The click handler is rebuilt only when the sheet instance changes.
                    val onActionClick = remember(sheet) { { sheet.dismiss() } }
                    Text(
                        text = sheet.getString(R.string.commons_done),
                        modifier = Modifier
                            .background(attributeResource(R.attr.widget_bottomsheet_title_background), RectangleShape)
                            .clickable(onClick = onActionClick),
                        color = attributeResource(R.attr.colorAccent),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                }
            } else {
                // Search bar: back icon and text field. Both use the 56 bar height.
                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The back icon is tinted with the primary text colour. Its click action ends
                    // the pending search, clears the search text and leaves search mode.
                    Image(
                        painter = painterResource(R.drawable.ic_action_back),
                        contentDescription = null,
                        modifier = Modifier
                            .size(barHeight)
                            .clickable {
                                job?.cancel()
                                searchText.value = TextFieldValue("")
                                sheet.widgetState.value = null
                                sheet.searchMode.value = false
                            }
                            .padding(mediumSpacing),
                        colorFilter = ColorFilter.tint(attributeResource(R.attr.textColorPrimary))
                    )
                    // The local text style is merged with a 16 sp size, so its other properties
                    // carry over.
                    val fieldStyle = LocalTextStyle.current.merge(TextStyle(fontSize = 16.sp))
                    // The cursor brush is built from the accent colour alone.
                    val cursorBrush: Brush = SolidColor(attributeResource(R.attr.colorAccent))
                    BasicTextField(
                        value = searchText.value,
                        // The change handler shares the search state and job slot with the back
                        // action, and searches in the remembered scope.
                        onValueChange = { value ->
                            // The text is stored only while search is on; a search launches only
                            // for non-blank text, after the previous one is cancelled.
                            if (sheet.searchMode.value) {
                                searchText.value = value
                                if (!value.text.isBlank()) {
                                    job?.cancel()
                                    job = scope.launch { searchWidgets(scope, sheet, value) }
                                }
                            }
                        },
                        // The field takes the row space left after the icon.
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = mediumSpacing)
                            .height(barHeight)
                            .fillMaxWidth()
                            .padding(vertical = mediumSpacing),
                        textStyle = fieldStyle,
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                        cursorBrush = cursorBrush,
                        // The hint is drawn in the tertiary text colour from the remembered
                        // placeholder state, which is rebuilt when the section changes.
                        decorationBox = { innerTextField ->
                            Box {
                                if (searchText.value.text.isEmpty()) {
                                    Text(text = placeholder.value, color = hintColor, style = fieldStyle)
                                }
                                innerTextField()
                            }
                        }
                    )
                }
            }
        }

        // The body below the header follows the same searchMode flag as the header.
        if (!sectionShown.value) {
            // A non-null section shows the list; a null section shows loading lines.
            if (sheet.section != null) {
                // Its current index is copied to the sheet on each composition, overriding the
                // reset above.
                val listState = rememberLazyListState()
                sheet.scrollPosition = listState.firstVisibleItemIndex
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(attributeResource(R.attr.widget_background), RectangleShape)
                        .padding(top = 12.dp)
                        .scrollable(listState, Orientation.Vertical)
                ) {
                    item {
                        SheetSection(sheet, sheet.navResponseId, sheet.section!!)
                    }
                }
            } else {
                // Loading placeholders while no section is available: an 80 tall block with 20
                // padding on the widget background.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(attributeResource(R.attr.widget_background), RectangleShape)
                        .height(80.dp)
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The shimmer uses the unspecified colour at 0.2 alpha over a 0.05 alpha
                    // base. Both loading lines use the same values.
                    // The first line uses fraction 0.6 and size 18. The second uses fraction 1 and
                    // size 21 with 16 padding, after a 6 spacer.
                    Box(
                        modifier = Modifier
                            .placeholder(
                                visible = true,
                                color = Color.Unspecified.copy(alpha = 0.05f),
                                shape = RoundedCornerShape(4.dp),
                                highlight = PlaceholderHighlight.shimmer(Color.Unspecified.copy(alpha = 0.2f))
                            )
                            .fillMaxWidth(0.6f)
                            .height(18.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(attributeResource(R.attr.widget_list_background), RectangleShape)
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Box(
                        modifier = Modifier
                            .placeholder(
                                visible = true,
                                color = Color.Unspecified.copy(alpha = 0.05f),
                                shape = RoundedCornerShape(4.dp),
                                highlight = PlaceholderHighlight.shimmer(Color.Unspecified.copy(alpha = 0.2f))
                            )
                            .fillMaxWidth(1f)
                            .padding(top = mediumSpacing)
                            .height(21.dp)
                            .clip(RoundedCornerShape(3.dp))
                            .background(attributeResource(R.attr.widget_list_background), RectangleShape)
                    )
                }
            }
        } else {
            // Widget content is drawn in the primary text colour and receives both the widget
            // and the sheet. A null widget shows nothing.
            val widget = sheet.widgetState.value
            if (widget != null) {
                ProvideTextStyle(TextStyle(color = attributeResource(R.attr.textColorPrimary))) {
                    SearchSheetWidget(widget, sheet)
                }
            }
        }
    }
}

/**
 * One section of the sheet. The default navigate callback is created once and kept in the
 * composition, so recompositions pass the same instance.
 */
@Composable
private fun SheetSection(sheet: NavigationBottomSheet, responseId: String, section: Widget.Details.Section) {
    val onNavigate = remember { { _: String, _: String, _: String, _: Any?, _: Any? -> } }
    @Suppress("UNCHECKED_CAST")
    Section(
        responseId,
        sheet.parentWidgetId,
        section,
        sheet.currentActionName as MutableState<String>,
        { a, b, c, d, e -> sheet.onButtonClick?.invoke(a, b, c, d, e) },
        onNavigate,
        { a, b, c -> sheet.onClientAction?.invoke(a, b, c) },
        // Opening search from a section switches the sheet to search mode.
        { _, _, _, _ -> sheet.searchMode.value = true }
    )
}

/**
 * The search result: the widget's sections in a list on the widget list background. The list
 * position is copied to the sheet on each composition.
 */
@Composable
private fun SearchSheetWidget(widget: Widget, sheet: NavigationBottomSheet) {
    val sections = widget.details?.sections ?: return
    val listState = rememberLazyListState()
    sheet.scrollPosition = listState.firstVisibleItemIndex
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(attributeResource(R.attr.widget_list_background), RectangleShape)
            .padding(top = 12.dp)
            .scrollable(listState, Orientation.Vertical)
    ) {
        items(sections.size) { index ->
            SheetSection(sheet, widget.responseId ?: sheet.navResponseId, sections[index])
        }
    }
}
