/*
 * Returns a composable content lambda for the donut chart's scope rather than drawing anything
 * itself. The lambda lays out a centered column, padded vertically by verticalPadding converted to
 * dp. It holds the title in 16 sp semi-bold primary text, a 4 dp gap, and then a second text line
 * in small body style capped at two lines.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Content slot of CustomDonutChart: a title above a label read from string resources
fun donutChartContent(
    verticalPadding: Float,
    valueResId: Int,
    title: String
): @Composable DonutChartScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(vertical = verticalPadding.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = title,
            color = AppThemeScaffold.colors.content.primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        AppSpacer(Modifier.height(4.dp))
        // stringResource runs only when the returned lambda is composed, so valueResId must be a
        // valid string id at composition time, not when donutChartContent is called.
        AppText(
            text = stringResource(valueResId),
            color = AppThemeScaffold.colors.content.primary,
            textAlign = TextAlign.Center,
            maxLines = 2,
            style = ObjectHolder(SizeClass.BODY, TextRole.SMALL)
        )
    }
}
