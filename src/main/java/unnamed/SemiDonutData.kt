/*
 * Holds one semi-donut report section; only total and segments have no default values.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zoho.salesiq.R

data class SemiDonutData(
    @StringRes val title: Int = R.string.charts_priority,
    @DrawableRes val icon: Int? = R.drawable.ic_live_view,
    val total: String,
    @StringRes val centerText: Int = R.string.Graph_Chats,
    val segments: List<Segment>,
) : ReportSection()
