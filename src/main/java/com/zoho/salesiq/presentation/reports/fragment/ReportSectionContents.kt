/*
 * Draws the parts of the reports screens in Compose: the filter chips of a report type, the search
 * field and selected-entry chips of a filter sheet, and the body of each section kind (figure
 * cards, a split bar, a half ring, a table and a feedback list). Each function takes its data and
 * callbacks as parameters and keeps no state beyond scroll positions, so taps only reach the
 * caller through the lambdas it passes. filterFieldsOf decides which chips ReportTypeSection
 * draws. SegmentLegend is shared by the bar and half ring charts, and FeedbackItemContent is
 * reused by the detail fragment for its full list. All colours come from
 * MaterialTheme.salesIQColors, so every caller must sit inside the app theme.
 */
package com.zoho.salesiq.presentation.reports.fragment

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.FilterItemModel
import com.zoho.salesiq.domain.reports.entities.ReportsType
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors
import androidx.compose.material3.HorizontalDivider
import com.zoho.salesiq.domain.reports.entities.FeedBackItem
import unnamed.BarChartSection
import unnamed.FeedbackData
import unnamed.CardSection
import unnamed.ReportFilterField
import unnamed.Segment
import unnamed.SemiDonutData
import unnamed.TableReportSection

/**
 * The filters each report type offers, in chip order: the brand report filters by brand, the
 * operator report by department and operator, live insights by department only (the filters each
 * report's sync sends).
 */
internal fun filterFieldsOf(reportType: ReportsType): List<ReportFilterField> = when (reportType) {
    // The when has no else branch, so a new ReportsType entry will not compile until its chip list
    // is added here.
    ReportsType.BrandReports -> listOf(ReportFilterField.DATE, ReportFilterField.BRANDS)
    ReportsType.OperatorReports -> listOf(ReportFilterField.DATE, ReportFilterField.DEPARTMENTS, ReportFilterField.OPERATOR_NAME)
    // Live insights gets no DATE entry, so ReportTypeSection draws no date chip for it and ignores
    // dateRange.
    ReportsType.LiveInsights -> listOf(ReportFilterField.DEPARTMENTS)
}

/**
 * Filter chips of the shown report: the date chip shows [dateRange], the others their label and
 * the selected count. A clear link shows while any filter is applied, a progress mark while the
 * report loads.
 */
@Composable
internal fun ReportTypeSection(
    reportType: ReportsType,
    appliedFilters: Map<ReportFilterField, Set<String>>,
    dateRange: String,
    isFilterApplied: Boolean,
    onClearFilter: () -> Unit,
    onChipClick: (ReportFilterField) -> Unit,
) {
    val colors = MaterialTheme.salesIQColors
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The chips take the width left over through weight(1f) and scroll sideways, so the
        // progress mark and the clear link stay at the right end however many chips there are.
        Row(
            modifier = Modifier.weight(1f).horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Chips are drawn only for this report type's fields, so any other keys in
            // appliedFilters get no chip.
            filterFieldsOf(reportType).forEach { field ->
                val selected = appliedFilters[field].orEmpty()
                // The label is worked out per field. For example, OPERATOR_NAME with two selected
                // ids reads as its label followed by " (2)", while the date chip always shows
                // dateRange.
                val label = when {
                    field == ReportFilterField.DATE -> dateRange
                    selected.isEmpty() -> stringResource(field.labelRes)
                    else -> stringResource(field.labelRes) + " (" + selected.size + ")"
                }
                // The date chip is always drawn active, with the theme colour for both border and
                // text. Other chips use these colours only while their set is non-empty.
                val active = field == ReportFilterField.DATE || selected.isNotEmpty()
                SalesIQText(
                    text = label,
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .border(1.dp, if (active) colors.themeColor else colors.surfaces.outline, RoundedCornerShape(8.dp))
                        .clickable { onChipClick(field) }
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    color = if (active) colors.themeColor else colors.text.secondary,
                    maxLines = 1,
                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
                )
            }
        }
        // This flag only controls the 16 dp spinner. The clear link below is decided separately
        // from appliedFilters.
        if (isFilterApplied) {
            CircularProgressIndicator(modifier = Modifier.padding(start = 8.dp).size(16.dp), strokeWidth = 2.dp)
        }
        // The check covers every value in the map, including fields this report type draws no chip
        // for. An empty map, or one that holds only empty sets, hides the link.
        if (appliedFilters.values.any { it.isNotEmpty() }) {
            SalesIQText(
                text = stringResource(R.string.reports_filter_clear),
                modifier = Modifier
                    .clickable(onClick = onClearFilter)
                    .padding(start = 8.dp, top = 6.dp, bottom = 6.dp),
                color = colors.themeColor,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
            )
        }
    }
}

