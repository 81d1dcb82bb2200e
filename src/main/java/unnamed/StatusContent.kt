package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R

/**
 * The change-status screen: one row per status (online, away, busy at positions 0, 1, 2, the
 * positions ChangeStatusFragment maps the status codes 1, 3 and 7 to). The selected row shows a
 * spinner while a change is being sent; a tap hands the row's position to onStatusSelect.
 */
@Composable
fun StatusContent(state: StatusSelectionState, onStatusSelect: (Int) -> Unit) {
    val labels = listOf(R.string.status_online, R.string.status_away, R.string.status_busy)
    Column(modifier = Modifier.fillMaxWidth()) {
        labels.forEachIndexed { position, label ->
            val selected = state.selectedPosition.intValue == position
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onStatusSelect(position) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(label), modifier = Modifier.weight(1f))
                if (selected && state.isLoading.value) {
                    CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                } else {
                    RadioButton(selected = selected, onClick = { onStatusSelect(position) })
                }
            }
        }
    }
}
