/*
 * Pairs a named value with its notification permission state as one item for the check dialog.
 */
package unnamed

data class NotificationCheckDialogItem(
    val item: NamedValue,
    val status: NotificationPermissionState,
)