/** Search field of a filter sheet. */
@Composable
internal fun FilterSearchField(text: String, onTextChange: (String) -> Unit) {
    val colors = MaterialTheme.salesIQColors
    // The first padding sits outside the clip, so the 16 dp margin is left around the pill. The
    // padding after the border spaces the icon and text inside it. RoundedCornerShape(100) is in
    // percent, which rounds the ends fully.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(100))
            .background(colors.surface.primary)
            .border(1.dp, colors.surfaces.outline, RoundedCornerShape(100))
            .padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decoration only, so it has no content description.
        Icon(
            painter = painterResource(R.drawable.ic_search_black_24dp),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.text.secondary,
        )
        Spacer(Modifier.width(8.dp))
        Box(modifier = Modifier.weight(1f)) {
            // BasicTextField has no hint of its own. The placeholder is drawn under it in the same
            // Box only while the text is empty.
            if (text.isEmpty()) {
                SalesIQText(
                    text = stringResource(R.string.reports_filter_search),
                    color = colors.text.tertiary,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.LARGE),
                )
            }
            // The text is owned by the caller: each edit goes to onTextChange, and the field shows
            // only what comes back in text. A caller that does not write the value back freezes
            // the field.
            BasicTextField(
                value = text,
                onValueChange = onTextChange,
                singleLine = true,
                textStyle = TextStyle(color = colors.text.primary, fontSize = 16.sp),
                cursorBrush = SolidColor(colors.themeColor),
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/** The selected entries of a filter sheet as chips; tapping a chip unselects it. */
@Composable
internal fun SelectedFilterItems(items: List<FilterItemModel>, onRemove: (FilterItemModel) -> Unit) {
    val colors = MaterialTheme.salesIQColors
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The clickable covers the whole chip, so a tap on either the name or the close icon calls
        // onRemove. The icon has no handler of its own.
        items.forEach { item ->
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(100))
                    .background(colors.surface.primary)
                    .border(1.dp, colors.surfaces.outline, RoundedCornerShape(100))
                    .clickable { onRemove(item) }
                    .padding(horizontal = 12.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Long names are cut to one line with an ellipsis, so a chip never wraps.
                SalesIQText(
                    text = item.displayName,
                    color = colors.text.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
                )
                Spacer(Modifier.width(4.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = colors.text.secondary,
                )
            }
        }
    }
}

/**
 * Figure cards, [CardSection.columnCount] to a row (two on a compact portrait screen): each shows
 * its figure over its label, marked with its colour.
 */
@Composable
internal fun CardSectionContent(section: CardSection, compact: Boolean, landscape: Boolean) {
    val colors = MaterialTheme.salesIQColors
    // On a compact portrait screen the row is capped at two cards: a columnCount of 3 becomes 2,
    // while 1 stays 1. In landscape or on a wider screen, columnCount is used as given.
    val perRow = if (compact && !landscape) minOf(2, section.columnCount) else section.columnCount
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked throws on a size below 1, and maxOf guards against a columnCount of 0. For
        // example, five cards with perRow 2 come out as rows of 2, 2 and 1.
        section.rows.chunked(maxOf(1, perRow)).forEach { rowItems ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Each row item is destructured in order as the label resource, the figure text
                // and the colour.
                rowItems.forEach { (labelRes, figure, colour) ->
                    Row(
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(8.dp))
                            .border(1.dp, colors.surfaces.outline, RoundedCornerShape(8.dp))
                            .padding(12.dp),
                    ) {
                        // The colour is safe-cast. Any value that is not a Color falls back to the
                        // theme colour instead of failing.
                        Box(
                            modifier = Modifier
                                .width(3.dp)
                                .height(36.dp)
                                .background((colour as? Color) ?: colors.themeColor)
                        )
                        Spacer(Modifier.width(8.dp))
                        Column {
                            // The figure is shown as the string it arrives as, with no formatting
                            // here.
                            SalesIQText(
                                text = figure,
                                color = colors.text.primary,
                                typeScale = TypeScale(Typography.Style.TITLE, Typography.DisplayStyle.LARGE),
                            )
                            SalesIQText(
                                text = stringResource(labelRes),
                                color = colors.text.secondary,
                                maxLines = 2,
                                overflow = TextOverflow.Ellipsis,
                                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
                            )
                        }
                    }
                }
                // Keeps the cards of a short last row at the width of the full rows.
                repeat(perRow - rowItems.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** One legend line of a chart: colour dot, label and value. */
@Composable
private fun SegmentLegend(segment: Segment) {
    val colors = MaterialTheme.salesIQColors
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(vertical = 2.dp)) {
        // An 8 dp square clipped to a circle makes the legend dot in the segment's colour.
        Box(modifier = Modifier.size(8.dp).clip(CircleShape).background(segment.color))
        Spacer(Modifier.width(8.dp))
        // The label takes the free width, which pushes the value to the right edge of the line.
        SalesIQText(
            text = stringResource(segment.title),
            modifier = Modifier.weight(1f),
            color = colors.text.secondary,
            typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
        )
        // The value is printed with toString, so it shows exactly as stored.
        SalesIQText(
            text = segment.data.toString(),
            color = colors.text.primary,
            typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
        )
    }
}

/**
 * The segments as one horizontal bar split in proportion to their values, under the centre
 * figure and its label; the legend follows when [BarChartSection.showFooter] is set.
 */
@Composable
internal fun BarChartSectionContent(section: BarChartSection, compact: Boolean, landscape: Boolean) {
    val colors = MaterialTheme.salesIQColors
    // No Column wraps these children. They are emitted straight into the caller's layout, which
    // must stack them.
    SalesIQText(
        text = section.centerLabel,
        color = colors.text.primary,
        typeScale = TypeScale(Typography.Style.HEADLINE, Typography.DisplayStyle.SMALL),
    )
    SalesIQText(
        text = stringResource(section.centerSubLabelRes),
        color = colors.text.secondary,
        typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
    )
    Spacer(Modifier.height(12.dp))
    // Each segment's share is its data divided by this total, which is worked out once per
    // composition.
    val total = section.segments.sumOf { it.data }
    // The clip rounds only the two outer ends of the whole bar, because each segment is drawn as a
    // plain rectangle.
    Canvas(modifier = Modifier.fillMaxWidth().height(12.dp).clip(RoundedCornerShape(6.dp))) {
        // x is where the next segment starts. Each segment begins where the one before it ended.
        var x = 0f
        section.segments.forEach { segment ->
            // An all-zero chart draws nothing rather than dividing by zero.
            if (total > 0) {
                // The Float width is multiplied first, so the share stays fractional. For example,
                // a 300 px bar with data 1 and 2 gives widths of 100 and 200, and the second
                // segment starts at x = 100.
                val w = size.width * segment.data / total
                drawRect(segment.color, topLeft = Offset(x, 0f), size = Size(w, size.height))
                x += w
            }
        }
    }
    // Without showFooter the bar and centre figure stand alone with no legend.
    if (section.showFooter) {
        Spacer(Modifier.height(12.dp))
        section.segments.forEach { SegmentLegend(it) }
    }
}

/** The segments as a half ring, the total and its label in the middle, the legend below. */
@Composable
internal fun SemiDonutContent(section: SemiDonutData, compact: Boolean, landscape: Boolean) {
    val colors = MaterialTheme.salesIQColors
    // As in the bar chart, this total divides each segment's sweep and is checked for zero before
    // drawing.
    val total = section.segments.sumOf { it.data }
    // BottomCenter alignment puts the total and its label at the flat base of the half ring,
    // inside its opening.
    Box(modifier = Modifier.fillMaxWidth().height(if (compact) 110.dp else 140.dp), contentAlignment = Alignment.BottomCenter) {
        Canvas(modifier = Modifier.fillMaxWidth().height(if (compact) 110.dp else 140.dp)) {
            // The stroke width is converted to pixels because drawArc and Offset work in pixels.
            val stroke = 18.dp.toPx()
            // The arc is the top half of a circle, so its height is only the radius. The diameter
            // is the smaller of the width and twice the height, less one stroke so the thick line
            // is not cut off. For example, 300 by 140 px gives min(300, 280) minus the stroke.
            val diameter = minOf(size.width, size.height * 2) - stroke
            // Half a stroke down from the top keeps the outer edge of the arc inside the canvas,
            // and the x offset centres the circle.
            val topLeft = Offset((size.width - diameter) / 2, stroke / 2)
            // Compose measures angles clockwise from three o'clock, so 180 degrees starts at nine
            // o'clock. The sweeps add up to 180 and run over the top to the right end.
            var start = 180f
            section.segments.forEach { segment ->
                if (total > 0) {
                    // For example, data 1 and 3 give sweeps of 45 and 135 degrees, and the second
                    // starts at 225.
                    val sweep = 180f * segment.data / total
                    // Passing false for useCenter draws open arcs in a stroke, not filled wedges.
                    drawArc(segment.color, start, sweep, false, topLeft, Size(diameter, diameter), style = Stroke(stroke))
                    start += sweep
                }
            }
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            SalesIQText(
                text = section.total,
                color = colors.text.primary,
                typeScale = TypeScale(Typography.Style.HEADLINE, Typography.DisplayStyle.SMALL),
            )
            SalesIQText(
                text = stringResource(section.centerText),
                color = colors.text.secondary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
            )
        }
    }
    // Unlike the bar chart, the half ring always shows its legend.
    Spacer(Modifier.height(12.dp))
    section.segments.forEach { SegmentLegend(it) }
}

/** The table's header row, its first five rows and its footer row, a "-" for an empty cell. */
@Composable
internal fun ColumnScope.TableSectionContent(section: TableReportSection) {
    val colors = MaterialTheme.salesIQColors
    // The header uses the column's string resource when it has one, and otherwise its text or an
    // empty string. Only the first five rows follow, plus the footer when there is one. The detail
    // view lists every row.
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
        section.headerCell.forEach { cell ->
            SalesIQText(
                text = cell.columnId?.let { stringResource(it) } ?: cell.text.orEmpty(),
                modifier = Modifier.weight(1f),
                color = colors.text.secondary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.MEDIUM),
            )
        }
    }
    (section.rows.take(5) + listOfNotNull(section.footer)).forEach { row ->
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
            // Every row is laid out against the header's columns. For example, with three headers
            // a two-cell row shows "-" in its third column, and any cells past the third are not
            // drawn.
            section.headerCell.indices.forEach { index ->
                val cell = row.getOrNull(index)
                // A missing cell and a cell with null text both show "-".
                SalesIQText(
                    text = cell?.text ?: "-",
                    modifier = Modifier.weight(1f),
                    color = colors.text.primary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
                )
            }
        }
    }
}

