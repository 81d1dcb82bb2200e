/*
 * Draws a rounded table made of columns, each with a header, a list of cells and an optional
 * footer value, plus an optional numbered index column. TransferTable first passes the data to
 * TransferTableSection, which measures every header, cell and footer entry at unconstrained width
 * and turns the widest entry of each column into a Dp width list. That list goes to
 * TransferTableWithOperators, which lays out the header, body and footer rows so that every row
 * uses the same column widths. TransferTableRow draws one body row, and TransferCellContent
 * renders each cell, picking a leading avatar, icon or status dot and a text style from its
 * NameValue.
 */
package unnamed

import com.zoho.salesiq.R
import com.zoho.salesiq.domain.reports.entities.OperatorStatus
import com.zoho.salesiq.presentation.transferChat.ProfileImage
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Fixed height of the header, body and footer rows; it is also used to compute the maximum height
 * of the scrollable body.
 */
val RowHeight = 40.dp

@Composable
fun TransferTable (
    modifier: Modifier,
    scrollable: Boolean,
    horizontallyScrollable: Boolean,
    showIndex: Boolean = false,
    showHeader: Boolean = true,
    footer: List<NameValue>? = null,
    columns: List<TransferColumn>,
    headerColor: Color = appColors.table.header,
    dividerColor: Color = appColors.table.divider,
    backgroundColor: Color = appColors.table.background,
){
    // columnCount must equal columns.size plus one when the index column is shown.
    // TransferTableSection fills widths[0] for the index and widths[i + 1] for column i, so a
    // mismatch would index outside the array.
    TransferTableSection(
        columnCount = columns.size + if (showIndex) 1 else 0,
        showIndex = showIndex,
        columns = columns,
        footer = footer,
    ) { columnWidths ->
        TransferTableWithOperators (
            modifier = modifier,
            scrollable = scrollable,
            horizontallyScrollable = horizontallyScrollable,
            showIndex = showIndex,
            showHeader = showHeader,
            footer = footer,
            columns = columns,
            headerColor = headerColor,
            dividerColor = dividerColor,
            backgroundColor = backgroundColor,
            columnWidths = columnWidths,
        )
    }
}

/**
 * Expects columnWidths from TransferTableSection, with the index column first when showIndex is
 * true. Every header, body and footer cell looks up its width there, so the list must hold
 * columns.size + indexOffset entries.
 */
