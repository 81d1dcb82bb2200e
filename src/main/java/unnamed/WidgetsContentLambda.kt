/*
 * Draws a WidgetsView's widget list in steps chosen by kind. Kinds 0 and 3 provide the primary
 * text color as the content text style and rerun with kind 1 or 4, and kinds 1 and 2 call
 * WidgetList. Any other kind draws a full-width column on the widget list background, with one
 * WidgetMetaCard per meta, sorted by WidgetMetaComparator(3).
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import com.zoho.salesiq.R
import com.zoho.salesiq.domain.widgets.entities.WidgetMeta
import com.zoho.salesiq.presentation.widgets.customviews.WidgetsView

/** Composable bodies of [WidgetsView]; [kind] selects which one runs. */
class WidgetsContentLambda(p1: List<WidgetMeta>, p0: WidgetsView, private val kind: Int) {
    private var list : List<WidgetMeta> = p1
    private var state = p0

    // Always builds the recomposition body (kind 2); the given kind is ignored.
    constructor(p0: WidgetsView, p1: List<WidgetMeta>, kind: Int) : this(p1, p0, 2)

    constructor(p0: WidgetsView, p1: List<WidgetMeta>, kind: Int, marker: Byte) : this(p1, p0, kind)

    @Composable
    operator fun invoke(){
        when (kind) {
            0 -> ProvideContentTextStyle(TextStyle(color = ThemeColors.fromAttr(R.attr.textColorPrimary))) {
                // The Byte overload keeps kind 1, whereas the three-argument WidgetsView-first
                // constructor would force kind 2.
                WidgetsContentLambda(state, list, 1, 0).invoke()
            }
            1, 2 -> state.WidgetList(list)
            3 -> ProvideContentTextStyle(TextStyle(color = ThemeColors.fromAttr(R.attr.textColorPrimary))) {
                WidgetsContentLambda(list, state, 4).invoke()
            }
            else -> {
                val portal = state.portal
                Column(
                    modifier = Modifier.fillMaxWidth(1.0f)
                        .background(ThemeColors.fromAttr(R.attr.widget_list_background), RectangleShape)
                ) {
                    // sortedWith returns a new sorted list on each recomposition, so list itself
                    // stays in its given order.
                    list.sortedWith(WidgetMetaComparator(3)).forEach {
                        WidgetMetaCard(it, WidgetsView.baseUrlOf(state), portal?.screenName)
                    }
                }
            }
        }
    }
}
