/*
 * Composable lambda object that captures the selected index, modifier, colors, indicator, divider
 * and tabs of a material TabRow. When invoked inside a composition, it emits the TabRow.
 */
package unnamed

import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class TabRowContent2(
    private val selectedTabIndex: Int,
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val contentColor: Color,
    private val indicator: @Composable (tabPositions: List<TabPosition>) -> Unit,
    private val divider: @Composable () -> Unit,
    private val tabs: @Composable () -> Unit
) : @Composable () -> Unit {
    
    @Composable
    override fun invoke() {
        // Arguments are positional and must stay in TabRow's parameter order. Swapping the two
        // colors would still compile.
        TabRow(selectedTabIndex, modifier, backgroundColor, contentColor, indicator, divider, tabs)
    }
}
