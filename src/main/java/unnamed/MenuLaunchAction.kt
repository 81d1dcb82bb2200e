/*
 * Starts a coroutine that loads menu-item availability for the manager and stores the result in a
 * Compose state.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

private class MenuLaunchAction(
    private val coroutineScope: CoroutineScope,
    private val menuItemsAvailability: MutableState<MenuItemState?>,
    private val manager: TreeChildrenManager,
) : Function0<Unit> {

    override fun invoke() {
        // UNDISPATCHED runs the load on the caller's thread until its first suspension.
        coroutineScope.launch(start = CoroutineStart.UNDISPATCHED) {
            menuItemsAvailability.value = loadMenuItemsAvailability(manager)
        }
    }
}
