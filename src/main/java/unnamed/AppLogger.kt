/*
 * Sends the app's log lines to AppLogger3, either at a fixed level under the fixed TAG or with the
 * caller's tag and level. It builds one-line messages for failed and successful operations,
 * transfer events and conversation state. Success lines go out at level 4, errors through
 * AppLogger3.logError, and transfer and detail traces through AppLogger3.logDetails. No state is
 * kept beyond the constant tag.
 */
package unnamed

import com.zoho.salesiq.domain.common.result.SiqError

/**
 * The app's tagged debug log. Lines go
 * through AppLogger3 (Apptics log, levels as android.util.Log); the PEX/transfer traces are
 * archived like AppLogger3.logDetails.
 */
object AppLogger {
    private const val TAG = "SalesIQ"

    @JvmStatic
    fun log(message: String) = AppLogger3.logWithLevel(3, TAG, message)

    @JvmStatic
    fun log(level: Int, tag: String, message: String) = AppLogger3.logWithLevel(level, tag, message)

    @JvmStatic
    fun debug(message: String) = AppLogger3.logWithLevel(3, TAG, message)

    /**
     * Kotlin's Any?.toString() gives the text "null" for a null value, so a null value logs "null"
     * rather than throwing.
     */
    @JvmStatic
    fun debug(tag: String, value: Any?) = AppLogger3.logWithLevel(3, tag, value.toString())

    @JvmStatic
    fun w(tag: String, message: String) = AppLogger3.logWithLevel(5, tag, message)

    @JvmStatic
    fun logForInfo(tag: String, message: String) = AppLogger3.logWithLevel(4, tag, message)

    /**
     * Both parts tolerate null: a null error gives "error=null cause=null", and an error with no
     * cause gives "cause=null".
     */
    @JvmStatic
    fun formatError(error: SiqError?): String = "error=${error?.type} cause=${error?.cause?.message}"

    /** A failed request of [tag]'s [operation]. */
    @JvmStatic
    fun error(tag: String, operation: String, error: SiqError) =
        AppLogger3.logError(tag, "$operation FAILED | ${formatError(error)}")

    /**
     * Short alias of error: same tag, same message, same path through AppLogger3.logError.
     */
    @JvmStatic
    fun e(tag: String, operation: String, error: SiqError) = error(tag, operation, error)

    @JvmStatic
    fun logSuccess(tag: String, operation: String) = AppLogger3.logWithLevel(4, tag, "$operation SUCCESS")

    @JvmStatic
    fun logDetails(message: String) = AppLogger3.logDetails(message)

    /**
     * Every transfer trace starts with "TRANSFER | ", so transfer lines share one prefix among the
     * archived details.
     */
    @JvmStatic
    fun logTransfer(message: String) = AppLogger3.logDetails("TRANSFER | $message")

    /**
     * The values go in through string templates, so null arguments print as "null". The whole
     * event becomes one logTransfer line starting with "received:".
     */
    @JvmStatic
    fun logTransferReceived(
        module: String?, transferredDeptId: Any?, transferType: Any?, transferTime: Any?,
        embedWaitingTime: Any?, senderId: Any?, isInitiator: Boolean,
    ) = logTransfer(
        "received: module=$module | type=$transferType | transferTime=$transferTime | embedWaitingTime=$embedWaitingTime" +
            " | transferDepartmentId=$transferredDeptId | senderId=$senderId | isInitiator=$isInitiator",
    )

    @JvmStatic
    fun logConversationState(size: Int, chatStatus: String, firstSyncCompleted: Boolean, canLoadMore: Boolean) =
        log("CONVERSATIONS | chatStatus=$chatStatus | size=$size | firstSyncCompleted=$firstSyncCompleted | canLoadMore=$canLoadMore")
}
