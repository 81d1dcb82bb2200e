package unnamed

/**
 * The chat library's in-memory copy of the visitor details the app sets for its own support chat
 * (VisitorDataUpdater, the start-up phone update): the chat library's SalesIQCache is not used
 * for them. The stored preferences stay the lasting copy; these hold the values of this process.
 */
object AppFlags {
    @JvmField
    var visitorName: String? = null

    @JvmField
    var visitorEmail: String? = null

    @JvmField
    var visitorPhone: String? = null

    /** Set once a name was given through the API (SalesIQCache's visitorNameSavedThroughApi). */
    @JvmField
    var isNameUpdated: Boolean = false
}
