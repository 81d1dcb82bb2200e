/*
 * Suspend-callable wrapper that toggles the stored FAB, passing through its base-click flag and
 * end callback.
 */
package unnamed

import com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB

class ToggleFabSuspendAction(private val fab: MobilistenToggleFAB, private val considerAsBaseFabClick: Boolean, private val onEnd: () -> Unit) {
    suspend operator fun invoke() {
        fab.toggleFab(considerAsBaseFabClick, onEnd)
    }
}
