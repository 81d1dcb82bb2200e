package unnamed

/**
 * The push troubleshooter's state types, in no file of the tree: written from their callers (the troubleshoot view
 * model and dialog), with only the members they use.
 */
typealias NotificationCheckItem = NotificationCheckDialogItem

/** An item's loading animation, keyed by the item's name in the view model's animationStatus. */
enum class LoadingStatus { NOT_STARTED, STARTED, COMPLETED }

class CheckpointIcons

/** The states a check that did not pass reports (NotSuccessValue, under the name its callers use). */
typealias NotSuccessValues = NotSuccessValue

/** Do-not-disturb's state when it did not pass: written from NotSuccessValue's defaults. */
data class DoNotDisturbState(val hasAccess: ResultStatus, val hasFilterRisk: Boolean)

interface TestNotificationListener

/** The app's side of the troubleshooter (the view model's notificationTroubleShootListener). */
interface TroubleshootRunner {
    suspend fun runTestNotification(progress: suspend (Int) -> Unit): ResultStatus
    fun handleStatus(status: ResultStatus)
    fun finishTroubleshoot(isDiagnoseComplete: Boolean)
    fun showTestPushView(isDiagnoseComplete: Boolean)
}

/** Every diagnose item back to NotCompleted, in list order. */
fun List<NamedValue>.toNotCompletedList(): List<NotificationDiagnoseItem> =
    map { NotificationDiagnoseItem(it, NotificationDiagnoseStatus(ResultStatus.NotCompleted, null as String?, null)) }
