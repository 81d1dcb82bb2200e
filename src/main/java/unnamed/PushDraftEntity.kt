package unnamed

/**
 * Push notification draft text together with its vdid.
 */
data class PushDraftEntity(
    val pushNotificationDraft: String?,
    val vdid: Long?
)
