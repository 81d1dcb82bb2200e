package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.salesiq.R
import com.zoho.salesiq.presentation.common.composables.SalesIQTheme
import com.zoho.salesiq.util.AppearancesUtil

/** The app's theme, font and light/dark mode as set in Appearances, for the transcript's summary row. */
@Composable
fun SummaryTheme(content: @Composable () -> Unit) {
    SalesIQTheme(
        AppearancesUtil.getThemeColorPref(),
        AppearancesUtil.getThemeMode() == 1,
        AppearancesUtil.getFontType() == 1,
        content
    )
}

/** The transcript's "show summary" row: show the conversation's summary, or create a new one. */
@Composable
fun ShowSummaryButton(onShowSummary: () -> Unit, onCreateNew: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.CenterHorizontally)
    ) {
        OutlinedButton(onClick = onShowSummary) {
            Text(stringResource(R.string.chat_show_summary))
        }
        TextButton(onClick = onCreateNew) {
            Text(stringResource(R.string.chat_summary_create_new))
        }
    }
}