@Composable
fun TransferTableWithOperators(
    modifier: Modifier,
    scrollable: Boolean,
    horizontallyScrollable: Boolean,
    showIndex: Boolean,
    showHeader: Boolean,
    footer: List<NameValue>?,
    columns: List<TransferColumn>,
    headerColor: Color,
    dividerColor: Color,
    backgroundColor: Color,
    columnWidths: List<Dp>,
) {
    // The body has as many rows as the longest column, and TransferTableRow pads shorter columns
    // with placeholder cells; an empty column list gives zero rows.
    val rowCount = columns.maxOfOrNull { it.cells.size } ?: 0
    // One ScrollState is remembered here and built into a single scrollModifier that the header,
    // every body row and the footer all receive, so their horizontal offsets all come from the
    // same state.
    val horizontalScrollState = rememberScrollState()
    val listState = rememberLazyListState()
    // Shifts each column's position in columnWidths by one when slot 0 holds the index column
    // width.
    val indexOffset = if (showIndex) 1 else 0
    // Two plain columns stretch across the width instead of scrolling
    val fillWidth = columns.size == 2 && !showIndex
    // Horizontal scrolling is skipped in fill-width mode, where the first column takes its width
    // from weight rather than from columnWidths.
    val scrollModifier = if (horizontallyScrollable && !fillWidth) {
        Modifier.horizontalScroll(horizontalScrollState)
    } else {
        Modifier
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(backgroundColor)
    ) {

        if (showHeader) {
            Box(modifier = Modifier.fillMaxWidth()) {
                // The background is a sibling Box sized to the parent, so it spans the full table
                // width even when the Row inside wraps to a narrower content width.
                Box(modifier = Modifier.matchParentSize().background(headerColor))
                Row(
                    modifier = Modifier
                        .height(RowHeight)
                        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                        .then(scrollModifier)
                ) {
                    // The index header cell uses the same 16dp start and 8dp end padding as the
                    // row numbers in TransferTableRow; TransferTableSection adds these as 24dp
                    // when measuring.
                    if (showIndex) {
                        Box(
                            modifier = Modifier
                                .width(columnWidths[0])
                                .fillMaxHeight()
                                .padding(start = 16.dp, end = 8.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // Label of the index column; TransferTableSection measures the same
                            // string resource so the column is wide enough for it.
                            Text(
                                text = stringResource(2132083191),
                                color = appColors.text.primary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // Outer cells get 24dp of padding at the table edge and 12dp elsewhere. These
                    // must match the paddings TransferTableSection adds when measuring, or text
                    // would be ellipsized.
                    columns.forEachIndexed { index, column ->
                        val startPadding = if (index == 0 && !showIndex) 24.dp else 12.dp
                        val endPadding = if (index == columns.lastIndex) 24.dp else 12.dp
                        // In fill-width mode the first column takes all leftover width through
                        // weight, and only the second keeps its measured width. For example,
                        // widths of 80dp and 60dp on a 360dp-wide table give the first column
                        // 300dp.
                        val widthModifier = if (index == 0 && fillWidth) {
                            Modifier.weight(1f)
                        } else {
                            Modifier.width(columnWidths[index + indexOffset])
                        }
                        Box(
                            modifier = widthModifier
                                .fillMaxHeight()
                                .padding(start = startPadding, end = endPadding),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            TransferCellContent(
                                data = column.header,
                                isHeader = true,
                            )
                        }
                    }
                }
            }
            // Thin divider between header and body, drawn only together with the header.
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = dividerColor,
                thickness = 0.5.dp,
            )
        }

        if (scrollable) {
            // Upper bound on the body height: every row plus the 0.5dp dividers between rows. For
            // example, 3 rows give 0.5 × 2 + 40 × 3 = 121dp, and coerceAtLeast keeps the divider
            // count at zero for an empty table.
            val rowsHeight = 0.5.dp * (rowCount - 1).coerceAtLeast(0) + RowHeight * rowCount
            // weight with fill = false lets the list shrink to leave room for the header and
            // footer when the parent height is bounded, while heightIn stops it from growing
            // taller than its rows.
            LazyColumn(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .heightIn(max = rowsHeight),
                state = listState,
            ) {
                // Each lazy item is a row plus its trailing divider, and the index check leaves no
                // divider after the last row.
                items(rowCount) { index ->
                    TransferTableRow(
                        index = index,
                        showIndex = showIndex,
                        columns = columns,
                        columnWidths = columnWidths,
                        indexOffset = indexOffset,
                        fillWidth = fillWidth,
                        scrollModifier = scrollModifier,
                    )
                    if (index < rowCount - 1) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = dividerColor,
                            thickness = 0.5.dp,
                        )
                    }
                }
            }
        } else {
            // The non-scrollable variant composes all rows at once, using the same row and divider
            // layout as the lazy branch.
            Column {
                for (index in 0 until rowCount) {
                    TransferTableRow(
                        index = index,
                        showIndex = showIndex,
                        columns = columns,
                        columnWidths = columnWidths,
                        indexOffset = indexOffset,
                        fillWidth = fillWidth,
                        scrollModifier = scrollModifier,
                    )
                    if (index < rowCount - 1) {
                        Divider(
                            modifier = Modifier.fillMaxWidth(),
                            color = dividerColor,
                            thickness = 0.5.dp,
                        )
                    }
                }
            }
        }

        // The footer row is drawn whenever a footer list is given, even an empty one; entries it
        // lacks show "-".
        if (footer != null) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = dividerColor,
                thickness = 0.5.dp,
            )
            Box(modifier = Modifier.fillMaxWidth()) {
                Box(modifier = Modifier.matchParentSize().background(headerColor))
                Row(
                    modifier = Modifier
                        .height(RowHeight)
                        .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
                        .then(scrollModifier)
                ) {
                    // An empty footer list still renders a "-" placeholder in the first cell.
                    val firstCell = footer.getOrNull(0) ?: NameValue(title = "-")
                    // The first footer cell also spans the index column
                    val firstWidthModifier = if (fillWidth) {
                        Modifier.weight(1f)
                    } else if (showIndex) {
                        Modifier.width(columnWidths[0] + columnWidths[1])
                    } else {
                        Modifier.width(columnWidths[0])
                    }
                    Box(
                        modifier = firstWidthModifier
                            .fillMaxHeight()
                            .padding(start = 24.dp, end = 12.dp),
                        contentAlignment = Alignment.CenterStart,
                    ) {
                        TransferCellContent(
                            data = firstCell,
                            isHeader = true,
                        )
                    }
                    // The remaining footer cells pair footer[i] with column i, starting from
                    // column 1 because the first cell is already drawn; position is shifted back
                    // to the column's real index.
                    columns.drop(1).forEachIndexed { position, _ ->
                        val index = position + 1
                        val endPadding = if (index == columns.lastIndex) 24.dp else 12.dp
                        val cell = footer.getOrNull(index) ?: NameValue(title = "-")
                        Box(
                            modifier = Modifier
                                .width(columnWidths[index + indexOffset])
                                .fillMaxHeight()
                                .padding(start = 12.dp, end = endPadding),
                            contentAlignment = Alignment.CenterStart,
                        ) {
                            TransferCellContent(
                                data = cell,
                                isHeader = true,
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws body row number index: an optional 1-based row number, then one cell per column. It uses
 * the same widths, paddings and fill-width rule as the header, so cells line up with their
 * headers.
 */
@Composable
fun TransferTableRow(
    index: Int,
    showIndex: Boolean,
    columns: List<TransferColumn>,
    columnWidths: List<Dp>,
    indexOffset: Int,
    fillWidth: Boolean,
    scrollModifier: Modifier,
){

    Row(
        modifier = Modifier
            .height(RowHeight)
            .then(if (fillWidth) Modifier.fillMaxWidth() else Modifier)
            .then(scrollModifier)
    ) {
        if (showIndex) {
            Box(
                modifier = Modifier
                    .width(columnWidths[0])
                    .fillMaxHeight()
                    .padding(start = 16.dp, end = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = (index + 1).toString(),
                    color = appColors.text.primary,
                    fontSize = 14.sp,
                )
            }
        }

        columns.forEachIndexed { columnIndex, column ->
            val startPadding = if (columnIndex == 0 && !showIndex) 24.dp else 12.dp
            val endPadding = if (columnIndex == columns.lastIndex) 24.dp else 12.dp
            // Columns shorter than the longest one fill the gap with a "-" placeholder cell.
            val cell = column.cells.getOrNull(index) ?: NameValue(title = "-")
            val widthModifier = if (columnIndex == 0 && fillWidth) {
                Modifier.weight(1f)
            } else {
                Modifier.width(columnWidths[columnIndex + indexOffset])
            }
            Box(
                modifier = widthModifier
                    .fillMaxHeight()
                    .padding(start = startPadding, end = endPadding),
                contentAlignment = Alignment.CenterStart,
            ) {
                TransferCellContent(
                    data = cell,
                )
            }
        }
    }
}

/**
 * Runs two kinds of subcompose pass. The measuring slots are used only for their widths and are
 * never placed; after them, the real content slot is measured against the incoming constraints.
 */
@Composable
fun TransferTableSection (
    columnCount: Int,
    showIndex: Boolean,
    columns: List<TransferColumn>,
    footer: List<NameValue>?,
    content: @Composable (List<Dp>) -> Unit,
){
    // Measures every column at its natural width first, then composes the table with those widths
    SubcomposeLayout { constraints ->
        val indexOffset = if (showIndex) 1 else 0
        // Pixel widths, one per column, with slot 0 reserved for the index column when it is
        // shown.
        val widths = IntArray(columnCount)
        if (showIndex) {
            val rowCount = columns.maxOfOrNull { it.cells.size } ?: 0
            // The index column must fit both its header label and the largest row number, which is
            // rowCount because numbering starts at 1.
            val indexPlaceables = subcompose("index") {
                Text(
                    text = stringResource(2132083191),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                Text(
                    text = rowCount.toString(),
                    fontSize = 14.sp,
                )
            }.map { it.measure(Constraints()) }
            // Adds 24dp to cover the 16dp start and 8dp end padding of the index cells.
            widths[0] = (indexPlaceables.maxOfOrNull { it.width } ?: 0) + 24.dp.roundToPx()
        }
        columns.forEachIndexed { columnIndex, column ->
            val startPadding = if (columnIndex == 0 && !showIndex) 24.dp else 12.dp
            val endPadding = if (columnIndex == columns.lastIndex) 24.dp else 12.dp
            // Each column gets its own slot key, keeping its measuring composition separate from
            // the other columns and from the content slot.
            val cellPlaceables = subcompose("column$columnIndex") {
                TransferCellContent(data = column.header, isHeader = true)
                column.cells.forEach { TransferCellContent(data = it) }
                // Footer values are measured with their own column, so a footer entry wider than
                // every cell widens that column.
                footer?.getOrNull(columnIndex)?.let { TransferCellContent(data = it, isHeader = true) }
            }.map { it.measure(Constraints()) }
            // The natural width is the widest header, cell or footer entry plus the same paddings
            // used when drawing. For example, a widest entry of 100px in the first of several
            // columns, with no index, gives 100 plus 24dp plus 12dp in pixels.
            widths[columnIndex + indexOffset] = (cellPlaceables.maxOfOrNull { it.width } ?: 0) +
                startPadding.roundToPx() + endPadding.roundToPx()
        }

        val columnWidths = widths.map { it.toDp() }
        // The table is composed only after the widths are known, and is measured with the real
        // constraints.
        val placeables = subcompose("content") {
            content(columnWidths)
        }.map { it.measure(constraints) }
        // The layout takes the size of the content, falls back to the minimum constraints if
        // nothing was emitted, and places the content at the origin.
        val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
        val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
        layout(width, height) {
            placeables.forEach { it.place(0, 0) }
        }
    }
}

/**
 * Renders one NameValue as an optional leading decoration followed by single-line text. The
 * decoration comes from the first matching branch, checked in the order avatar, bot, operator
 * photo, status dot, link icon, drawable icon.
 */
@Composable
fun TransferCellContent (
    data: NameValue,
    modifier: Modifier = Modifier,
    isHeader: Boolean = false,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
){
    val subtitle = data.subtitle
    val title = data.title
    val status = data.status
    val isLink = data.isLink
    val icon = data.icon
    val primaryColor = appColors.text.primary
    val secondaryColor = appColors.text.secondary

    // A click handler is attached only when isLink is true and onClick is set; isLink false still
    // gets link styling below but is not clickable.
    val rowModifier = if (isLink == true && data.onClick != null) {
        modifier.clickable { data.onClick?.invoke() }
    } else {
        modifier
    }

    Row(
        modifier = rowModifier,
        horizontalArrangement = horizontalArrangement,
        verticalAlignment = Alignment.CenterVertically,
    ){
        // The avatar takes priority: when showAvatar is true no other decoration is drawn,
        // whatever icon or status hold.
        if(data.showAvatar == true){
            InitialsAvatar(data.avatarName, 28.dp)
            Spacer(Modifier.width(8.dp))
        } else if(data.isBot == true){
            Icon(
                painter = painterResource(R.drawable.vector_bot),
                contentDescription = "bot",
                modifier = Modifier.size(24.dp),
                tint = appColors.text.secondary,
            )
            Spacer(Modifier.width(8.dp))
        } else if(data.isOperator == true && icon is String) {
            val operatorImageUrl = ImageUrlProvider.getOperatorImageUrl(icon)
            ProfileImage(Modifier.size(28.dp), operatorImageUrl)
            Spacer(Modifier.width(8.dp))
        }else if(status != null){
            // Idle and break both use the away color, and any other status value gets the neutral
            // color.
            val statusColor = when (status) {
                OperatorStatus.BUSY -> appColors.status.busy
                OperatorStatus.AVAILABLE -> appColors.status.available
                OperatorStatus.IDLE -> appColors.status.away
                OperatorStatus.OFFLINE -> appColors.status.offline
                OperatorStatus.BREAK -> appColors.status.away
                else -> appColors.status.neutral
            }
            Box(
                modifier = Modifier
                    .size(10.dp)
                    .clip(CircleShape)
                    .background((icon as? Color) ?: statusColor)
            )
            Spacer(Modifier.width(8.dp))
        }else if(isLink != null){
            Icon(
                painter = painterResource(R.drawable.ic_export),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = appColors.status.link,
            )
            Spacer(Modifier.width(8.dp))
        }else if(icon is Int){
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(if (status != null) 10.dp else 18.dp),
                tint = appColors.text.tertiary,
            )
            Spacer(Modifier.width(8.dp))
        }

        // Link cells prefix the title with "#" and ignore the subtitle.
        if (isLink != null){
            Text(
                text = "#$title",
                color = appColors.status.link,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }else if(!isHeader && subtitle != null){
            // Body cells with a subtitle show title and subtitle on one line, with the subtitle in
            // the secondary color; headers never show the subtitle.
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = primaryColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(title)
                        append(" ")
                    }
                    withStyle(SpanStyle(color = secondaryColor, fontSize = 14.sp, fontWeight = FontWeight.Normal)) {
                        append(subtitle)
                    }
                },
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }else {
            Text(
                text = data.title,
                color = primaryColor,
                fontSize = 14.sp,
                fontWeight = if (isHeader) FontWeight.Medium else FontWeight.Normal,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
