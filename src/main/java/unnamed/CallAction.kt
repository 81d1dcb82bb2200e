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
    REJECT;

    /** The action as the media API takes it (the constant's name in lower case; inferred). */
    val value: String get() = name.lowercase()
}
