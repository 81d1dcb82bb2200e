package unnamed

/**
 * What a call's end or answer is reported to the host as.
 */
enum class CallAction {
    ACCEPT,
    CANCEL,
    END,
    INVITE,
    MISS,
    REJECT
}
