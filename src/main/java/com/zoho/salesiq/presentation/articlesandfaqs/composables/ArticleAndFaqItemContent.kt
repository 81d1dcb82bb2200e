/*
 * Renders an article or FAQ item's metadata: a department row, an optional one-dp divider, and a
 * row showing likes for articles or the category name for FAQs. The three pieces are emitted
 * straight into the caller's layout rather than wrapped in a container. Each row measures itself
 * after layout and writes into the shared widthDelegate state, and the second row adds its width
 * to the first row's stored width. The divider check reads that state, so width updates can
 * trigger recomposition of this content.
 */
package com.zoho.salesiq.presentation.articlesandfaqs.composables

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQText
import com.zoho.salesiq.presentation.common.composables.TypeScale
import com.zoho.salesiq.presentation.common.composables.Typography
import com.zoho.salesiq.presentation.common.composables.salesIQColors

/**
 * Composable function object; the caller supplies the widthDelegate state that collects measured
 * widths and the density used to convert pixels to dp.
 */
@Stable
internal class ArticleAndFaqItemContent(
    private val widthDelegate: MutableState<Dp>,
    private val density: Density,
    private val department: String,
    private val isArticle: Boolean,
    private val likes: String,
    private val categoryName: String,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Plain remembered array rather than state, so storing the first row's width causes no
        // recomposition; it only lets the second row's callback add to it, and it holds 0.dp until
        // the first row has been positioned.
        val firstRowWidth = remember { arrayOf(0.dp) }
        // The position callback is remembered with widthDelegate and density as keys, so a new
        // lambda is built only when either of them changes.
        Row(
            modifier = Modifier.onGloballyPositioned(
                remember(widthDelegate, density) {
                    { coordinates: LayoutCoordinates ->
                        val size = coordinates.size
                        // Pixel width converted to dp, e.g. 240 px at density 2.0 gives 120.dp.
                        firstRowWidth[0] = with(density) { size.width.toDp() }
                        widthDelegate.value = firstRowWidth[0]
                    }
                }
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = 16.dp, end = 10.dp)
                    .fillMaxHeight()
                    .width(18.dp),
                imageVector = ImageVector.vectorResource(id = R.drawable.department_icon),
                contentDescription = "Department icon",
                tint = MaterialTheme.salesIQColors.font.tertiaryText,
            )
            // The department name is kept on one line and cut off with an ellipsis when too long.
            SalesIQText(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxHeight(),
                text = department,
                color = MaterialTheme.salesIQColors.font.secondaryText,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
            )
        }
        // The separator is only drawn while the measured width still fits on screen
        if (widthDelegate.value + 1.dp <= LocalConfiguration.current.screenWidthDp.dp)
            Divider(
                modifier = Modifier
                    .height(20.dp)
                    .width(1.dp),
                color = MaterialTheme.salesIQColors.surfaces.separator,
            )
        Row(
            modifier = Modifier.onGloballyPositioned(
                remember(widthDelegate, density) {
                    { coordinates: LayoutCoordinates ->
                        val size = coordinates.size
                        // Combined width of both rows, e.g. 120.dp plus 90.dp gives 210.dp; on a
                        // 360 dp wide screen, 211 <= 360, so the divider stays.
                        widthDelegate.value = firstRowWidth[0] + with(density) { size.width.toDp() }
                    }
                }
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                modifier = Modifier
                    .padding(start = 16.dp, end = 10.dp)
                    .fillMaxHeight()
                    .width(18.dp),
                imageVector = ImageVector.vectorResource(id = if (isArticle) R.drawable.like_icon else R.drawable.category_icon),
                contentDescription = if (isArticle) "Like icon" else "Category icon",
                tint = MaterialTheme.salesIQColors.font.tertiaryText,
            )
            // Articles show the likes string and FAQs show categoryName, on a single line with an
            // ellipsis, so long text is cut off instead of wrapping.
            SalesIQText(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .fillMaxHeight(),
                text = if (isArticle) likes else categoryName,
                color = MaterialTheme.salesIQColors.font.secondaryText,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                typeScale = TypeScale(Typography.Style.BODY, Typography.DisplayStyle.MEDIUM),
            )
        }
    }
}
