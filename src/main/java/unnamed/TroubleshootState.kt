package unnamed

/**
 * The push troubleshooter's state types, as the troubleshoot view model and dialog use them.
 */
typealias NotificationCheckItem = NotificationCheckDialogItem

/** An item's loading animation, keyed by the item's name in the view model's animationStatus. */
enum class LoadingStatus { NOT_STARTED, STARTED, COMPLETED }

class CheckpointIcons

/** The states a check that did not pass reports (NotSuccessValue, under the name its callers use). */
typealias NotSuccessValues = NotSuccessValue

/** Do-not-disturb's state when it did not pass, with NotSuccessValue's defaults. */
data class DoNotDisturbState(val hasAccess: ResultStatus, val hasFilterRisk: Boolean)

interface TestNotificationListener

/** The app's side of the troubleshooter (the view model's notificationTroubleShootListener). */
interface TroubleshootRunner {
    suspend fun diagnoseNotifications(pushStatus: suspend (progress: Int) -> Unit): ResultStatus
    fun reportStatus(status: ResultStatus)
    suspend fun runTestNotification(progress: suspend (Int) -> Unit): ResultStatus
    fun handleStatus(status: ResultStatus)
    fun finishTroubleshoot(isDiagnoseComplete: Boolean)
    fun showTestPushView(isDiagnoseComplete: Boolean)
}

/** Every diagnose item back to NotCompleted, in list order. */
fun List<NamedValue>.toNotCompletedList(): List<NotificationDiagnoseItem> =
    map { NotificationDiagnoseItem(it, NotificationDiagnoseStatus(ResultStatus.NotCompleted, null as String?, null)) }

/** The connected network's kind (the network check's message). */
enum class NetworkType2 { WIFI, MOBILE, NONE }

/** Each check's default loading time in ms (at least 1000); the run waits up to 1.75 times it for an item's animation. */
enum class AnimationTarget(val value: Int) { DEFAULT_LOADING(2000) }

/** The troubleshooter's own flags (only those its checks read). */
object SdkUtils {
    var batteryOptimizationRequested = false
}

/** The runner's names for the checks (NotificationTroubleshooter), the dialog's objects. */
typealias SystemNotifications = SystemNotificationCheck
typealias InAppNotification = InAppNotificationCheck
typealias DoNotDisturb = DoNotDisturbCheck
typealias BatteryOptimization = BatteryOptimizationCheck
typealias NotificationVolume = NotificationSoundCheck
typealias NotificationPriority = FallbackCheck
typealias NotificationChannels = TestCheckOne
typealias FullScreenNotifications = TestCheckTwo
typealias DataSaver = TestCheckThree

/** The test push's outcome, as NotificationTroubleshootRunner uses it: runTestNotification waits on cleanupCallback. */
object ChatCallRules {
    /** Called with true by NotificationHelper.onTestNotificationShown once the test push is shown. */
    var cleanupCallback: ((Boolean) -> Unit)? = null

    /**
     * What finishTroubleshoot(true) hands a pending test push's id (test_notification_push_unique_id) to. Nothing stores
     * that id, so no call reaches this, and it does nothing.
     */
    fun dispatchCall(type: Int, id: Long) {
    }
}

/** The report of the run's test push (the runner's report dialog): the test-notification check's title in that state. */
fun NotificationTroubleshooter.getReportMessage(status: ResultStatus): String =
    activity.getCheckTitle(LinkType, status, emptyMap())
