package unnamed

/**
 * Kind of a visitor-history sync (VisitorHistoryViewModel.syncVisitors), which the view model keeps
 * as lastSync together with how that sync went: isAttempted and isSuccessful are set when its reply
 * arrives.
 */
enum class SyncType {
    INITIAL, REFRESH, LOAD_MORE, SCROLL_LOAD, RETRY, CACHE, FULL, COMPLETED;

    @JvmField
    var isAttempted: Boolean = false

    @JvmField
    var isSuccessful: Boolean = false

    @JvmField
    var isRunning: Boolean = false

    /** Another page may be asked for while this sync is not running. */
    val canSync: Boolean
        get() = !isRunning

    /** Stored visitors may be shown while this sync is not running. */
    val isSynced: Boolean
        get() = !isRunning
}

/** The state of the last sync is its kind (VisitorHistoryViewModel.lastSync). */
typealias SyncState = SyncType