/** The first five feedbacks: visitor, rating and comment, a line between them. */
@Composable
internal fun FeedbackContent(section: FeedbackData) {
    val colors = MaterialTheme.salesIQColors
    // Entries that are not FeedBackItem are dropped before take(5), so the five shown are always
    // real feedbacks.
    section.data.filterIsInstance<FeedBackItem>().take(5).forEachIndexed { index, item ->
        if (index > 0) {
            // Dividers go only between items, so there is none above the first or below the last.
            HorizontalDivider(color = colors.surfaces.separator, modifier = Modifier.padding(vertical = 8.dp))
        }
        FeedbackItemContent(item)
    }
}

/** One feedback: visitor and rating, the comment under them (the detail view draws every one). */
@Composable
internal fun FeedbackItemContent(item: FeedBackItem, modifier: Modifier = Modifier) {
    val colors = MaterialTheme.salesIQColors
    // The caller's modifier is applied to the outer Column, so a click or padding passed in covers
    // the whole item. The detail fragment uses this to open the item's chat.
    Column(modifier) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            SalesIQText(
                text = item.visitorName,
                modifier = Modifier.weight(1f),
                color = colors.text.primary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                typeScale = TypeScale(Typography.Style.LABEL, Typography.DisplayStyle.LARGE),
            )
            // The rating is shown by its name as it stands, not through a string resource.
            SalesIQText(
                text = item.rating.name,
                color = colors.text.secondary,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.SMALL),
            )
        }
        // An empty comment is skipped entirely, so the item is just the visitor and rating line.
        if (item.feedBack.isNotEmpty()) {
            // The comment is capped at two lines here and also in the detail list that reuses
            // this.
            SalesIQText(
                text = item.feedBack,
                color = colors.text.secondary,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
            )
        }
    }
}
