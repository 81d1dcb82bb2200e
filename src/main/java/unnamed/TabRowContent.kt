/*
 * Lays out a tab row with SubcomposeLayout. Each tab gets an equal share of the maximum width, and
 * the row is as tall as the tallest tab. The divider is placed along the bottom edge. The
 * indicator is composed last, filling the row, and receives each tab's left offset and width.
 */
package unnamed

import androidx.compose.foundation.layout.d
import androidx.compose.runtime.Composable

@Composable
fun TabRowContent(
    tabs: @Composable () -> Unit,
    divider: @Composable () -> Unit,
    indicator: @Composable (indicatorsWidthAndOffsets: List<TabPosition>) -> Unit
) {
    // Used as zero both for x/y placement and as the divider's minimum height.
    val measureMinConstraints = 0
    SubcomposeLayout(
        modifier = d.e(Modifier, 1.0f)
    ) { constraints ->
        val tabRowWidth = constraints.maxWidth
        val tabMeasurables = subcompose(TabSlots.Tabs, tabs)
        val tabCount = tabMeasurables.count()
        // Integer division: a width of 1000 with 3 tabs gives 333 each, leaving 1px unused at the
        // right. At least one tab is required, since zero tabs makes this division throw.
        val tabWidth = tabRowWidth / tabCount
        // Min and max width are both tabWidth, so every tab is exactly that wide and keeps only
        // the height range of the incoming constraints.
        val tabPlaceables = tabMeasurables.map {
            it.measure(
                Constraints(
                    minWidth = tabWidth,
                    maxWidth = tabWidth,
                    minHeight = constraints.minHeight,
                    maxHeight = constraints.maxHeight
                )
            )
        }

        // The row height is the tallest tab; the 0 fallback covers an empty list.
        val tabRowHeight = tabPlaceables.maxByOrNull { it.height }?.height ?: 0
        val metaDataList: MutableList<TabPosition> = mutableListOf()

        // Tab i starts at i × tabWidth, converted to dp; with 333px tabs, tab 2 starts at 666px.
        repeat(tabCount) {
            metaDataList.add(
                TabPosition(
                    tabWidth.toDp() * it,
                    tabWidth.toDp()
                )
            )
        }

        // Divider and indicator are subcomposed inside the placement block, after tabRowHeight and
        // metaDataList are known.
        layout(tabRowWidth, tabRowHeight) {
            // Place tabs
            tabPlaceables.forEachIndexed { index, placeable ->
                placeable.place(x = index * tabWidth, y = measureMinConstraints)
            }

            // Place divider
            subcompose(TabSlots.Divider, divider).forEach {
                // The divider gets the row's width constraints and any height up to the maximum.
                val placeable = it.measure(
                    Constraints(
                        minWidth = constraints.minWidth,
                        maxWidth = constraints.maxWidth,
                        minHeight = measureMinConstraints,
                        maxHeight = constraints.maxHeight
                    )
                )
                // Its bottom edge is aligned with the bottom of the tallest tab.
                placeable.place(
                    x = measureMinConstraints,
                    y = tabRowHeight - placeable.height
                )
            }

            // Place indicator
            subcompose(TabSlots.Indicator) { indicator(metaDataList) }.forEach {
                // The indicator is forced to exactly the row's size and placed at the origin, so
                // it draws over the tabs.
                it.measure(
                    Constraints.fixed(tabRowWidth, tabRowHeight)
                ).place(
                    x = measureMinConstraints,
                    y = measureMinConstraints
                )
            }
        }
    }
}
