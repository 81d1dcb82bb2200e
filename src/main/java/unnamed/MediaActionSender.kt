package unnamed

import com.google.gson.JsonObject

/**
 * Utility class for sending media actions.
 * Falls back to the default media ID when none is given.
 */
class MediaActionSender(private val mediaId: String?, private val mediaAction: AudioEvent?, private val additionalInfo: JsonObject?) {
    /**
     * Sends media action to the specified media ID.
     */
    suspend operator fun invoke() {
        val targetId: String? = mediaId ?: AppConfig2.defaultMediaId()
        // When mediaId and the default are both null, nothing is sent and no error is raised.
        if (targetId != null) {
            AppConfig2.mediaHelper.value.repository.sendMedia(targetId, mediaAction, additionalInfo)
        }
    }
}
