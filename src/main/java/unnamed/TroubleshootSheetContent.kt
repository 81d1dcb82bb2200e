/*
 * Builds a troubleshooting sheet with a centered title, a scrollable list of diagnose items drawn
 * by StatusChecks, and a pill-shaped cancel button below it. The caller owns the scroll state and
 * all per-check maps, which are passed through to each row. Tapping the button calls
 * onDismissRequest.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zoho.pushtroubleshoot.R

/**
 * As a ColumnScope extension, this must be called from inside a Column's content.
 */
@Composable
fun ColumnScope.TroubleshootSheetContent(
    listState: LazyListState,
    diagnoseItem: List<DiagnoseItem>,
    redirect: (Checkkey, NotificationPermissionState) -> Unit,
    itemDefaultLoadingTime: Map<String, Long>,
    customCheckTitles: Map<String, Map<NotificationPermissionState, String>>,
    loadingAnimationStatus: Map<String, LoadingStatus>,
    onDismissRequest: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives this column the height left after the button Surface is measured. The
        // button stays at the bottom and the list scrolls in the remaining space.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                stringResource(R.string.push_notification_troubleshoot_troubleshooting_notification_issue),
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.shapes.title.normal
            )

            // Passing in listState lets the caller read or set the scroll position.
            LazyColumn(
                modifier = Modifier.fillMaxWidth()
                    .padding(top = 16.dp, start = 16.dp, end = 16.dp),
                state = listState
            ) {

                // Keys come from each item's checkKey, so row state follows the same check when
                // items are added or reordered. LazyColumn throws if two items share a key.
                items(
                    count = diagnoseItem.size,
                    key = {
                        diagnoseItem[it].checkKey.key()
                    }
                ) { index ->
                    val item = diagnoseItem[index]
                    // The first argument is always null. Every row gets the same redirect callback
                    // and maps along with its own item.
                    StatusChecks(
                        null,
                        redirect,
                        item,
                        itemDefaultLoadingTime,
                        customCheckTitles,
                        loadingAnimationStatus
                    )
                }
            }
        }

        Surface(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp),
            color = AppTheme.colors.background.primary
        ) {
            // Clipping before clickable keeps the ripple inside the 100.dp pill. Padding after
            // clickable makes the padded area tappable too.
            Row(
                modifier = Modifier.width(328.dp)
                    .clip(RoundedCornerShape(100.dp))
                    .border(
                        1.dp,
                        AppTheme.colors.border.secondary,
                        RoundedCornerShape(100.dp)
                    )
                    .background(
                        AppTheme.colors.background.primary,
                        RectangleShape
                    )
                    .clickable {
                        onDismissRequest()
                    }
                    .padding(horizontal = 24.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // weight(1f) stretches the label across the row so the centered text sits
                // mid-pill.
                Text(
                    stringResource(R.string.push_notification_troubleshoot_cancel_troubleshooting),
                    modifier = Modifier.weight(1f),
                    color = AppTheme.colors.action.tertiary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.shapes.label.normal
                )
            }
        }
    }

}
