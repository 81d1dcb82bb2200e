/*
 * Pairs a named value with its notification diagnosis status, using data-class equality.
 */
package unnamed

data class NotificationDiagnoseItem(
    val item: NamedValue,
    val status: NotificationDiagnoseStatus
)
