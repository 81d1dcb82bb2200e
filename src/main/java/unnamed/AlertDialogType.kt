package unnamed

/**
 * The kinds of alert the call module asks the host to show.
 */
enum class AlertDialogType {
    CALL,
    DIRECT_CALL_END_ALERT,
    DISPLAY_OVER_OTHER_APP,
    RECORDING_CONSENT
}
