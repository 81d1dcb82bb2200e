/*
 * Calls the click action with the item's data only while the flag is true.
 */
package unnamed

class DiagnoseClickLambda(private val clickAction: (NotificationItem, NotificationPermissionState) -> Unit, private val diagnoseItem: DiagnoseItem, private val isProcessCompleted: ika) : () -> Unit {
    
    override fun invoke() {
        if (isProcessCompleted.value as Boolean) {
            clickAction(diagnoseItem.c, diagnoseItem.d.a)
            // A Warning state keeps the flag true so later clicks still act.
            if (diagnoseItem.d.a != NotificationPermissionState.Warning) {
                isProcessCompleted.value = false
            }
        }
    }
}
