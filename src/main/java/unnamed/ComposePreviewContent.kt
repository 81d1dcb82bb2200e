/*
 * A composable lambda that, whenever it is composed, passes the adapter's g and the wrapped
 * content to AppUtils.setInspectionContent.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.ComposeViewAdapter

class ComposePreviewContent(
    private val adapter: ComposeViewAdapter,
    private val content: @Composable () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        AppUtils.setInspectionContent(adapter.g, content)
    }
}
